/*
 * Holds one employee's attributes as a mutable bean that Swagger documents as an API model and
 * that Jackson reads and writes through the public getters and setters. Every field is a boxed
 * type or a reference and starts as null, so any property can be absent. Equality, hashing and the
 * string form are all built from the same sixteen properties, read through the getters. As a
 * result, two instances with matching values behave as the same key in a hash map or set. Only
 * birthDate carries a fixed JSON date format.
 */
package com.cynetix.sec.middle.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(description = "员工信息DTO")
public class EmployeeMinDTO {

    @ApiModelProperty("员工ID")
    private Integer empId;

    @ApiModelProperty("工号")
    private String empNo;

    @ApiModelProperty("鼠名")
    private String aliasName;

    @ApiModelProperty("姓名")
    private String realName;

    /**
     * Stored as a bare id; nothing in this class looks it up or checks that it refers to an
     * existing record.
     */
    @ApiModelProperty("部门ID")
    private Integer orgID;

    @ApiModelProperty("岗位ID")
    private Integer postID;

    @ApiModelProperty("员工性质")
    private Integer empKind;

    /**
     * Another employee's id held as a plain number; this class does not check that it exists.
     */
    @ApiModelProperty("上级员工ID")
    private Integer parentID;

    @ApiModelProperty("岗位级别ID")
    private Integer positionGrade;

    @ApiModelProperty("岗位级别名称")
    private String positionName;

    /**
     * With pattern yyyy-MM-dd and zone GMT+8, only the calendar day as seen in GMT+8 is written,
     * and the time of day is dropped. An instant at 20:00 UTC therefore serializes as the
     * following day. Reading the value back yields midnight GMT+8 of that day, not the original
     * instant.
     */
    @ApiModelProperty("出生日期")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date birthDate;

    @ApiModelProperty("性别")
    private Integer gender;

    @ApiModelProperty("手机号码")
    private String mobile;

    /**
     * createDate and disabledDate have no format annotation, so they follow the ObjectMapper's
     * default Date handling rather than birthDate's yyyy-MM-dd pattern.
     */
    @ApiModelProperty("录入时间")
    private Date createDate;

    /**
     * Boxed Boolean, so an unset value (null) stays distinct from false; code that unboxes
     * getDisabled() directly gets a NullPointerException when it is null.
     */
    @ApiModelProperty("失效状态")
    private Boolean disabled;

    @ApiModelProperty("失效时间")
    private Date disabledDate;

    public Integer getEmpId() {
        return empId;
    }

    public String getEmpNo() {
        return empNo;
    }

