/*
 * Declares one operation that returns the organization structure as a list of OrganizationDTO
 * wrapped in a SimpleDTO, reached at the organization root combined with the list path.
 */
package com.cynetix.sec.middle.rest.interfaces;

import com.cynetix.sec.middle.model.dto.OrganizationDTO;
import com.cynetix.sec.model.dto.SimpleDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

/**
 * <p>
 * 组织架构接口
 * </p>
 *
 */
@Api(description = "组织架构接口")
public interface OrganizationController {

    String PATH_ROOT = "/organization";

    String PATH_LIST = "list";

    /**
     * 组织架构列表
     *
     * @return 组织架构列表
     */
    @ApiOperation(value = "组织架构列表")
    SimpleDTO<List<OrganizationDTO>> list();

}
