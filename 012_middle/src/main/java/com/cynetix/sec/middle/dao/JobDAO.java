/*
 * Mapper for JobDO rows that uses only the inherited query helpers.
 */
package com.cynetix.sec.middle.dao;

import com.cynetix.sec.middle.model.domain.JobDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface JobDAO extends BaseMapperExt<JobDO>
{

}
