/*
 * Runs the middle program on port 8082 with an OSS stub on port 9002 and the auth server started
 * as its own process. It checks the list and detail endpoints, the login round trip through the
 * auth server, users added by a chain, uploads, logout, and the Dubbo employee and OSS services.
 * Every test starts from the same rows. Logins go to the auth server with a random username and
 * password 123, and the token cookie it sets is what later requests carry.
 */
package com.cynetix.sec.middle;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.TestPrograms.cookie;
import static stubs.TestPrograms.get;
import static stubs.TestPrograms.location;
import static stubs.TestPrograms.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.middle.api.model.EmpOriginalInfo;
import com.cynetix.sec.middle.api.service.EmpService;
import com.cynetix.sec.middle.api.service.OssService;
import com.cynetix.sec.middle.model.dto.EmployeeFullDTO;
import com.cynetix.sec.security.core.defaultins.AbstractWebSecurityConfigChain;
import com.cynetix.sec.security.core.defaultins.CookieManageLogoutHandler;
import com.cynetix.sec.security.core.service.UserDetailServiceSzss;
import com.cynetix.sec.security.core.utils.AuthenticationUtils;
import com.cynetix.sec.utils.DubboDynamicUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpRequest;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Import;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import stubs.OssStub;
import stubs.TestPrograms;

