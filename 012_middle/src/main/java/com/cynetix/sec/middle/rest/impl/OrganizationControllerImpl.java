/*
 * Returns the full organization list over REST. OrganizationService selects every row ordered by
 * OrgID, SimpleConverter maps each OrganizationDO to an OrganizationDTO, and SimpleDTO wraps the
 * result.
 */
package com.cynetix.sec.middle.rest.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.cynetix.sec.middle.model.domain.OrganizationDO;
import com.cynetix.sec.middle.model.dto.OrganizationDTO;
import com.cynetix.sec.middle.rest.interfaces.OrganizationController;
import com.cynetix.sec.middle.service.OrganizationService;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.SimpleConverter;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(OrganizationController.PATH_ROOT)
public class OrganizationControllerImpl implements OrganizationController {

    @Autowired
    private OrganizationService orgService;

    @GetMapping(OrganizationController.PATH_LIST)
    @Override
    public SimpleDTO<List<OrganizationDTO>> list() {
        // No filter is added, so every organization row is read. The ascending sort on the OrgID
        // column gives callers the same order on each request.
        EntityWrapper<OrganizationDO> entityWrapper = new EntityWrapper<>();
        entityWrapper.orderBy("OrgID");

        List<OrganizationDO> doList = orgService.selectList(entityWrapper);
        List<OrganizationDTO> dtoList = SimpleConverter.convert(doList, OrganizationDTO.class);
        return new SimpleDTO<>(dtoList);
    }
}
