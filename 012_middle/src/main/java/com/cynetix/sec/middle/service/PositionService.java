package com.cynetix.sec.middle.service;

import com.cynetix.sec.middle.dao.PositionDAO;
import com.cynetix.sec.middle.model.domain.PositionDO;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 岗位服务类
 * </p>
 *
 */
@Service
public class PositionService extends ServiceImplExt<PositionDAO, PositionDO> {

}
