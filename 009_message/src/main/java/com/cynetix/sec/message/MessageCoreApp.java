/*
 * Runs a Spring Boot web app whose GET endpoints relay test calls to two remote Dubbo services,
 * one that supplies an access token and one that sends robot messages and work notifications. Each
 * endpoint builds its text from an optional request parameter, calls the service, and returns a
 * short string or null.
 */
package com.cynetix.sec.message;

import com.alibaba.fastjson.JSON;
import com.cynetix.sec.dingding.api.AccessTokenService;
import com.cynetix.sec.dingding.api.DingMessageService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.dubbo.config.annotation.Reference;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@SpringBootApplication(scanBasePackages = "com.cynetix.sec")
@RestController
public class MessageCoreApp {

  public static void main(String[] args) {
    SpringApplication.run(MessageCoreApp.class, args);
  }

  /**
   * check = false lets the app start with no provider running, and lazy = true delays connecting
   * until the first call.
   */
  @Reference(check = false, lazy = true)
  private AccessTokenService accessTokenService;

  @Reference(check = false, lazy = true)
  private DingMessageService dingMessageService;

  @GetMapping("/token")
  public String accessToken() {
    // only the first characters show that a token is there; the token itself stays secret
    String token = accessTokenService.accessToken();
    // The length cap avoids an exception on short tokens: "abcdef12" returns "abcd****", and "ab"
    // returns "ab****".
    return token == null ? null : token.substring(0, Math.min(4, token.length())) + "****";
  }

  @GetMapping("/robot")
  public String sendRobotMessage(@RequestParam(required = false, defaultValue = "测试钉钉机器人") String message) {
    // The outer map holds the message type, and the inner map holds the text, giving
    // {"msgtype":"text","text":{"content":message}} once fastjson serializes it.
    Map<String, Object> map = new HashMap<>();
    Map<String, Object> mesageMainMap = new HashMap<>();
    map.put("msgtype", "text");
    mesageMainMap.put("content", message);
    map.put("text", mesageMainMap);
    String postData = JSON.toJSONString(map);
    dingMessageService.sendRobotMessageSync("YOUR_ROBOT_ACCESS_TOKEN", postData);
    // The response echoes the exact JSON that was sent, so the caller can inspect the payload.
    return postData;
  }

  @GetMapping("/work_notify")
  public String sendWorkNotify(@RequestParam(required = false, defaultValue = "测试工作通知") String message) {
    // The text becomes the message, a space, then the current Date's toString.
    dingMessageService.sendWorkNotifyPlain("", String.format("%s %s", message, new Date()));
    return null;
  }

  @GetMapping("/user_id")
  public String getUserId(@RequestParam String code) {
    return null;
  }

}
