/*
 * Runs the DingTalk service on port 8081 against a stub of the DingTalk API on port 9001, with the
 * message program started as its own process on Dubbo port 20883. It checks access token caching,
 * code lookups, work notices, chats and the Dubbo message service. The tests run in order: the
 * first runs before the stub exists and then starts it, so every later test depends on it.
 */
package com.cynetix.sec.dingding;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.TestPrograms.get;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynetix.sec.dingding.api.AccessTokenService;
import com.cynetix.sec.dingding.api.DingMessageService;
import com.cynetix.sec.dingding.model.messager.PlainMessage;
import com.cynetix.sec.utils.DubboDynamicUtils;
import com.sun.net.httpserver.HttpServer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

import stubs.DingTalkStub;
import stubs.TestPrograms;

@SpringBootTest(classes = DingdingApp.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DingdingAppTest {

    private static final String BASE = "http://127.0.0.1:8081";
    /**
     * User id the stub answers for the test's known code; the notice and chat endpoints address
     * this user.
     */
    private static final String USER_ID = "012345678901234567";

    /**
     * Started inside the first test, not in BeforeAll, because that test needs the stub absent at
     * first.
     */
    private static HttpServer dingTalk;
    private static Process messageCore;

    @Autowired
    private DubboDynamicUtils dubboDynamicUtils;

    @BeforeAll
    static void startMessageService() throws Exception {
        messageCore = TestPrograms.start("009_message", 20883);
    }

    @AfterAll
    static void stop() {
        dingTalk.stop(0);
        TestPrograms.stop(messageCore);
    }

    @Test
    @Order(1)
    void accessTokenIsRetriedAfterAFailedFetchThenReused() throws Exception {
        AccessTokenService accessTokenService = dubboDynamicUtils.getProxy(AccessTokenService.class);
        // With no stub listening, the fetch fails and accessToken answers null. That failure is
        // not kept, because the next call, made after the stub starts, gets a real token.
        assertNull(accessTokenService.accessToken());
        dingTalk = DingTalkStub.start(9001);
        String token = accessTokenService.accessToken();
        assertTrue(DingTalkStub.ACCESS_TOKENS.contains(token));
        // A second call answers the same token and the stub has issued only one, so a successful
        // token is cached.
        assertEquals(token, accessTokenService.accessToken());
        assertEquals(1, DingTalkStub.ACCESS_TOKENS.size());
    }

    @Test
    @Order(2)
    void userIdAndUserInfoFromTheCode() throws Exception {
        assertEquals(USER_ID, get(BASE + "/user_id?code=code-zhangsan").body());
        // An unknown code makes /user_id answer 500.
        assertEquals(500, get(BASE + "/user_id?code=unknown").statusCode());
        JSONObject userInfo = JSON.parseObject(get(BASE + "/user_info?code=code-lisi").body());
        assertEquals("012345678901234568", userInfo.getString("userId"));
        assertEquals("李四", userInfo.getString("name"));
        assertEquals("13800000002", userInfo.getString("mobile"));
    }

    @Test
    @Order(2)
    void workNotifyGoesToTheUser() throws Exception {
        String message = "notice-" + UUID.randomUUID();
        assertEquals(message, get(BASE + "/worknotify?message=" + message).body());
        assertTrue(DingTalkStub.NOTICES.get(USER_ID).stream().anyMatch(notice -> notice.toJSONString().contains(message)));
    }

    @Test
    @Order(2)
    void chatIsCreatedAndOnlyAKnownChatTakesMessages() throws Exception {
        // The created chat is owned by USER_ID. Sending to it answers ok and stores a fixed text
        // as the chat's first message, while an unknown chat id gets 500.
        String chatId = get(BASE + "/chat/create").body();
        assertEquals(USER_ID, DingTalkStub.CHATS.get(chatId).getString("owner"));
        assertEquals("ok", get(BASE + "/chat/send?chatId=" + chatId).body());
        assertEquals("测试abcdefg中国", DingTalkStub.CHATS.get(chatId).getJSONArray("messages").getJSONObject(0)
                .getJSONObject("text").getString("content"));
        assertEquals(500, get(BASE + "/chat/send?chatId=unknown").statusCode());
    }

    @Test
    @Order(2)
    void messageServiceSendsAndHandsMessagesToTheStore() throws Exception {
        DingMessageService service = dubboDynamicUtils.getProxy(DingMessageService.class);
        String robot = "robot-" + UUID.randomUUID();
        // The synchronous robot send posts the JSON unchanged to the stub, under the robot's
        // access token.
        service.sendRobotMessageSync(robot, "{\"msgtype\":\"text\",\"text\":{\"content\":\"hi\"}}");
        assertEquals("hi", DingTalkStub.ROBOT_MESSAGES.get(robot).get(0).getJSONObject("text").getString("content"));

        String content = "plain-" + UUID.randomUUID();
        service.sendWorkNotifyPlain(USER_ID, content);
        assertTrue(DingTalkStub.NOTICES.get(USER_ID).stream().anyMatch(notice -> notice.toJSONString().contains(content)));

        long before = System.currentTimeMillis();
        // The stored send_datetime must lie 85 to 95 seconds after before: 1.5 minutes, which is
        // 90 seconds, with five seconds either way.
        service.sendRobotMessageAsync(robot, "later", 1.5);

        // Reads the message database directly: the plain notice must be stored with USER_ID as its
        // user ids, and the delayed robot message with its send time.
        try (Connection connection = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/cynetix_message", "root", "")) {
            assertEquals(USER_ID, queryOne(connection, "SELECT user_ids FROM work_notify WHERE content=?", content));
            Timestamp sendAt = queryOne(connection, "SELECT send_datetime FROM robot_message WHERE robot_access_token=?", robot);
            long delay = sendAt.getTime() - before;
            assertTrue(delay > 85_000 && delay < 95_000, "delay " + delay);
        }

        String chatId = service.createGroupChat("group", USER_ID, Arrays.asList(USER_ID));
        service.sendChatMessage(chatId, new PlainMessage("to the group"));
        assertNotNull(DingTalkStub.CHATS.get(chatId).getJSONArray("messages").getJSONObject(0));
    }

    @SuppressWarnings("unchecked")
    private static <T> T queryOne(Connection connection, String sql, String param) throws Exception {
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setString(1, param);
            try (ResultSet resultSet = statement.executeQuery()) {
                assertTrue(resultSet.next(), sql);
                return (T) resultSet.getObject(1);
            }
        }
    }
}
