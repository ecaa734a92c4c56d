/*
 * Response body that extends SimpleDTO with paging totals taken from a MyBatis-Plus Pagination.
 */
package com.cynetix.sec.model.dto;

import com.baomidou.mybatisplus.plugins.pagination.Pagination;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@ApiModel(description = "通用响应实体类（带分页信息）")
@Data
public class SimplePageDTO<T> extends SimpleDTO<T> {
    /**
     * 总记录数
     */
    @ApiModelProperty(value = "总记录数", position = 0)
    private Integer totalSize;
    /**
     * 每页记录数
     */
    @ApiModelProperty(value = "每页记录数", position = 1)
    private Integer rowSize;
    /**
     * 总页数
     */
    @ApiModelProperty(value = "总页数", position = 2)
    private Integer totalPage;

    /**
     * Copies the total pages, page size and total record count once, when the object is built, so
     * later changes to page are not reflected; page must be non-null.
     */
    public SimplePageDTO(T data, Pagination page) {
        super(data);
        this.setTotalPage(page.getPages());
        this.setRowSize(page.getSize());
        this.setTotalSize(page.getTotal());
    }
}
