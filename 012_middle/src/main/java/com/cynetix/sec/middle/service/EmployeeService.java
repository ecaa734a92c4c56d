package com.cynetix.sec.middle.service;

import com.cynetix.sec.middle.dao.EmployeeDAO;
import com.cynetix.sec.middle.model.domain.EmployeeDO;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 员工服务类
 * </p>
 *
 */
@Service
public class EmployeeService extends ServiceImplExt<EmployeeDAO, EmployeeDO> {

}
