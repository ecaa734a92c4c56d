package com.cynetix.sec.middle.model.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;

import java.util.Date;

/**
 * 员工编码/姓名/状态
 * 
 */
@TableName("md_Employee")
@Data
public class EmployeeDO {

    /**
     * 员工编号
     */
    @TableId(value = "EmpID", type = IdType.AUTO)
    private Integer empId;
    /**
     * 员工代码
     */
    @TableField("EmpNo")
    private String empNo;
    /**
     * 员工昵称
     */
    @TableField("AliasName")
    private String aliasName;
    /**
     * 真实姓名
     */
    @TableField(value = "RealName")
    private String realName;
    /**
     * 组织机构编号
     */
    @TableField("OrgID")
    private Integer orgID;
    /**
     * 岗位编号
     */
    @TableField("PostID")
    private Integer postID;
    /**
     * 员工类型
     */
    @TableField("EmpKind")
    private Integer empKind;
    /**
     * 上级代码
     */
    @TableField("ParentID")
    private Integer parentID;
    /**
     * 职位等级(员工)
     */
    @TableField("positionGrade")
    private Integer positionGrade;
    /**
     * 职位名称(员工)
     */
    @TableField("positionName")
    private String positionName;
    /**
     * 松鼠工号级别
     */
    @TableField("SquirrelIDLevel")
    private Integer squirrelIDLevel;
    /**
     * 证件类型
     */
    @TableField("IDType")
    private Integer idType;
    /**
     * 证件号
     */
    @TableField("IDNo")
    private String idNo;
    /**
     * 出生年月
     */
    @TableField("BirthDate")
    private Date birthDate;
    /**
     * 性别
     */
    @TableField("Gender")
    private Integer gender;
    /**
     * 政治面貌
     */
    @TableField("Party")
    private Integer party;
    /**
     * 民族
     */
    @TableField("Nation")
    private Integer nation;
    /**
     * 婚姻状态
     */
    @TableField("MaritalStatus")
    private Integer maritalStatus;
    /**
     * 手机号码
     */
    @TableField("MobileNo")
    private String mobile;
    /**
     * 紧急联系人
     */
    @TableField("EmContact")
    private String emContact;
    /**
     * 紧急联系人电话
     */
    @TableField("EmContactTel")
    private String emContactTel;
    /**
     * 最高学位
     */
    @TableField("HighDegree")
    private Integer highDegree;
    /**
     * 最高学历
     */
    @TableField("HighEdu")
    private Integer highEdu;
    /**
     * 入厂时间
     */
    @TableField("CreateDate")
    private Date createDate;
    /**
     * 是否离职
     */
    @TableField("Disabled")
    private Boolean disabled;
    /**
     * 离职时间
     */
    @TableField("DisabledDate")
    private Date disabledDate;
}
