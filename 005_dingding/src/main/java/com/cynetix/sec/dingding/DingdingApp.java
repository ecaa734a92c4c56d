/*
 * Boots the Spring application and exposes GET endpoints that exercise the DingTalk integration by
 * hand. User lookups and work notifications go straight to DingdingProvider, which calls the HTTP
 * API through the Feign client. Chat creation and chat messages instead go through a
 * DingMessageService proxy fetched from DubboDynamicUtils on every request. The recipient and
 * owner ids and the message texts are fixed literals in the handlers.
 */
package com.cynetix.sec.dingding;

import com.cynetix.sec.dingding.api.DingMessageService;
import com.cynetix.sec.dingding.external.provider.DingdingProvider;
import com.cynetix.sec.dingding.model.DingUserInfo;
import com.cynetix.sec.dingding.model.messager.PlainMessage;
import com.cynetix.sec.utils.DubboDynamicUtils;

import java.io.IOException;
import java.util.Arrays;

import javax.annotation.PostConstruct;

import org.apache.dubbo.config.annotation.Reference;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Component scanning covers both the shared utils package and this module, so DubboDynamicUtils
 * can be injected; Feign clients are picked up only from the feignclient package.
 */
@SpringBootApplication(scanBasePackages = {"com.cynetix.sec.utils", "com.cynetix.sec.dingding"})
@EnableFeignClients(basePackages = "com.cynetix.sec.dingding.external.feignclient")
@RestController
public class DingdingApp {

    @Autowired(required = false)
    private DingdingProvider dingdingProvider;

    @Reference(check = false, lazy = true)
    private DingMessageService dingMessageService;

    @Autowired
    private DubboDynamicUtils dubboDynamicUtils;

    public static void main(String[] args) {
        SpringApplication.run(DingdingApp.class, args);
    }

    @PostConstruct
    private void postContruct(){
    }
    @GetMapping("/user_id")
    public String getUserId(@RequestParam String code){
        return dingdingProvider.getUserId(code);
    }

    @GetMapping("/user_info")
    public DingUserInfo getUserInfo(@RequestParam String code){
        return dingdingProvider.getUserInfo(code);
    }

    @GetMapping("worknotify")
    public String sendWorkNotify(@RequestParam(required = false, defaultValue = "测试工作通知")String message){
        // A space and the current epoch milliseconds are appended, e.g. "hi" becomes "hi 12345"
        // when the clock reads 12345, while the endpoint returns the message without that suffix.
        dingdingProvider.sendWorkNotifyPlain("012345678901234567",String.format("%s %d", message, System.currentTimeMillis()));
        return message;
    }

    @GetMapping("/chat/create")
    public String createChat() throws IOException {
        // The proxy is looked up again on each call rather than taken from a field; the owner and
        // the sole member are the same fixed id.
        return dubboDynamicUtils.getProxy(DingMessageService.class).createGroupChat("群测试01", "012345678901234567", Arrays.asList("012345678901234567"));
    }

    @GetMapping("/chat/send")
    public String sendChatMessage(@RequestParam String chatId){
        PlainMessage message = new PlainMessage("测试abcdefg中国");
        dubboDynamicUtils.getProxy(DingMessageService.class).sendChatMessage(chatId, message);
        return "ok";
    }
}
