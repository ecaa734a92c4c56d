/*
 * Mapper for PositionDO rows that uses only the inherited query helpers.
 */
package com.cynetix.sec.middle.dao;

import com.cynetix.sec.middle.model.domain.PositionDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PositionDAO extends BaseMapperExt<PositionDO>
{

}
