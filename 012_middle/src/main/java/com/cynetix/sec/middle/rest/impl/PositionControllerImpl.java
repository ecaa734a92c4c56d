/*
 * Returns every position over REST. PositionService selects all rows ordered by PostID, and
 * SimpleConverter maps each PositionDO to a PositionDTO before SimpleDTO wraps the list.
 */
package com.cynetix.sec.middle.rest.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.cynetix.sec.middle.model.domain.PositionDO;
import com.cynetix.sec.middle.model.dto.PositionDTO;
import com.cynetix.sec.middle.rest.interfaces.PositionController;
import com.cynetix.sec.middle.service.PositionService;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.SimpleConverter;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(PositionController.PATH_ROOT)
public class PositionControllerImpl implements PositionController {

    @Autowired
    private PositionService postService;

    @GetMapping(PositionController.PATH_LIST)
    @Override
    public SimpleDTO<List<PositionDTO>> list() {
        // No conditions are set, so all rows come back, sorted ascending by the PostID column.
        // Parent links in parentID are returned as stored, with no tree built here.
        EntityWrapper<PositionDO> entityWrapper = new EntityWrapper<>();
        entityWrapper.orderBy("PostID");

        List<PositionDO> doList = postService.selectList(entityWrapper);
        List<PositionDTO> dtoList = SimpleConverter.convert(doList, PositionDTO.class);
        return new SimpleDTO<>(dtoList);
    }
}
