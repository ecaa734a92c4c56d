package com.cynetix.sec.middle.model.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;

import java.util.Date;

/**
 * 组织机构/部门信息
 * 
 */
@Data
@TableName("md_Organization")
public class OrganizationDO {
    /**
     * 组织机构编号
     */
    @TableId(value = "OrgID", type = IdType.AUTO)
    private Integer orgID;
    /**
     * 父组织机构编号
     */
    @TableField(value = "ParentID")
    private Integer parentID;
    /**
     * 组织机构名称
     */
    @TableField(value = "OrgTitle")
    private String orgTitle;
    /**
     * 组织机构简称
     */
    @TableField(value = "OrgAbbr")
    private String orgAbbr;
    /**
     * 完整代码
     */
    @TableField("FullCode")
    private String fullCode;
    /**
     * 完整名称
     */
    @TableField("FullName")
    private String fullName;
    /**
     * 完整简称
     */
    @TableField("FullAbbr")
    private String fullAbbr;
    /**
     * 排序号
     */
    @TableField(value = "OrderBy")
    private Integer orderby;
    /**
     * 组织机构级别
     */
    @TableField(value = "OrgLevel")
    private Integer orgLevel;
    /**
     * 创建日期
     */
    @TableField("CreateDate")
    private Date createDate;
    /**
     * 是否停用
     */
    @TableField(value = "Disabled")
    private Boolean disabled;
    /**
     * 禁用日期
     */
    @TableField("DisabledDate")
    private Date disabledDate;

}
