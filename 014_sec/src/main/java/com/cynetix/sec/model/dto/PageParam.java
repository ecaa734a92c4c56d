/*
 * Paging request parameters: a page number and a page size, with the size defaulting to
 * DEFAULT_ROW_SIZE (30) unless it is set.
 */
package com.cynetix.sec.model.dto;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 分页参数
 *
 */
@Data
public class PageParam {
    public static final Integer DEFAULT_ROW_SIZE = 30;

    /**
     * 当前页码
     */
    @ApiModelProperty(value = "当前页码", required = true, position = 0)
    private Integer pageIndex;
    /**
     * 每页记录数
     */
    @ApiModelProperty(value = "每页记录数", position = 1)
    private Integer rowSize = DEFAULT_ROW_SIZE;

    public PageParam() {
    }

    /**
     * rowSize keeps its default of 30.
     */
    public PageParam(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Passing a null rowSize replaces the default with null.
     */
    public PageParam(Integer pageIndex, Integer rowSize) {
        this(pageIndex);
        this.rowSize = rowSize;
    }
}
