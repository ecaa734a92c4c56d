package com.cynetix.sec.middle.service;

import com.cynetix.sec.middle.dao.HrCodeDAO;
import com.cynetix.sec.middle.model.domain.HrCodeDO;

import org.springframework.stereotype.Service;

/**
 * <p>
 * HR系统码表服务类
 * </p>
 *
 */
@Service
public class HrCodeService extends ServiceImplExt<HrCodeDAO, HrCodeDO> {

}
