/*
 * Wraps the DingTalk Feign client with typed operations. Each public method builds a request,
 * calls one endpoint, parses the JSON reply with fastjson, and throws ServiceException with errmsg
 * when errcode is non-zero. Most calls take their token from a remote AccessTokenService found
 * through DubboDynamicUtils; getAccessToken instead fetches one directly with the configured key
 * and secret. Text and typed messages are wrapped into the msg shapes the API expects before they
 * reach the shared send methods.
 */
package com.cynetix.sec.dingding.external.provider;

import com.alibaba.fastjson.JSON;
import com.cynetix.sec.dingding.api.AccessTokenService;
import com.cynetix.sec.dingding.dto.DingdingAccessTokenResponse;
import com.cynetix.sec.dingding.dto.DingdingCreateChatResponse;
import com.cynetix.sec.dingding.dto.DingdingSimpleResponse;
import com.cynetix.sec.dingding.dto.DingdingUserIdResponse;
import com.cynetix.sec.dingding.dto.DingdingWorkNotifyResponse;
import com.cynetix.sec.dingding.external.feignclient.DingdingClient;
import com.cynetix.sec.dingding.model.DingUserInfo;
import com.cynetix.sec.dingding.model.messager.AbstractDingMessage;
import com.cynetix.sec.exception.ServiceException;
import com.cynetix.sec.utils.DubboDynamicUtils;

import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DingdingProvider {

    @Autowired
    private DubboDynamicUtils dubboDynamicUtils;

    /**
     * Not injected; getAccessTokenService resolves it on first use and then reuses it.
     */
    private AccessTokenService accessTokenService;

    @Autowired(required =false)
    private DingdingClient dingdingClient;

    /**
     * Identifies the sending app in work notifications, where it is sent as agent_id.
     */
    @Value("${dingding.agentId}")
    private Integer agentId;
    @Value("${dingding.appkey}")
    private String appkey;

    @Value("${dingding.appsecret}")
    private String appSecret;

    public AccessTokenService getAccessTokenService() {
        if(accessTokenService == null){
            accessTokenService = dubboDynamicUtils.getProxy(AccessTokenService.class);
        }
        return accessTokenService;
    }

    /**
     * Every API call sends its parsed reply through here, so a non-zero errcode becomes an
     * exception instead of a normal return.
     */
    private void validResponse(DingdingSimpleResponse response){
        if(response.isError()){
            throw new ServiceException(response.getErrMsg());
        }
    }

    /**
     * 获取accesstoken
     */
    public String getAccessToken(){
        // Uses the key and secret directly rather than the remote token service, so each call
        // makes its own gettoken request.
        String jsonResult = dingdingClient.getAccessToken(appkey, appSecret);
        DingdingAccessTokenResponse accessTokenResponse = JSON.parseObject(jsonResult, DingdingAccessTokenResponse.class);
        validResponse(accessTokenResponse);
        return accessTokenResponse.getAccessToken();
    }

    /**
     * 获取用户Id
     * @param code 通过访问钉钉获取的临时访问码
     */
    public String getUserId(String code){
        String jsonResult = dingdingClient.getUserId(getAccessTokenService().accessToken(), code);
        DingdingUserIdResponse response = JSON.parseObject(jsonResult, DingdingUserIdResponse.class);
        validResponse(response);
        return response.getUserId();
    }

    /**
     * 根据临时授权码获取用户详情
     */
    public DingUserInfo getUserInfo(String code){
        // Two round trips: the temporary code is first exchanged for a user id, and that id then
        // fetches the details.
        String userId = getUserId(code);
        String jsonResult = dingdingClient.getUserInfo(getAccessTokenService().accessToken(), userId);
        DingdingSimpleResponse response = JSON.parseObject(jsonResult, DingdingSimpleResponse.class);
        validResponse(response);
        // The same body is parsed twice, first as the error envelope for the check and then
        // directly as DingUserInfo, so user fields are read from the top level of the reply.
        return JSON.parseObject(jsonResult, DingUserInfo.class);
    }

    /**
     * 发送机器人消息
     */
    public void sendRobotMessage(String robotAccessToken, String content){
        String jsonResult = dingdingClient.sendRobotMessage(robotAccessToken, content);
        DingdingSimpleResponse response = JSON.parseObject(jsonResult, DingdingSimpleResponse.class);
        validResponse(response);
    }

    /**
     * 发送工作通知
     * @param dingUserIds 用逗号分割
     * @return 任务Id
     */
    public Integer sendWorkNotify(String dingUserIds, Object fullContent){
        HashMap dataMap = new HashMap(3);
        // 微应用id
        dataMap.put("agent_id", agentId);
        // 用户列表 用逗号分割
        dataMap.put("userid_list", dingUserIds);
        // fullContent is serialised as given, so it must already have the msgtype-plus-body shape.
        dataMap.put("msg", fullContent);
        String jsonResult = dingdingClient.sendWorkNotify(getAccessTokenService().accessToken(), JSON.toJSONString(dataMap));
        DingdingWorkNotifyResponse response = JSON.parseObject(jsonResult, DingdingWorkNotifyResponse.class);
        validResponse(response);
        return response.getTaskId();
    }

    /**
     * 发送钉钉简单通知（文本）
     * @param dingUserIds 用逗号分割
     */
    public Integer sendWorkNotifyPlain(String dingUserIds, String content){
        // 发布内容
        HashMap messageMap = new HashMap(2);
        HashMap msgDtlMap = new HashMap(2);

        // 发送工作消息
        messageMap.put("msgtype", "text");
        // 发布的具体消息
        msgDtlMap.put("content", content);
        // Builds the text shape, e.g. content "hi" yields
        // {"msgtype":"text","text":{"content":"hi"}}.
        messageMap.put("text", msgDtlMap);
        return sendWorkNotify(dingUserIds, messageMap);

    }

    /**
     * 创建群组会话
     * @param name 群名
     * @param ownerId 群主Id
     * @param userIdList 用户列表
     */
    public String createChat(String name, String ownerId, List<String> userIdList){
        HashMap map = new HashMap(2);
        map.put("name", name);
        map.put("owner", ownerId);
        // Unlike work notifications, members go as a JSON array, not as a comma-separated string.
        map.put("useridlist", userIdList);
        String jsonResult = dingdingClient.createChat(getAccessTokenService().accessToken(), map);
        DingdingCreateChatResponse response = JSON.parseObject(jsonResult, DingdingCreateChatResponse.class);
        validResponse(response);
        return response.getChatid();
    }

    /**
     * 发送群会话消息
     */
    public void sendChatMessage(String chatId, Object msgBoby){
        HashMap map = new HashMap(2);
        map.put("chatid", chatId);
        map.put("msg", msgBoby);
        String jsonResult = dingdingClient.sendChatMessage(getAccessTokenService().accessToken(), map);
        DingdingSimpleResponse response = JSON.parseObject(jsonResult, DingdingSimpleResponse.class);
        validResponse(response);
    }

    /**
     * 按消息类型组装消息体后发送群会话消息
     */
    public void sendChatMessage(String chatId, AbstractDingMessage dingMessage){
        // The body is keyed by its own type, e.g. type text gives {msgtype: text, text: body}; the
        // HashMap then resolves to the Object overload, which adds the chat id.
        HashMap map = new HashMap(2);
        map.put("msgtype", dingMessage.getMsgType());
        map.put(dingMessage.getMsgType(), dingMessage.messageBody());
        this.sendChatMessage(chatId, map);
    }
}
