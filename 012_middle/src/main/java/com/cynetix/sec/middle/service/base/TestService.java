/*
 * Spring service bean that inherits MyBatis-Plus generic CRUD operations on TestDO records through
 * TestDAO, adding nothing itself.
 */
package com.cynetix.sec.middle.service.base;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.cynetix.sec.middle.dao.TestDAO;
import com.cynetix.sec.middle.model.domain.TestDO;

import org.springframework.stereotype.Service;

@Service
public class TestService extends ServiceImpl<TestDAO, TestDO> {

}