@SpringBootTest(classes = MiddleCoreApp.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
@Import(MiddleCoreAppTest.ChainUser.class)
class MiddleCoreAppTest {

    /** A chain bean that adds a user of its own to the login */
    static class ChainUser extends AbstractWebSecurityConfigChain {
        @Override
        public void configure(AuthenticationManagerBuilder auth) throws Exception {
            // The {noop} prefix makes Spring Security's delegating encoder compare the password as
            // plain text.
            auth.inMemoryAuthentication().withUser("chain-user").password("{noop}secret").roles("USER");
        }
    }

    private static final String BASE = "http://127.0.0.1:8082";
    private static final String AUTH = "http://127.0.0.1:8080/auth";

    private static HttpServer oss;
    private static Process authServer;

    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private DubboDynamicUtils dubboDynamicUtils;
    @Autowired
    private AuthenticationUtils authenticationUtils;
    @Autowired
    private UserDetailServiceSzss userDetailService;

    @BeforeAll
    static void startOssAndTheAuthServer() throws Exception {
        // The auth server runs as its own process on Dubbo port 20880, so tokens can be checked
        // remotely.
        oss = OssStub.start(9002);
        authServer = TestPrograms.start("001_core", 20880);
    }

    @AfterAll
    static void stop() {
        TestPrograms.stop(authServer);
        oss.stop(0);
    }

    @BeforeEach
    void rows() {
        // Clears all five tables before inserting, so the ids and list order are the same in every
        // test. Employee 2's ParentID points at employee 1, and Gender, Nation and HighEdu hold
        // code ids 1, 2 and 3.
        for (String table : new String[]{"md_Employee", "md_Organization", "md_Position", "md_Codes", "md_Job"}) {
            jdbcTemplate.update("DELETE FROM " + table);
        }
        jdbcTemplate.update("INSERT INTO md_Organization(OrgID,OrgTitle) VALUES (1,'总部')");
        jdbcTemplate.update("INSERT INTO md_Position(PostID,Title,OrgID) VALUES (1,'开发',1)");
        jdbcTemplate.update("INSERT INTO md_Codes(ID,Title) VALUES (1,'男'),(2,'汉族'),(3,'本科')");
        jdbcTemplate.update("INSERT INTO md_Job(ID,Title) VALUES (1,'工程师')");
        jdbcTemplate.update("INSERT INTO md_Employee(EmpID,EmpNo,AliasName,RealName,OrgID,PostID,ParentID,Gender,Nation,HighEdu,MobileNo)"
                + " VALUES (1,'E001','松果','王一',1,1,NULL,1,2,3,'13900000001'),(2,'E002','榛子','李二',1,1,1,1,2,3,'13900000002')");
    }

    /**
     * Logs a fresh user in at the auth server by AJAX and returns the token from the cookie it
     * sets.
     */
    private static String loginToken() throws Exception {
        return cookie(post(AUTH + "/login", "username=user-" + UUID.randomUUID() + "&password=123", "X-Requested-With", "XMLHttpRequest"),
                CookieManageLogoutHandler.COOKIE_TOKEN);
    }

    private static String tokenCookie(String token) {
        return CookieManageLogoutHandler.COOKIE_TOKEN + "=" + token;
    }

    @Test
    void listsAnswerTheirRowsWithoutLogin() throws Exception {
        // Lists answer without login, and data holds each list as a JSON array whose first two
        // entries are employees 1 and 2.
        assertEquals("王一", data(get(BASE + "/employee/list").body()).getJSONObject(0).getString("realName"));
        assertEquals("13900000002", data(get(BASE + "/employee/list").body()).getJSONObject(1).getString("mobile"));
        assertEquals("总部", data(get(BASE + "/organization/list").body()).getJSONObject(0).getString("orgTitle"));
        assertEquals("开发", data(get(BASE + "/position/list").body()).getJSONObject(0).getString("title"));
        assertEquals(3, data(get(BASE + "/hrcode/list").body()).size());
        assertEquals("工程师", data(get(BASE + "/job/list").body()).getJSONObject(0).getString("title"));
    }

    private static JSONArray data(String body) {
        return JSON.parseObject(body).getJSONArray("data");
    }

    @Test
    void detailJoinsOrganizationParentAndCodes() throws Exception {
        // Employee 2's detail joins its organization title, its parent's alias name and the text
        // for each code id; an unknown id answers data null.
        JSONObject detail = JSON.parseObject(get(BASE + "/employee/detail/2").body()).getJSONObject("data");
        assertEquals("总部", detail.getString("orgTitle"));
        assertEquals("松果", detail.getString("parentAliasName"));
        assertEquals("男", detail.getString("genderText"));
        assertEquals("汉族", detail.getString("nationText"));
        assertEquals("本科", detail.getString("highEduText"));
        assertNull(JSON.parseObject(get(BASE + "/employee/detail/99").body()).get("data"));
    }

    @Test
    void loginGoesThroughTheAuthServerAndBackToTheSavedPage() throws Exception {
        String backUrl = URLEncoder.encode(BASE + "/authentication/selftoken", "utf-8");
        // An unauthenticated request for a protected page goes to /authentication/require, and its
        // session remembers the page.
        var asked = get(BASE + "/filestore/upload");
        assertEquals(BASE + "/authentication/require", location(asked));
        String session = "JSESSIONID=" + cookie(asked, "JSESSIONID");
        assertEquals("http://localhost:8080/auth/login.html?redirect_url=" + backUrl,
                location(get(BASE + "/authentication/require", "Cookie", session)));

        // Coming back with a valid token in that session logs it in and redirects to the page
        // first asked for.
        var login = get(BASE + "/authentication/selftoken?token=" + loginToken(), "Cookie", session);
        assertEquals(BASE + "/filestore/upload", location(login));

        // A dingDingCode on the first request makes require send the browser to the auth server's
        // DingTalk login instead, with the code still URL-encoded.
        var dingding = get(BASE + "/filestore/upload?dingDingCode=c1%3D%3D");
        String dingdingSession = "JSESSIONID=" + cookie(dingding, "JSESSIONID");
        assertEquals("http://localhost:8080/auth/authentication/dingding?dingDingCode=c1%3D%3D&redirect_url=" + backUrl,
                location(get(BASE + "/authentication/require", "Cookie", dingdingSession)));

        // An invalid token without a session answers 401 with JSON success false.
        var invalid = get(BASE + "/authentication/selftoken?token=invalid-token");
        assertEquals(401, invalid.statusCode());
        assertFalse(JSON.parseObject(invalid.body()).getBoolean("success"));
    }

    @Test
    void formLoginTakesTheChainsUsersAndTheRequestsProvider() throws Exception {
        // The chain user's credentials, posted to require, log in and redirect to the site root.
        assertEquals(BASE + "/", location(post(BASE + "/authentication/require", "username=chain-user&password=secret")));

        String token = loginToken();
        // loadUserByUsername reads the provider from the current request, so a mock request is
        // bound to the thread. With provider_token the name is a token, and the loaded user's
        // username is that token.
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setParameter("provider", "provider_token");
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
        try {
            assertEquals(token, userDetailService.loadUserByUsername(token).getUsername());
        } finally {
            // Unbound in finally so the mock request does not leak into later code on this thread.
            RequestContextHolder.resetRequestAttributes();
        }
    }

    @Test
    void uploadsStoreInOssForATokenCookieAndLogoutInvalidatesTheToken() throws Exception {
        String token = loginToken();
        byte[] content = ("file-" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8);
        // With dir docs, the answer is a URL on the stub host under docs/ that keeps .txt. The
        // stub keeps objects under the bucket prefix plus the URL path, and the stored bytes must
        // match.
        String url = JSON.parseObject(upload("/filestore/upload", "docs", content, token)).getString("data");
        assertTrue(url.startsWith("http://cynetix.localhost:9002/docs/") && url.endsWith(".txt"), url);
        assertArrayEquals(content, OssStub.OBJECTS.get("cynetix/" + url.substring("http://cynetix.localhost:9002/".length())));

        // The ueditor endpoint answers in its own shape: state, original name, type with its dot,
        // byte size, and, with an empty dir, a URL under upload/.
        JSONObject ueditor = JSON.parseObject(upload("/filestore/upload/ueditor", "", content, token));
        assertEquals("SUCCESS", ueditor.getString("state"));
        assertEquals("a.txt", ueditor.getString("original"));
        assertEquals(".txt", ueditor.getString("type"));
        assertEquals(content.length, ueditor.getIntValue("size"));
        assertTrue(ueditor.getString("url").startsWith("http://cynetix.localhost:9002/upload/"));

        assertEquals("user-", authenticationUtils.getRealLoginInfo(token).getUsername().substring(0, 5));

        // the token cookie logs the session in, the session logs out
        String session = "JSESSIONID=" + cookie(get(BASE + "/filestore/upload", "Cookie", tokenCookie(token)), "JSESSIONID");
        get(BASE + "/logout", "Cookie", session, "X-Requested-With", "XMLHttpRequest");
        // Logging that session out must invalidate the token itself, so the same token cookie
        // afterwards ends at require again.
        assertFalse(dubboDynamicUtils.getProxy(AuthTokenService.class).verifyToken(token).getValidity());
        assertEquals(BASE + "/authentication/require", location(get(BASE + "/filestore/upload", "Cookie", tokenCookie(token))));
    }

    /**
     * Builds a multipart/form-data body by hand: a dir field, a file part named a.txt as
     * text/plain, then the closing boundary. The random boundary cannot occur in the content.
     */
    private static String upload(String path, String dir, byte[] content, String token) throws Exception {
        String boundary = "----" + UUID.randomUUID();
        String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"dir\"\r\n\r\n" + dir + "\r\n"
                + "--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.txt\"\r\n"
                + "Content-Type: text/plain\r\n\r\n";
        byte[] start = head.getBytes(StandardCharsets.UTF_8);
        byte[] end = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        // The body length is the sum of the three parts; for content file- plus a UUID, which is
        // 41 bytes, it is the head's bytes plus 41 plus the closing line.
        byte[] body = new byte[start.length + content.length + end.length];
        System.arraycopy(start, 0, body, 0, start.length);
        System.arraycopy(content, 0, body, start.length, content.length);
        System.arraycopy(end, 0, body, start.length + content.length, end.length);
        return TestPrograms.send(HttpRequest.newBuilder(URI.create(BASE + path)).POST(HttpRequest.BodyPublishers.ofByteArray(body))
                .header("Content-Type", "multipart/form-data; boundary=" + boundary), "Cookie", tokenCookie(token)).body();
    }

    @Test
    void empServiceAnswersTheEmployee() {
        EmpService empService = dubboDynamicUtils.getProxy(EmpService.class);
        assertEquals("松果", empService.getById(1).getAliasName());
        // A column list loads only those columns, so RealName stays null. * loads them all, an
        // unknown id answers null, and a column aliased to another name is refused with a
        // RuntimeException.
        EmpOriginalInfo columns = empService.getById(2, "EmpID,AliasName");
        assertEquals("榛子", columns.getAliasName());
        assertNull(columns.getRealName());
        assertEquals("E002", empService.getByAliasName("榛子", "*").getEmpNo());
        assertNull(empService.getById(99));
        assertThrows(RuntimeException.class, () -> empService.getById(2, "EmpID,RealName AS AliasName"));
    }

    @Test
    void fullEmployeesDifferByTheirEmployeeFields() {
        // Two otherwise empty DTOs that differ only in empId must be unequal.
        EmployeeFullDTO first = new EmployeeFullDTO();
        EmployeeFullDTO second = new EmployeeFullDTO();
        first.setEmpId(1);
        second.setEmpId(2);
        assertNotEquals(first, second);
    }

    @Test
    void ossServiceStoresTheContent() {
        // The OSS service is taken from the alioss group; both the byte upload and the stream
        // upload must land in the stub under the bucket prefix plus the URL path.
        OssService ossService = dubboDynamicUtils.getProxy(OssService.class, "alioss");
        byte[] content = "dubbo upload".getBytes(StandardCharsets.UTF_8);
        String url = ossService.upload(content);
        assertArrayEquals(content, OssStub.OBJECTS.get("cynetix/" + url.substring("http://cynetix.localhost:9002/".length())));
        String streamUrl = ossService.upload(new ByteArrayInputStream(content));
        assertTrue(OssStub.OBJECTS.containsKey("cynetix/" + streamUrl.substring("http://cynetix.localhost:9002/".length())));
    }
}
