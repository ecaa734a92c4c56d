/*
 * Holds one organization unit as a mutable bean that Swagger documents and Jackson binds through
 * its getters and setters. Each unit carries its own orgID and a parentID, plus full code, name
 * and abbreviation strings and ordering fields, all stored exactly as set. Nothing here builds,
 * sorts or validates a hierarchy. equals, hashCode and toString all read the same twelve
 * properties through the getters, with the same null handling as EmployeeMinDTO.
 */
package com.cynetix.sec.middle.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

@ApiModel(description = "组织架构")
public class OrganizationDTO {

    @ApiModelProperty("部门ID")
    private Integer orgID;

    /**
     * Links to another unit only by id; nothing here checks that the id exists or that the links
     * are free of cycles.
     */
    @ApiModelProperty("父级部门ID")
    private Integer parentID;

    @ApiModelProperty("部门名称")
    private String orgTitle;

    @ApiModelProperty("部门简称")
    private String orgAbbr;

    /**
     * Stored as an opaque string; no method here derives it from the parent chain or checks it
     * against orgID.
     */
    @ApiModelProperty("完整编码")
    private String fullCode;

    @ApiModelProperty("全部门名称")
    private String fullName;

    @ApiModelProperty("全部门简称")
    private String fullAbbr;

    /**
     * orderby and orgLevel are kept as given; no method in this class sorts by them or computes
     * the level.
     */
    @ApiModelProperty("排序序号")
    private Integer orderby;

    @ApiModelProperty("层级")
    private Integer orgLevel;

    /**
     * Neither date field has a JsonFormat annotation, so both follow the mapper's default Date
     * handling, unlike EmployeeMinDTO.birthDate.
     */
    @ApiModelProperty("创建时间")
    private Date createDate;

    /**
     * Boxed Boolean: null means unset and is distinct from false, and unboxing getDisabled() when
     * it is null throws.
     */
    @ApiModelProperty("失效状态")
    private Boolean disabled;

    @ApiModelProperty("失效时间")
    private Date disabledDate;

    public Integer getOrgID() {
        return orgID;
    }

    public Integer getParentID() {
        return parentID;
    }

    public String getOrgTitle() {
        return orgTitle;
    }

    public String getOrgAbbr() {
        return orgAbbr;
    }

