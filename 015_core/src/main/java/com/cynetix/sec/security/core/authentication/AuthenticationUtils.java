/*
 * Tracks token validation two ways: a per-request attribute flag, and a shared static map from
 * token to its last validation time in milliseconds. A token passes the map check if it was never
 * recorded or was recorded less than TIMEOUT ms ago.
 */
package com.cynetix.sec.security.core.authentication;

import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 认证工具类
 */
public class AuthenticationUtils {

  private static final Logger log = LoggerFactory.getLogger(AuthenticationUtils.class);

  /**
   * Validity window in milliseconds.
   */
  private static final Long TIMEOUT = 1000L;

  private static ConcurrentHashMap<String,Long> tokenMap = new ConcurrentHashMap<>();

  /**
   * 检查Token是否有效
   */
  public static Boolean checkTokenValidStatus(ServletRequest request, ServletResponse response){
    Object value = request.getAttribute(ATTR_TOKEN_VALIDATED);
    // A request without the attribute counts as not validated.
    return value != null && (Boolean)value;
  }

  /**
   * Token未记录过，或距上次校验未超过TIMEOUT毫秒时视为有效
   */
  public static Boolean checkTokenValidStatus(String token) {
    // Unrecorded tokens default to 0, which the return treats as valid.
    Long lastTime = tokenMap.getOrDefault(token, 0L);
    log.info("lastTime:{}, curr:{}, added:{}", lastTime, System.currentTimeMillis(),
            lastTime + TIMEOUT);
    // Example: a token recorded at 5000 stays valid while the current time is below 6000.
    return lastTime == 0 ||lastTime + TIMEOUT > System.currentTimeMillis();
  }

  private static final String ATTR_TOKEN_VALIDATED = "ATTR_TOKEN_VALIDATED";

  /**
   * 设置已完成Token校验属性，用来区分Token被认证是否过
   */
  public static void tokenValidated(ServletRequest request, ServletResponse response){
    request.setAttribute(ATTR_TOKEN_VALIDATED, true);
  }

  public static void tokenValidated(String token) {
    // Overwrites any earlier time, restarting the window.
    tokenMap.put(token, System.currentTimeMillis());
  }
}
