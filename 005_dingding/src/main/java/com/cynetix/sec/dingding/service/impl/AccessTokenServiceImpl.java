package com.cynetix.sec.dingding.service.impl;

import com.cynetix.sec.dingding.api.AccessTokenService;
import com.cynetix.sec.dingding.external.provider.DingdingProvider;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;

import org.apache.dubbo.config.annotation.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@Service(timeout = 5000)
public class AccessTokenServiceImpl implements AccessTokenService {

    private static final Logger log = LoggerFactory.getLogger(AccessTokenServiceImpl.class);

    private static volatile String accessToken = null;
    private static volatile LocalDateTime lastGetDate = null;

    /**
     * 60*60 = 3600 seconds.
     */
    private static final Integer EXPIRES_ACCESS_TOKEN = 60*60;

    @Autowired(required = false)
    private DingdingProvider dingdingProvider;

    @Override
    public String accessToken() {
        refreshAccessToken();
        return accessToken;
    }

    private void refreshAccessToken(){

        //若从没获取过或已过期， 则重新获取
        if(lastGetDate == null
                || LocalDateTime.now().isAfter(lastGetDate.plus(EXPIRES_ACCESS_TOKEN, ChronoUnit.SECONDS))){
            synchronized (this) {
                // Rechecked under the lock so threads that waited behind a refresh reuse its token
                // instead of fetching again.
                if(lastGetDate == null
                        || LocalDateTime.now().isAfter(lastGetDate.plus(EXPIRES_ACCESS_TOKEN, ChronoUnit.SECONDS))){
                    LocalDateTime tmpDatetime = lastGetDate;
                    try {
                        accessToken = dingdingProvider.getAccessToken();
                        // Stamped only after the token is stored, so a thread that sees the new time
                        // outside the lock also sees the new token.
                        lastGetDate = LocalDateTime.now();
                        log.info("刷新access_token成功");
                    }
                    catch (Exception e){
                        log.error("刷新access_token失败", e);
                        // The old time stays, which keeps the token expired, so the next call
                        // retries; accessToken keeps its previous value, which is null if it was
                        // never fetched.
                        lastGetDate = tmpDatetime;
                    }
                }
            }
        }
    }

}
