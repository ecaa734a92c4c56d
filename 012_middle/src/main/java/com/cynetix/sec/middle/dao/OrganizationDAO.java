/*
 * Mapper for OrganizationDO rows that uses only the inherited query helpers.
 */
package com.cynetix.sec.middle.dao;

import com.cynetix.sec.middle.model.domain.OrganizationDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface OrganizationDAO extends BaseMapperExt<OrganizationDO>
{

}
