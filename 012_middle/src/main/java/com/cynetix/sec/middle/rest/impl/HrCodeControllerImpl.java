/*
 * Lists every HR code row over REST. HrCodeService selects all rows sorted by the ID column,
 * SimpleConverter maps each HrCodeDO to an HrCodeDTO, and the list is wrapped in SimpleDTO.
 */
package com.cynetix.sec.middle.rest.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.cynetix.sec.middle.model.domain.HrCodeDO;
import com.cynetix.sec.middle.model.dto.HrCodeDTO;
import com.cynetix.sec.middle.rest.interfaces.HrCodeController;
import com.cynetix.sec.middle.service.HrCodeService;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.SimpleConverter;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(HrCodeController.PATH_ROOT)
public class HrCodeControllerImpl implements HrCodeController {

    @Autowired
    private HrCodeService hrCodeService;

    @GetMapping(HrCodeController.PATH_LIST)
    @Override
    public SimpleDTO<List<HrCodeDTO>> list() {
        // No conditions are set, so the query returns the whole table; orderBy on the literal ID
        // column sorts ascending, which keeps the response order stable between calls.
        EntityWrapper<HrCodeDO> entityWrapper = new EntityWrapper<>();
        entityWrapper.orderBy("ID");

        List<HrCodeDO> doList = hrCodeService.selectList(entityWrapper);
        List<HrCodeDTO> dtoList = SimpleConverter.convert(doList, HrCodeDTO.class);
        return new SimpleDTO<>(dtoList);
    }
}
