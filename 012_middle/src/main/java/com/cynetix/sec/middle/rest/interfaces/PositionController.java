/*
 * Declares one operation that lists positions as PositionDTO inside a SimpleDTO; unlike the other
 * list interfaces, it has no ApiOperation annotation.
 */
package com.cynetix.sec.middle.rest.interfaces;

import com.cynetix.sec.middle.model.dto.PositionDTO;
import com.cynetix.sec.model.dto.SimpleDTO;

import io.swagger.annotations.Api;

import java.util.List;

/**
 * <p>
 * 岗位接口
 * </p>
 *
 */
@Api(description = "岗位接口")
public interface PositionController {

    String PATH_ROOT = "/position";

    String PATH_LIST = "list";

    SimpleDTO<List<PositionDTO>> list();

}
