package com.cynetix.sec.middle.service;

import com.cynetix.sec.middle.dao.JobDAO;
import com.cynetix.sec.middle.model.domain.JobDO;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 职位服务类
 * </p>
 *
 */
@Service
public class JobService extends ServiceImplExt<JobDAO, JobDO> {

}
