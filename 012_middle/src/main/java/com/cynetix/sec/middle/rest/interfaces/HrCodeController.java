/*
 * Declares a single read-only operation that returns the HR system code table as HrCodeDTO entries
 * in a SimpleDTO, served at the hrcode root plus the list path.
 */
package com.cynetix.sec.middle.rest.interfaces;

import com.cynetix.sec.middle.model.dto.HrCodeDTO;
import com.cynetix.sec.model.dto.SimpleDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

/**
 * <p>
 * HR系统码表接口
 * </p>
 *
 */
@Api(description = "HR系统码表接口")
public interface HrCodeController {

    String PATH_ROOT = "/hrcode";

    String PATH_LIST = "list";

    /**
     * 查询列表
     *
     * @return
     */
    @ApiOperation(value = "查询列表")
    SimpleDTO<List<HrCodeDTO>> list();

}
