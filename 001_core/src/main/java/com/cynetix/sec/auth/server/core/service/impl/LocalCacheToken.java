/*
 * Holds a static in-memory map from token to status code, filled lazily by one query over all rows
 * of token_info and shared by the whole JVM. setApplicationContext must run before the first
 * lookup, because loading fetches JdbcTemplate from that context. clear drops the map, so the next
 * findToken or updateToken reloads it. updateToken only writes to the map and leaves the table to
 * its caller.
 */
package com.cynetix.sec.auth.server.core.service.impl;

import com.cynetix.sec.authserver.api.model.TokenDO;
import com.cynetix.sec.authserver.api.model.TokenStatus;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

public class LocalCacheToken {

    private static ApplicationContext applicationContext;

    /**
     * A null value means "not loaded yet". getTokenMap fills the field on first use, and clear
     * resets it.
     */
    public static ConcurrentHashMap<String, Integer> tokenMap = null;


    /**
     * Synchronized together with clear, so concurrent first callers load the table once and a
     * clear cannot run in the middle of a load.
     */
    private static synchronized ConcurrentHashMap<String, Integer> getTokenMap()
    {
        if(tokenMap == null)
        {
            JdbcTemplate jdbcTemplate = applicationContext.getBean(JdbcTemplate.class);
            String sql = "SELECT token,`status` FROM token_info";
            List<Map<String,Object>> mapList = jdbcTemplate.queryForList(sql);
            ConcurrentHashMap<String, Integer> tmpMap = new ConcurrentHashMap<String, Integer>(mapList.size());
            for(Map<String,Object> item : mapList)
            {
                // ConcurrentHashMap accepts no null key or value, so a row with a null token or
                // status throws here and no map is published.
                tmpMap.put((String)item.get("token"), (Integer)item.get("status"));
            }
            // The field is assigned only after the loop, so other threads never see a half-filled
            // map.
            tokenMap = tmpMap;
        }
        return tokenMap;
    }

    public static void setApplicationContext(ApplicationContext context)
    {
        applicationContext = context;
    }

    public static synchronized void clear()
    {
        tokenMap = null;
    }

    public static TokenStatus findToken(String token)
    {
        TokenStatus tokenStatus = new TokenStatus();
        tokenStatus.setToken(token);
        // A token stored with STATUS_VALID gives validity true. One stored with any other status
        // gives false but still receives the authority list. An absent token gives false with
        // statusDesc "Not Found".
        if(getTokenMap().containsKey(token))
        {
            Integer status = getTokenMap().get(token);
            tokenStatus.setValidity(Objects.equals(TokenDO.STATUS_VALID,status));
            tokenStatus.setAuthoritieItems(Arrays.asList("default"));
        }
        else
        {
            tokenStatus.setValidity(false);
            tokenStatus.setStatusDesc("Not Found");
        }
        return tokenStatus;
    }

    public static void updateToken(String token, Integer status)
    {
        // If the map is not loaded, the whole table is read first. This put then replaces any
        // loaded status for the token.
        getTokenMap().put(token,status);
    }

}
