/*
 * Declares the employee REST contract: a list of all employees in brief form and one employee's
 * full record. Each result is wrapped in a SimpleDTO, and both operations are served under paths
 * built from the constants below.
 */
package com.cynetix.sec.middle.rest.interfaces;

import com.cynetix.sec.middle.model.dto.EmployeeFullDTO;
import com.cynetix.sec.middle.model.dto.EmployeeMinDTO;
import com.cynetix.sec.model.dto.SimpleDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

/**
 * <p>
 * 员工接口
 * </p>
 *
 */
@Api(tags = "EmployeeController", description = "员工接口")
public interface EmployeeController {

    /**
     * Root path shared by both operations; the relative paths below carry no leading slash.
     */
    String PATH_ROOT = "/employee";

    String PATH_LIST = "list";

    /**
     * {empId} is a path template variable whose value becomes the empId argument of detail.
     */
    String PATH_DETAIL = "detail/{empId}";

    /**
     * 所有员工列表
     *
     * @return
     */
    @ApiOperation(value = "所有员工列表")
    SimpleDTO<List<EmployeeMinDTO>> list();

    /**
     * 获取员工详情
     *
     * @param empId
     * @return
     */
    @ApiOperation(value = "获取员工详情")
    SimpleDTO<EmployeeFullDTO> detail(@ApiParam(value = "员工ID", required = true) Integer empId);

}
