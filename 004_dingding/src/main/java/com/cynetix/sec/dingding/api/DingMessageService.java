/*
 * Declares messaging operations addressed by robot access token, user ids or chat id; only
 * sendChatMessage takes a structured AbstractDingMessage, while the others take plain content
 * strings.
 */
package com.cynetix.sec.dingding.api;

import com.cynetix.sec.dingding.model.messager.AbstractDingMessage;

import java.util.List;

public interface DingMessageService {
    void sendRobotMessageAsync(String robotAccessToken,String content,Double delayMinutes);
    void sendRobotMessageSync(String robotAccessToken,String content);
    void sendWorkNotifyPlain(String dingUserIds,String content);
    String createGroupChat(String groupName,String ownerId,List<String> userIdList);
    void sendChatMessage(String chatId,AbstractDingMessage message);
}
