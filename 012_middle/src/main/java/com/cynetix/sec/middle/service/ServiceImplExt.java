/*
 * Extends the MyBatis-Plus ServiceImpl so that callers outside the service can reach its typed
 * mapper through baseMapper().
 */
package com.cynetix.sec.middle.service;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;

/**
 * <p>
 * 通用服务类扩展
 * </p>
 *
 */
public class ServiceImplExt<M extends BaseMapper<T>, T> extends ServiceImpl<M, T> {

    @SuppressWarnings("unchecked")
    public M baseMapper() {
        return (M) baseMapper;
    }
}
