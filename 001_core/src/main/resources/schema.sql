CREATE TABLE IF NOT EXISTS token_info (
    token VARCHAR(64) NOT NULL PRIMARY KEY,
    username VARCHAR(255) NOT NULL,
    provider VARCHAR(64),
    create_datetime DATETIME,
    last_use_datetime DATETIME,
    status INT NOT NULL
);
