package com.cynetix.sec.middle.service.provider;

import com.cynetix.sec.middle.api.service.OssService;

import java.io.InputStream;

import org.apache.dubbo.config.annotation.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dubbo exposes this provider under group "alioss", so a consumer must request that group to reach
 * it.
 */
@Service(group = "alioss")
public class OssServiceImpl implements OssService {
    private static final Logger log = LoggerFactory.getLogger(OssServiceImpl.class);
    @Override
    public String upload(byte[] buffer) {
        log.info("length={}",buffer.length);
        return null;
    }

    @Override
    public String upload(InputStream fileInputStream) {
        return "//upload";
    }
}
