/*
 * Mapper for TestDO that offers only the plain MyBatis-Plus operations, without the BaseMapperExt
 * helpers.
 */
package com.cynetix.sec.middle.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.cynetix.sec.middle.model.domain.TestDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface TestDAO extends BaseMapper<TestDO>
{

}
