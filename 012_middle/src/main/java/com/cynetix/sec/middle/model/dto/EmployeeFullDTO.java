package com.cynetix.sec.middle.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 员工信息DTO
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(description = "员工信息DTO")
public class EmployeeFullDTO extends EmployeeMinDTO {

    /*部门名称*/
    @ApiModelProperty(value = "部门名称")
    private String orgTitle;

    /*上级鼠名*/
    @ApiModelProperty(value = "上级鼠名")
    private String parentAliasName;

    /*松鼠人身份等级*/
    @ApiModelProperty(value = "松鼠人身份等级")
    private Integer squirrelIDLevel;

    /*松鼠人身份等级*/
    @ApiModelProperty(value = "松鼠人身份等级")
    private String squirrelIDLevelText;

    /*证件类型*/
    @ApiModelProperty(value = "证件类型")
    private Integer idType;

    /*证件类型*/
    @ApiModelProperty(value = "证件类型")
    private String idTypeText;

    /*证件号码*/
    @ApiModelProperty(value = "证件号码")
    private String idNo;

    /*性别*/
    @ApiModelProperty(value = "性别")
    private String genderText;

    /*政治面貌*/
    @ApiModelProperty(value = "政治面貌")
    private Integer party;

    /*政治面貌*/
    @ApiModelProperty(value = "政治面貌")
    private String partyText;

    /*民族*/
    @ApiModelProperty(value = "民族")
    private Integer nation;

    /*民族*/
    @ApiModelProperty(value = "民族")
    private String nationText;

    /*婚姻状态*/
    @ApiModelProperty(value = "婚姻状态")
    private Integer maritalStatus;

    /*婚姻状态*/
    @ApiModelProperty(value = "婚姻状态")
    private String maritalStatusText;

    /*紧急联系人*/
    @ApiModelProperty(value = "紧急联系人")
    private String emContact;

    /*紧急联系电话*/
    @ApiModelProperty(value = "紧急联系电话")
    private String emContactTel;

    /*最高学位*/
    @ApiModelProperty(value = "最高学位")
    private Integer highDegree;

    /*最高学位*/
    @ApiModelProperty(value = "最高学位")
    private String highDegreeText;

    /*最高学历*/
    @ApiModelProperty(value = "最高学历")
    private Integer highEdu;

    /*最高学历*/
    @ApiModelProperty(value = "最高学历")
    private String highEduText;

}
