package com.cynetix.sec.middle.service;

import com.cynetix.sec.middle.dao.OrganizationDAO;
import com.cynetix.sec.middle.model.domain.OrganizationDO;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 组织架构服务类
 * </p>
 *
 */
@Service
public class OrganizationService extends ServiceImplExt<OrganizationDAO, OrganizationDO> {

}
