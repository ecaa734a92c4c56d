/*
 * Carries paging parameters, a page index and rows per page, with Lombok generating accessors;
 * rows per page stays 30 unless the two-argument constructor overrides it.
 */
package com.cynetix.sec.model.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 分页Bean
 *     
 * 分页特定变量：页码，每页记录数
 */
@Data
public class Page {

    /**
     * 缺省的每页记录数
     */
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

    /**
     * Leaves rowSize at its field default, DEFAULT_ROW_SIZE.
     */
    public Page(Integer pageIndex) {
        this.pageIndex = pageIndex;
    }
    public Page(Integer pageIndex, Integer rowSize) {
        this(pageIndex);
        // Overwrites the default of 30; passing null leaves rowSize null.
        this.rowSize = rowSize;
    }
}
