/*
 * MyBatis-Plus entity for the md_Codes table: ID is an auto-increment key and Title is the code's
 * text; Lombok generates the accessors.
 */
package com.cynetix.sec.middle.model.domain;

import com.baomidou.mybatisplus.annotations.TableField;
import com.baomidou.mybatisplus.annotations.TableId;
import com.baomidou.mybatisplus.annotations.TableName;
import com.baomidou.mybatisplus.enums.IdType;
import lombok.Data;

/**
 * HR系统码表
 */
@Data
@TableName("md_Codes")
public class HrCodeDO {

    @TableId(value = "ID", type = IdType.AUTO)
    private Integer id;

    @TableField("Title")
    private String title;
}
