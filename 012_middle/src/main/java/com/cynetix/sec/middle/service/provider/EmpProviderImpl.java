/*
 * Exposes employee lookups as a Dubbo service. Each method reads one EmployeeDO through
 * EmployeeService and converts it to EmpOriginalInfo with SimpleConverter. The record is found
 * either by primary key or by a probe entity carrying only the ID or the alias name, together with
 * a caller-chosen column list.
 */
package com.cynetix.sec.middle.service.provider;

import com.cynetix.sec.middle.api.model.EmpOriginalInfo;
import com.cynetix.sec.middle.api.service.EmpService;
import com.cynetix.sec.middle.dao.EmployeeDAO;
import com.cynetix.sec.middle.model.domain.EmployeeDO;
import com.cynetix.sec.middle.service.EmployeeService;
import com.cynetix.sec.utils.SimpleConverter;

import org.apache.dubbo.config.annotation.Service;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <p>
 * 员工接口实现
 * </p>
 *
 */
@Service
public class EmpProviderImpl implements EmpService {

    @Autowired
    private EmployeeService employeeService;

    @Override
    public EmpOriginalInfo getById(Integer empId) {
        // Loads the whole row by primary key through the inherited ServiceImpl.
        EmployeeDO employeeDO = employeeService.selectById(empId);
        return SimpleConverter.convert(employeeDO, EmpOriginalInfo.class);
    }

    @Override
    public EmpOriginalInfo getById(Integer empId, String columns) {
        // A fresh EmployeeDO with only empId set acts as the match condition; columns is passed to
        // selectFirst unchanged.
        EmployeeDO entityWhere = new EmployeeDO();
        entityWhere.setEmpId(empId);
        EmployeeDO employeeDO = employeeService.baseMapper().selectFirst(entityWhere, columns);
        return SimpleConverter.convert(employeeDO, EmpOriginalInfo.class);
    }

    @Override
    public EmpOriginalInfo getByAliasName(String aliasName, String columns) {
        // Same probe-entity lookup as above, keyed on the alias name instead of the ID.
        EmployeeDO entityWhere = new EmployeeDO();
        entityWhere.setAliasName(aliasName);
        EmployeeDO employeeDO = employeeService.baseMapper().selectFirst(entityWhere, columns);
        return SimpleConverter.convert(employeeDO, EmpOriginalInfo.class);
    }

}
