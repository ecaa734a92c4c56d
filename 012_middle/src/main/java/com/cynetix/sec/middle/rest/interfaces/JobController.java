/*
 * Declares one operation that returns the full job list as JobDTO entries inside a SimpleDTO,
 * reached by joining the root path with the list path.
 */
package com.cynetix.sec.middle.rest.interfaces;

import com.cynetix.sec.middle.model.dto.JobDTO;
import com.cynetix.sec.model.dto.SimpleDTO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

/**
 * <p>
 * 职位接口
 * </p>
 *
 */
@Api(description = "职位接口")
public interface JobController {

    String PATH_ROOT = "/job";

    String PATH_LIST = "list";

    /**
     * 查询列表
     *
     * @return
     */
    @ApiOperation(value="查询列表")
    SimpleDTO<List<JobDTO>> list();

}