    public String getFullCode() {
        return fullCode;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFullAbbr() {
        return fullAbbr;
    }

    public Integer getOrderby() {
        return orderby;
    }

    public Integer getOrgLevel() {
        return orgLevel;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    /**
     * Returns the stored Date object itself, so mutating it changes this DTO's equality and hash.
     */
    public Date getDisabledDate() {
        return disabledDate;
    }

    public void setOrgID(Integer orgID) {
        this.orgID = orgID;
    }

    public void setParentID(Integer parentID) {
        this.parentID = parentID;
    }

    public void setOrgTitle(String orgTitle) {
        this.orgTitle = orgTitle;
    }

    public void setOrgAbbr(String orgAbbr) {
        this.orgAbbr = orgAbbr;
    }

    public void setFullCode(String fullCode) {
        this.fullCode = fullCode;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFullAbbr(String fullAbbr) {
        this.fullAbbr = fullAbbr;
    }

    public void setOrderby(Integer orderby) {
        this.orderby = orderby;
    }

    public void setOrgLevel(Integer orgLevel) {
        this.orgLevel = orgLevel;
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
        // Identity shortcut; equal references need no field comparison.
        if (o == this) return true;
        // Also rejects null, since instanceof is false for it.
        if (!(o instanceof OrganizationDTO)) return false;
        final OrganizationDTO other = (OrganizationDTO) o;
        // Lets a subclass that overrides canEqual decline equality, so a.equals(b) and b.equals(a)
        // agree.
        if (!other.canEqual(this)) return false;
        final Object this$orgID = this.getOrgID();
        final Object other$orgID = other.getOrgID();
        // Null-safe per-property check: both null matches, one null does not, otherwise equals
        // decides; it stops at the first difference.
        if (this$orgID == null ? other$orgID != null : !this$orgID.equals(other$orgID)) return false;
        final Object this$parentID = this.getParentID();
        final Object other$parentID = other.getParentID();
        if (this$parentID == null ? other$parentID != null : !this$parentID.equals(other$parentID)) return false;
        final Object this$orgTitle = this.getOrgTitle();
        final Object other$orgTitle = other.getOrgTitle();
        if (this$orgTitle == null ? other$orgTitle != null : !this$orgTitle.equals(other$orgTitle)) return false;
        final Object this$orgAbbr = this.getOrgAbbr();
        final Object other$orgAbbr = other.getOrgAbbr();
        if (this$orgAbbr == null ? other$orgAbbr != null : !this$orgAbbr.equals(other$orgAbbr)) return false;
        final Object this$fullCode = this.getFullCode();
        final Object other$fullCode = other.getFullCode();
        if (this$fullCode == null ? other$fullCode != null : !this$fullCode.equals(other$fullCode)) return false;
        final Object this$fullName = this.getFullName();
        final Object other$fullName = other.getFullName();
        if (this$fullName == null ? other$fullName != null : !this$fullName.equals(other$fullName)) return false;
        final Object this$fullAbbr = this.getFullAbbr();
        final Object other$fullAbbr = other.getFullAbbr();
        if (this$fullAbbr == null ? other$fullAbbr != null : !this$fullAbbr.equals(other$fullAbbr)) return false;
        final Object this$orderby = this.getOrderby();
        final Object other$orderby = other.getOrderby();
        if (this$orderby == null ? other$orderby != null : !this$orderby.equals(other$orderby)) return false;
        final Object this$orgLevel = this.getOrgLevel();
        final Object other$orgLevel = other.getOrgLevel();
        if (this$orgLevel == null ? other$orgLevel != null : !this$orgLevel.equals(other$orgLevel)) return false;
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
     * Called on the other object from equals; a subclass with extra state overrides it to accept
     * only its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof OrganizationDTO;
    }

    @Override
    public int hashCode() {
        // Same folding as EmployeeMinDTO over twelve properties: result = result*59 + hash, with
        // 43 for null and int overflow wrapping. With orgID = 3 and everything else null, the
        // first step gives 1*59 + 3 = 62 and the second gives 62*59 + 43 = 3701. Equal objects
        // always produce equal hashes because both methods read the same fields.
        final int PRIME = 59;
        int result = 1;
        final Object $orgID = this.getOrgID();
        result = result * PRIME + ($orgID == null ? 43 : $orgID.hashCode());
        final Object $parentID = this.getParentID();
        result = result * PRIME + ($parentID == null ? 43 : $parentID.hashCode());
        final Object $orgTitle = this.getOrgTitle();
        result = result * PRIME + ($orgTitle == null ? 43 : $orgTitle.hashCode());
        final Object $orgAbbr = this.getOrgAbbr();
        result = result * PRIME + ($orgAbbr == null ? 43 : $orgAbbr.hashCode());
        final Object $fullCode = this.getFullCode();
        result = result * PRIME + ($fullCode == null ? 43 : $fullCode.hashCode());
        final Object $fullName = this.getFullName();
        result = result * PRIME + ($fullName == null ? 43 : $fullName.hashCode());
        final Object $fullAbbr = this.getFullAbbr();
        result = result * PRIME + ($fullAbbr == null ? 43 : $fullAbbr.hashCode());
        final Object $orderby = this.getOrderby();
        result = result * PRIME + ($orderby == null ? 43 : $orderby.hashCode());
        final Object $orgLevel = this.getOrgLevel();
        result = result * PRIME + ($orgLevel == null ? 43 : $orgLevel.hashCode());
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
        // Prints every property via its getter; null values appear as "null", and dates use
        // Date.toString in the JVM default zone.
        return "OrganizationDTO(orgID=" + this.getOrgID() + ", parentID=" + this.getParentID() + ", orgTitle=" + this.getOrgTitle() + ", orgAbbr=" + this.getOrgAbbr() + ", fullCode=" + this.getFullCode() + ", fullName=" + this.getFullName() + ", fullAbbr=" + this.getFullAbbr() + ", orderby=" + this.getOrderby() + ", orgLevel=" + this.getOrgLevel() + ", createDate=" + this.getCreateDate() + ", disabled=" + this.getDisabled() + ", disabledDate=" + this.getDisabledDate() + ")";
    }
}
