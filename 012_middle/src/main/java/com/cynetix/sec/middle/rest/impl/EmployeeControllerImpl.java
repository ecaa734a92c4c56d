/*
 * Serves employee reads over REST. The list endpoint loads every employee row through
 * EmployeeService and maps each one to the compact EmployeeMinDTO. The detail endpoint goes to the
 * service's mapper to fetch one EmployeeFullDTO by ID. Both wrap their result in SimpleDTO.
 */
package com.cynetix.sec.middle.rest.impl;

import com.baomidou.mybatisplus.mapper.EntityWrapper;
import com.cynetix.sec.middle.model.domain.EmployeeDO;
import com.cynetix.sec.middle.model.dto.EmployeeFullDTO;
import com.cynetix.sec.middle.model.dto.EmployeeMinDTO;
import com.cynetix.sec.middle.rest.interfaces.EmployeeController;
import com.cynetix.sec.middle.service.EmployeeService;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.SimpleConverter;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(EmployeeController.PATH_ROOT)
public class EmployeeControllerImpl implements EmployeeController {

    @Autowired
    private EmployeeService empService;

    @GetMapping(EmployeeController.PATH_LIST)
    @Override
    public SimpleDTO<List<EmployeeMinDTO>> list() {
        // An EntityWrapper with no conditions selects all rows; the only clause added is an
        // ordering on the EmpID column, which is ascending by default.
        EntityWrapper<EmployeeDO> entityWrapper = new EntityWrapper<>();
        entityWrapper.orderBy("EmpID");

        List<EmployeeDO> employeeDOList = empService.selectList(entityWrapper);
        List<EmployeeMinDTO> empDTOList = SimpleConverter.convert(employeeDOList, EmployeeMinDTO.class);

        return new SimpleDTO<>(empDTOList);
    }

    @GetMapping(EmployeeController.PATH_DETAIL)
    @Override
    public SimpleDTO<EmployeeFullDTO> detail(@PathVariable Integer empId) {
        // The ID comes from the URL path, and whatever the mapper query returns for it, including
        // for an unknown ID, is passed through unchanged as the SimpleDTO data.
        EmployeeFullDTO dto = empService.baseMapper().detail(empId);
        return new SimpleDTO<>(dto);
    }
}
