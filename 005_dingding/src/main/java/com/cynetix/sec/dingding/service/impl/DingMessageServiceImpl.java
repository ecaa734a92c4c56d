/*
 * Routes messaging through the provider. Robot messages are either sent at once or only stored
 * with a future send time. Work notifications are sent first and then recorded with the returned
 * task id. Group chat creation and chat messages pass straight through.
 */
package com.cynetix.sec.dingding.service.impl;

import com.cynetix.sec.dingding.api.DingMessageService;
import com.cynetix.sec.dingding.external.provider.DingdingProvider;
import com.cynetix.sec.dingding.model.messager.AbstractDingMessage;
import com.cynetix.sec.message.api.dto.WorkNotifyDTO;
import com.cynetix.sec.message.api.service.MessageStoreService;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;

import org.apache.dubbo.config.annotation.Reference;
import org.apache.dubbo.config.annotation.Service;
import org.springframework.beans.factory.annotation.Autowired;

@Service(timeout = 5000)
public class DingMessageServiceImpl implements DingMessageService {

    private static final Integer SECONDS_PER_MINUTE = 60;

    @Autowired
    private DingdingProvider dingdingProvider;
    /**
     * With check off and lazy on, startup does not fail when the remote store is unavailable; the
     * reference connects on first use.
     */
    @Reference(check = false, lazy = true)
    private MessageStoreService messageStoreService;

    public void sendRobotMessageAsync(String robotAccessToken, String content, Double delayMinutes) {
        // Minutes become seconds. For example, 1.5 gives 90.0, and intValue then drops fractions,
        // so 0.01 minutes (0.6 s) schedules for now.
        Double seconds = delayMinutes*SECONDS_PER_MINUTE;
        // The local time is tied to the system zone so it can become an Instant for Date.
        ZonedDateTime zonedDateTime = LocalDateTime.now().plusSeconds(seconds.intValue())
                .atZone(ZoneId.systemDefault());
        Date sendDatetime = Date.from(zonedDateTime.toInstant());
        messageStoreService.storeRobbotMessage(robotAccessToken, content, sendDatetime);
    }

    public void sendRobotMessageSync(String robotAccessToken, String content) {
    	dingdingProvider.sendRobotMessage(robotAccessToken, content);

    }

    public void sendWorkNotifyPlain(String dingUserIds, String content) {
        // If sending throws, nothing is stored.
        Integer taskId = dingdingProvider.sendWorkNotifyPlain(dingUserIds, content);
        WorkNotifyDTO workNotifyDTO = new WorkNotifyDTO();
        workNotifyDTO.setUserIds(dingUserIds);
        workNotifyDTO.setContent(content);
        workNotifyDTO.setTaskId(taskId);
        workNotifyDTO.setSendDatetime(new Date());
        messageStoreService.storeWorkNotify(workNotifyDTO);

    }

    @Override
    public String createGroupChat(String groupName, String ownerId, List<String> userIdList) {
        return dingdingProvider.createChat(groupName, ownerId, userIdList);
    }

    @Override
    public void sendChatMessage(String chatId, AbstractDingMessage dingMessage) {
        dingdingProvider.sendChatMessage(chatId, dingMessage);
    }
}
