/*
 * Maps one row of the vrv_org_tab table to an object for MyBatis-Plus, with Lombok generating
 * accessors, equals, hashCode and toString.
 */
package com.cynetix.sec.middle.model.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;

@Data
@TableName("vrv_org_tab")
public class TestDO {

    /**
     * The database assigns this key by auto-increment.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    @TableField("org_level")
    private Integer orgLevel;

    @TableField("org_name")
    private String orgName;

    @TableField("org_parent_id")
    private Integer orgParentId;

}
