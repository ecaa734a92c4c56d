/*
 * Runs the message program on port 8083 with a DingTalk API stub on port 9001 and the DingTalk
 * service started as its own process on Dubbo port 20881. It then checks the masked token, robot
 * posts and stored work notices.
 */
package com.cynetix.sec.message;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.TestPrograms.get;

import com.alibaba.fastjson.JSON;
import com.sun.net.httpserver.HttpServer;

import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import stubs.DingTalkStub;
import stubs.TestPrograms;

@SpringBootTest(classes = MessageCoreApp.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class MessageCoreAppTest {

    private static final String BASE = "http://127.0.0.1:8083";

    private static HttpServer dingTalk;
    private static Process dingding;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @BeforeAll
    static void startDingTalkAndTheDingTalkService() throws Exception {
        dingTalk = DingTalkStub.start(9001);
        dingding = TestPrograms.start("005_dingding", 20881);
    }

    @AfterAll
    static void stop() {
        TestPrograms.stop(dingding);
        dingTalk.stop(0);
    }

    @Test
    void tokenComesFromTheAccessTokenServiceAndShowsOnlyItsStart() throws Exception {
        // The token is fetched through the access token service and masked: it ends with ****, and
        // its first four characters must start a token the stub issued.
        String shown = get(BASE + "/token").body();
        assertTrue(shown.endsWith("****"), shown);
        assertTrue(DingTalkStub.ACCESS_TOKENS.stream().anyMatch(token -> token.startsWith(shown.substring(0, 4))));
    }

    @Test
    void robotMessageIsPostedAndAnswered() throws Exception {
        String message = "robot-" + UUID.randomUUID();
        // The robot endpoint answers the JSON it posted, with the message as its text content, and
        // the stub records the post under YOUR_ROBOT_ACCESS_TOKEN.
        String answer = get(BASE + "/robot?message=" + message).body();
        assertEquals(message, JSON.parseObject(answer).getJSONObject("text").getString("content"));
        assertTrue(DingTalkStub.ROBOT_MESSAGES.get("YOUR_ROBOT_ACCESS_TOKEN").stream()
                .anyMatch(posted -> posted.toJSONString().contains(message)));
    }

    @Test
    void workNotifyIsSentAndStored() throws Exception {
        String message = "notify-" + UUID.randomUUID();
        assertEquals(200, get(BASE + "/work_notify?message=" + message).statusCode());
        // The stored content starts with the message followed by a space, and the stored task id
        // must be above 1000.
        Integer taskId = jdbcTemplate.queryForObject("SELECT task_id FROM work_notify WHERE content LIKE ?", Integer.class, message + " %");
        assertTrue(taskId > 1000);
    }
}
