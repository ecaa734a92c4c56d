package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * STAND-IN for DingTalk's open API, which can't be reached here. It answers only the endpoints
 * that 005_dingding's DingdingClient calls, with DingTalk's JSON field names, and keeps what is
 * sent in memory. Users come from dingtalk-users.json. Settings (system properties):
 * dingtalk.port (9001), dingtalk.appkey, dingtalk.appsecret, dingtalk.agentId.
 */
public class DingTalkStub {

    public static final String APPKEY = System.getProperty("dingtalk.appkey", "stub-appkey");
    public static final String APPSECRET = System.getProperty("dingtalk.appsecret", "stub-appsecret");
    public static final int AGENT_ID = Integer.getInteger("dingtalk.agentId", 1001);

    /** issued access tokens */
    public static final Set<String> ACCESS_TOKENS = ConcurrentHashMap.newKeySet();
    /** robot token -> messages posted under it */
    public static final Map<String, List<JSONObject>> ROBOT_MESSAGES = new ConcurrentHashMap<>();
    /** userid -> work notices */
    public static final Map<String, List<JSONObject>> NOTICES = new ConcurrentHashMap<>();
    /** chatid -> chat (name, owner, useridlist, messages) */
    public static final Map<String, JSONObject> CHATS = new ConcurrentHashMap<>();

    private static final AtomicInteger TASK_IDS = new AtomicInteger(1000);
    private static final JSONArray USERS = JSON.parseArray(resource("/dingtalk-users.json"));

    public static void main(String[] args) throws IOException {
        start(Integer.getInteger("dingtalk.port", 9001));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", DingTalkStub::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        JSONObject body = "POST".equals(exchange.getRequestMethod()) ? JSON.parseObject(read(exchange.getRequestBody())) : null;
        String path = exchange.getRequestURI().getPath();
        JSONObject answer;
        if ("/gettoken".equals(path)) {
            answer = getToken(query);
        } else if ("/robot/send".equals(path)) {
            // Any robot access_token is accepted and the post stored, where DingTalk rejects a
            // robot token it did not issue.
            ROBOT_MESSAGES.computeIfAbsent(query.get("access_token"), k -> new CopyOnWriteArrayList<>()).add(body);
            answer = ok();
        } else if (!ACCESS_TOKENS.contains(query.get("access_token"))) {
            answer = error(40014, "不合法的access_token");
        } else if ("/user/getuserinfo".equals(path)) {
            // Codes come fixed from dingtalk-users.json and can be reused, unlike DingTalk's
            // short-lived, single-use login codes.
            JSONObject user = findUser("code", query.get("code"));
            answer = user == null ? error(40078, "不存在的临时授权码") : ok().fluentPut("userid", user.get("userid"));
        } else if ("/user/get".equals(path)) {
            JSONObject user = findUser("userid", query.get("userid"));
            // Only userid, name and mobile are returned, far fewer fields than DingTalk's user
            // details.
            answer = user == null ? error(60121, "找不到该用户")
                    : ok().fluentPut("userid", user.get("userid")).fluentPut("name", user.get("name")).fluentPut("mobile", user.get("mobile"));
        } else if ("/topapi/message/corpconversation/asyncsend_v2".equals(path)) {
            answer = sendWorkNotify(body);
        } else if ("/chat/create".equals(path)) {
            String chatId = "chat" + UUID.randomUUID().toString().replace("-", "");
            CHATS.put(chatId, new JSONObject().fluentPut("name", body.get("name")).fluentPut("owner", body.get("owner"))
                    .fluentPut("useridlist", body.get("useridlist")).fluentPut("messages", new JSONArray()));
            answer = ok().fluentPut("chatid", chatId);
        } else if ("/chat/send".equals(path)) {
            JSONObject chat = CHATS.get(body.getString("chatid"));
            if (chat == null) {
                answer = error(40035, "不合法的群会话ID");
            } else {
                chat.getJSONArray("messages").add(body.get("msg"));
                answer = ok();
            }
        } else {
            answer = error(404, "unknown api " + path);
        }
        byte[] bytes = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject getToken(Map<String, String> query) {
        if (!APPKEY.equals(query.get("appkey")) || !APPSECRET.equals(query.get("appsecret"))) {
            return error(40089, "不合法的appkey或appsecret");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        ACCESS_TOKENS.add(token);
        // Issued tokens never expire in this stub, though expires_in says 7200 seconds; DingTalk's
        // tokens lapse after that time.
        return ok().fluentPut("access_token", token).fluentPut("expires_in", 7200);
    }

    private static JSONObject sendWorkNotify(JSONObject body) {
        if (body.getIntValue("agent_id") != AGENT_ID) {
            return error(60011, "不合法的agent_id");
        }
        int taskId = TASK_IDS.incrementAndGet();
        for (String userId : body.getString("userid_list").split(",")) {
            if (!userId.isEmpty()) {
                NOTICES.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>())
                        .add(new JSONObject().fluentPut("task_id", taskId).fluentPut("msg", body.get("msg")));
            }
        }
        return ok().fluentPut("task_id", taskId);
    }

    private static JSONObject findUser(String key, String value) {
        for (int i = 0; i < USERS.size(); i++) {
            if (USERS.getJSONObject(i).getString(key).equals(value)) {
                return USERS.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject ok() {
        return new JSONObject().fluentPut("errcode", 0).fluentPut("errmsg", "ok");
    }

    private static JSONObject error(int code, String message) {
        return new JSONObject().fluentPut("errcode", code).fluentPut("errmsg", message);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String resource(String name) {
        try (InputStream in = DingTalkStub.class.getResourceAsStream(name)) {
            return read(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
