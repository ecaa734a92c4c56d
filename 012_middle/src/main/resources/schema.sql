CREATE TABLE IF NOT EXISTS md_Organization (
    OrgID INT AUTO_INCREMENT PRIMARY KEY,
    ParentID INT,
    OrgTitle VARCHAR(100),
    OrgAbbr VARCHAR(50),
    FullCode VARCHAR(200),
    FullName VARCHAR(500),
    FullAbbr VARCHAR(500),
    OrderBy INT,
    OrgLevel INT,
    CreateDate DATETIME,
    Disabled BIT,
    DisabledDate DATETIME
);

CREATE TABLE IF NOT EXISTS md_Position (
    PostID INT AUTO_INCREMENT PRIMARY KEY,
    Title VARCHAR(100),
    OrgID INT,
    ParentID INT,
    CreateDate DATETIME,
    OrderBy INT,
    Remark VARCHAR(500),
    Disabled BIT,
    DisabledDate DATETIME
);

CREATE TABLE IF NOT EXISTS md_Codes (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    Title VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS md_Job (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    Title VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS md_Employee (
    EmpID INT AUTO_INCREMENT PRIMARY KEY,
    EmpNo VARCHAR(50),
    AliasName VARCHAR(100),
    RealName VARCHAR(100),
    OrgID INT,
    PostID INT,
    EmpKind INT,
    ParentID INT,
    positionGrade INT,
    positionName VARCHAR(100),
    SquirrelIDLevel INT,
    IDType INT,
    IDNo VARCHAR(50),
    BirthDate DATE,
    Gender INT,
    Party INT,
    Nation INT,
    MaritalStatus INT,
    MobileNo VARCHAR(50),
    EmContact VARCHAR(100),
    EmContactTel VARCHAR(50),
    HighDegree INT,
    HighEdu INT,
    CreateDate DATETIME,
    Disabled BIT,
    DisabledDate DATETIME
);
