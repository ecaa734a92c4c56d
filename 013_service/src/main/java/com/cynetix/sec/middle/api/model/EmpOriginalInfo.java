/*
 * Carries one employee record as a plain bean. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString over every field, and Serializable lets instances be serialized.
 */
package com.cynetix.sec.middle.api.model;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

/**
 * 员工原始信息（md_Employee）
 */
@Data
public class EmpOriginalInfo implements Serializable {
    /**
     * Every numeric, date and flag field is boxed, so a value never set reads as null rather than
     * zero or false, and callers must check for null before unboxing.
     */
    private Integer empId;
    private String empNo;
    private String aliasName;
    private String realName;
    private Integer orgID;
    private Integer postID;
    private Integer empKind;
    private Integer parentID;
    private Integer positionGrade;
    private String positionName;
    private Integer squirrelIDLevel;
    private Integer idType;
    private String idNo;
    private Date birthDate;
    private Integer gender;
    private Integer party;
    private Integer nation;
    private Integer maritalStatus;
    private String mobile;
    private String emContact;
    private String emContactTel;
    private Integer highDegree;
    private Integer highEdu;
    private Date createDate;
    private Boolean disabled;
    private Date disabledDate;
}