    public String getAliasName() {
        return aliasName;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getOrgID() {
        return orgID;
    }

    public Integer getPostID() {
        return postID;
    }

    public Integer getEmpKind() {
        return empKind;
    }

    public Integer getParentID() {
        return parentID;
    }

    public Integer getPositionGrade() {
        return positionGrade;
    }

    public String getPositionName() {
        return positionName;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it also changes this DTO's
     * equals and hashCode results.
     */
    public Date getBirthDate() {
        return birthDate;
    }

    public Integer getGender() {
        return gender;
    }

    public String getMobile() {
        return mobile;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public Date getDisabledDate() {
        return disabledDate;
    }

    public void setEmpId(Integer empId) {
        this.empId = empId;
    }

    public void setEmpNo(String empNo) {
        this.empNo = empNo;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setOrgID(Integer orgID) {
        this.orgID = orgID;
    }

    public void setPostID(Integer postID) {
        this.postID = postID;
    }

    public void setEmpKind(Integer empKind) {
        this.empKind = empKind;
    }

    public void setParentID(Integer parentID) {
        this.parentID = parentID;
    }

    public void setPositionGrade(Integer positionGrade) {
        this.positionGrade = positionGrade;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    /**
     * Keeps the passed Date reference as is; later changes to that object show up here.
     */
    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public void setDisabledDate(Date disabledDate) {
        this.disabledDate = disabledDate;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut, which also makes equals reflexive without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so null and unrelated types return false here without a
        // separate null check.
        if (!(o instanceof EmployeeMinDTO)) return false;
        final EmployeeMinDTO other = (EmployeeMinDTO) o;
        // Asking the other object's canEqual lets a subclass that overrides it refuse equality
        // with a plain EmployeeMinDTO, keeping the result the same whichever side is asked.
        if (!other.canEqual(this)) return false;
        final Object this$empId = this.getEmpId();
        final Object other$empId = other.getEmpId();
        // Each property is compared null-safely: two nulls match, null against a value does not,
        // and otherwise the value's own equals decides. The first mismatch returns false, so later
        // properties are not read.
        if (this$empId == null ? other$empId != null : !this$empId.equals(other$empId)) return false;
        final Object this$empNo = this.getEmpNo();
        final Object other$empNo = other.getEmpNo();
        if (this$empNo == null ? other$empNo != null : !this$empNo.equals(other$empNo)) return false;
        final Object this$aliasName = this.getAliasName();
        final Object other$aliasName = other.getAliasName();
        if (this$aliasName == null ? other$aliasName != null : !this$aliasName.equals(other$aliasName)) return false;
        final Object this$realName = this.getRealName();
        final Object other$realName = other.getRealName();
        if (this$realName == null ? other$realName != null : !this$realName.equals(other$realName)) return false;
        final Object this$orgID = this.getOrgID();
        final Object other$orgID = other.getOrgID();
        if (this$orgID == null ? other$orgID != null : !this$orgID.equals(other$orgID)) return false;
        final Object this$postID = this.getPostID();
        final Object other$postID = other.getPostID();
        if (this$postID == null ? other$postID != null : !this$postID.equals(other$postID)) return false;
        final Object this$empKind = this.getEmpKind();
        final Object other$empKind = other.getEmpKind();
        if (this$empKind == null ? other$empKind != null : !this$empKind.equals(other$empKind)) return false;
        final Object this$parentID = this.getParentID();
        final Object other$parentID = other.getParentID();
        if (this$parentID == null ? other$parentID != null : !this$parentID.equals(other$parentID)) return false;
        final Object this$positionGrade = this.getPositionGrade();
        final Object other$positionGrade = other.getPositionGrade();
        if (this$positionGrade == null ? other$positionGrade != null : !this$positionGrade.equals(other$positionGrade))
            return false;
        final Object this$positionName = this.getPositionName();
        final Object other$positionName = other.getPositionName();
        if (this$positionName == null ? other$positionName != null : !this$positionName.equals(other$positionName))
            return false;
        final Object this$birthDate = this.getBirthDate();
        final Object other$birthDate = other.getBirthDate();
        // Date.equals compares millisecond instants, so two distinct Date objects for the same
        // moment match.
        if (this$birthDate == null ? other$birthDate != null : !this$birthDate.equals(other$birthDate)) return false;
        final Object this$gender = this.getGender();
        final Object other$gender = other.getGender();
        if (this$gender == null ? other$gender != null : !this$gender.equals(other$gender)) return false;
        final Object this$mobile = this.getMobile();
        final Object other$mobile = other.getMobile();
        if (this$mobile == null ? other$mobile != null : !this$mobile.equals(other$mobile)) return false;
        final Object this$createDate = this.getCreateDate();
        final Object other$createDate = other.getCreateDate();
        if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate))
            return false;
        final Object this$disabled = this.getDisabled();
        final Object other$disabled = other.getDisabled();
        if (this$disabled == null ? other$disabled != null : !this$disabled.equals(other$disabled)) return false;
        final Object this$disabledDate = this.getDisabledDate();
        final Object other$disabledDate = other.getDisabledDate();
        if (this$disabledDate == null ? other$disabledDate != null : !this$disabledDate.equals(other$disabledDate))
            return false;
        return true;
    }

    /**
     * equals calls this on the other object; a subclass that adds state can override it to accept
     * only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof EmployeeMinDTO;
    }

    @Override
    public int hashCode() {
        // Folds every property into a running value: multiply by 59, then add the property's hash,
        // or 43 when it is null, with int overflow wrapping silently. With empId = 7 and
        // everything else null, the first step gives 1*59 + 7 = 66 and the second gives 66*59 + 43
        // = 3937. It reads the same sixteen properties as equals, so equal objects always hash
        // alike.
        final int PRIME = 59;
        int result = 1;
        final Object $empId = this.getEmpId();
        result = result * PRIME + ($empId == null ? 43 : $empId.hashCode());
        final Object $empNo = this.getEmpNo();
        result = result * PRIME + ($empNo == null ? 43 : $empNo.hashCode());
        final Object $aliasName = this.getAliasName();
        result = result * PRIME + ($aliasName == null ? 43 : $aliasName.hashCode());
        final Object $realName = this.getRealName();
        result = result * PRIME + ($realName == null ? 43 : $realName.hashCode());
        final Object $orgID = this.getOrgID();
        result = result * PRIME + ($orgID == null ? 43 : $orgID.hashCode());
        final Object $postID = this.getPostID();
        result = result * PRIME + ($postID == null ? 43 : $postID.hashCode());
        final Object $empKind = this.getEmpKind();
        result = result * PRIME + ($empKind == null ? 43 : $empKind.hashCode());
        final Object $parentID = this.getParentID();
        result = result * PRIME + ($parentID == null ? 43 : $parentID.hashCode());
        final Object $positionGrade = this.getPositionGrade();
        result = result * PRIME + ($positionGrade == null ? 43 : $positionGrade.hashCode());
        final Object $positionName = this.getPositionName();
        result = result * PRIME + ($positionName == null ? 43 : $positionName.hashCode());
        final Object $birthDate = this.getBirthDate();
        result = result * PRIME + ($birthDate == null ? 43 : $birthDate.hashCode());
        final Object $gender = this.getGender();
        result = result * PRIME + ($gender == null ? 43 : $gender.hashCode());
        final Object $mobile = this.getMobile();
        result = result * PRIME + ($mobile == null ? 43 : $mobile.hashCode());
        final Object $createDate = this.getCreateDate();
        result = result * PRIME + ($createDate == null ? 43 : $createDate.hashCode());
        final Object $disabled = this.getDisabled();
        result = result * PRIME + ($disabled == null ? 43 : $disabled.hashCode());
        final Object $disabledDate = this.getDisabledDate();
        result = result * PRIME + ($disabledDate == null ? 43 : $disabledDate.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every property through its getter. Nulls print as "null", and Dates use
        // Date.toString in the JVM default time zone, not the JSON pattern.
        return "EmployeeMinDTO(empId=" + this.getEmpId() + ", empNo=" + this.getEmpNo() + ", aliasName=" + this.getAliasName() + ", realName=" + this.getRealName() + ", orgID=" + this.getOrgID() + ", postID=" + this.getPostID() + ", empKind=" + this.getEmpKind() + ", parentID=" + this.getParentID() + ", positionGrade=" + this.getPositionGrade() + ", positionName=" + this.getPositionName() + ", birthDate=" + this.getBirthDate() + ", gender=" + this.getGender() + ", mobile=" + this.getMobile() + ", createDate=" + this.getCreateDate() + ", disabled=" + this.getDisabled() + ", disabledDate=" + this.getDisabledDate() + ")";
    }
}
