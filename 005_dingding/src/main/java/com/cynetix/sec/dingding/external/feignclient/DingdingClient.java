/*
 * Declarative Feign client for the DingTalk HTTP API. Each method maps one endpoint path from the
 * constants below and returns the raw response body as a String, leaving JSON parsing and errcode
 * checks to the caller. The base URL comes from the dingding.url property, with a built-in default
 * when that property is unset. Every call except the token request carries a token as the
 * access_token query parameter.
 */
package com.cynetix.sec.dingding.external.feignclient;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "dingTalkClient", url = "${dingding.url:https://oapi.dingtalk.com}")
public interface DingdingClient {
    String GET_ACCESSTOKEN = "/gettoken";
    String GET_USER_ID = "/user/getuserinfo";
    String SEND_ROBOT_MESSAGE = "/robot/send";
    String SEND_WORK_NOTIFY = "/topapi/message/corpconversation/asyncsend_v2";
    String GET_USER_INFO = "/user/get";
    String UPLOAD = "/media/upload";
    String CREATE_CHAT = "/chat/create";
    String SEND_CHAT = "/chat/send";

    /**
     * Trades the app key and secret for an access token; it is the only endpoint here that needs
     * no token.
     */
    @GetMapping(GET_ACCESSTOKEN)
    String getAccessToken(@RequestParam(name = "appkey") String appKey,
                          @RequestParam(name = "appsecret") String appSecret);
    @GetMapping(GET_USER_ID)
    String getUserId(@RequestParam(name = "access_token") String accessToken,
                     @RequestParam(name = "code") String code);

    @GetMapping(GET_USER_INFO)
    String getUserInfo(@RequestParam(name = "access_token") String accessToken,
                       @RequestParam("userid") String userId);

    /**
     * The token here is the robot's own token, not the app access token used by the other calls.
     */
    @PostMapping(value = SEND_ROBOT_MESSAGE, consumes = "application/json;charset=UTF-8")
    String sendRobotMessage(@RequestParam(name = "access_token") String accessToken,
                            @RequestBody String content);

    @PostMapping(value = SEND_WORK_NOTIFY, consumes = "application/json;charset=UTF-8")
    String sendWorkNotify(@RequestParam(name = "access_token") String accessToken,
                          @RequestBody String content);

    /**
     * The unannotated form map becomes the request body, while type travels as a query parameter.
     */
    @PostMapping(value = UPLOAD, consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    String upload(@RequestParam(name = "access_token") String accessToken,
                  @RequestParam(name = "type") String type,
                  MultiValueMap formData);

    @PostMapping(value = CREATE_CHAT, consumes = "application/json;charset=UTF-8")
    String createChat(@RequestParam(name = "access_token") String accessToken,
                      @RequestBody Map chatInfo);
    
    @PostMapping(value = SEND_CHAT, consumes = "application/json;charset=UTF-8")
    String sendChatMessage(@RequestParam(name = "access_token") String accessToken,
                           @RequestBody Map messageBody);

    /**
     * Posts with no request body; only the token is sent.
     */
    @PostMapping(value = "/microapp/list", consumes = "application/json;charset=UTF-8")
    String listApp(@RequestParam(name = "access_token") String accessToken);
}
