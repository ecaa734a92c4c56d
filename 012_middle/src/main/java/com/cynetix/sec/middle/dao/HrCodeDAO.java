/*
 * Mapper for HrCodeDO rows that uses only the inherited query helpers.
 */
package com.cynetix.sec.middle.dao;

import com.cynetix.sec.middle.model.domain.HrCodeDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface HrCodeDAO extends BaseMapperExt<HrCodeDO>
{

}
