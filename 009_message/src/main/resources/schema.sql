CREATE TABLE IF NOT EXISTS work_notify (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_ids VARCHAR(2000),
    content TEXT,
    task_id INT,
    send_datetime DATETIME
);

CREATE TABLE IF NOT EXISTS robot_message (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    robot_access_token VARCHAR(255),
    content TEXT,
    send_datetime DATETIME
);
