/*
 * Starts the auth server on its fixed port and drives it over HTTP and Dubbo. It covers form login
 * by AJAX and by page, redirect limits, the DingTalk code login, token cookies and sessions,
 * logout, the Dubbo token and user services, and a scratch main program. Form logins use a fresh
 * random username, and the tests show any such user is accepted with password 123, so tests share
 * no accounts. Results are checked in the responses and in the token_info table through
 * JdbcTemplate.
 */
package com.cynetix.sec.auth.server.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static stubs.TestPrograms.cookie;
import static stubs.TestPrograms.get;
import static stubs.TestPrograms.location;
import static stubs.TestPrograms.post;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynetix.sec.auth.server.core.config.security.SzssUserDetail;
import com.cynetix.sec.auth.server.core.constants.AuthenticationConfig;
import com.cynetix.sec.auth.server.core.rest.Test;
import com.cynetix.sec.auth.server.core.service.impl.LocalCacheToken;
import com.cynetix.sec.authserver.api.model.AuthUserInfo;
import com.cynetix.sec.authserver.api.model.TokenDO;
import com.cynetix.sec.authserver.api.service.AuthConfigService;
import com.cynetix.sec.authserver.api.service.AuthTokenService;
import com.cynetix.sec.authserver.api.service.AuthUserService;
import com.cynetix.sec.utils.DubboDynamicUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * BASE assumes the configured port is 8080 with context path /auth, which DEFINED_PORT makes the
 * server bind.
 */
@SpringBootTest(classes = AuthServerApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT)
class AuthServerApplicationTest {

    private static final String BASE = "http://127.0.0.1:8080/auth";
    /**
     * With this header set to XMLHttpRequest, login answers JSON; without it, login answers a page
     * or a redirect.
     */
    private static final String AJAX = "X-Requested-With";

    @Autowired
    private ApplicationContext context;
    @Autowired
    private JdbcTemplate jdbcTemplate;
    @Autowired
    private DubboDynamicUtils dubboDynamicUtils;

    /**
     * SpringBootTest starts the context without calling main, so the static hand-over is repeated
     * here before each test for LocalCacheToken's use.
     */
    @BeforeEach
    void handOverContext() {
        // as AuthServerApplication.main does
        LocalCacheToken.setApplicationContext(context);
    }

    private static String newUser() {
        return "user-" + UUID.randomUUID();
    }

    private HttpResponse<String> login(String form, String... headers) throws Exception {
        return post(BASE + "/login", form, headers);
    }

    @org.junit.jupiter.api.Test
    void formLoginIssuesSavesAndReusesTheToken() throws Exception {
        // The redirect_url arrives URL-encoded, and the page must render a form that posts to
        // login and carries a redirect_url field.
        HttpResponse<String> loginPage = get(BASE + "/login.html?redirect_url=http%3A%2F%2Fapp%2Fpage");
        assertEquals(200, loginPage.statusCode());
        assertTrue(loginPage.body().contains("action=\"login\"") && loginPage.body().contains("name=\"redirect_url\""));

        String user = newUser();
        // AJAX login answers JSON whose data is the allowed redirect target, sets the token
        // cookie, and stores the token with status 1 (STATUS_VALID) for this user under the
        // default form provider.
        HttpResponse<String> ajax = login("username=" + user + "&password=123&redirect_url=http://localhost:8082/page", AJAX, "XMLHttpRequest");
        JSONObject body = JSON.parseObject(ajax.body());
        assertTrue(body.getBoolean("success"));
        assertEquals("http://localhost:8082/page", body.getString("data"));
        String token = cookie(ajax, AuthenticationConfig.COOKIE_TOKEN);
        assertEquals(1, jdbcTemplate.queryForObject("SELECT status FROM token_info WHERE token=? AND username=? AND provider=?",
                Integer.class, token, user, AuthenticationConfig.PROVIDER_FORM_DEFAULT));

        // A second page login for the same user gets the same token appended to the redirect. The
        // body holds the address JSON-escaped, with each slash written as \/.
        HttpResponse<String> page = login("username=" + user + "&password=123&redirect_url=http://localhost:8082/page");
        assertTrue(page.body().contains("http:\\/\\/localhost:8082\\/page?token=" + token), page.body());
    }

    @org.junit.jupiter.api.Test
    void wrongPasswordOrProviderFails() throws Exception {
        // A bad password fails both ways: AJAX answers success false, and a page request gets a
        // 302 back to the caller's page with an errorMsg query.
        JSONObject ajax = JSON.parseObject(login("username=" + newUser() + "&password=bad", AJAX, "XMLHttpRequest").body());
        assertFalse(ajax.getBoolean("success"));

        HttpResponse<String> page = login("username=" + newUser() + "&password=bad&redirect_url=http://localhost:8082/page");
        assertEquals(302, page.statusCode());
        assertTrue(location(page).startsWith("http://localhost:8082/page?errorMsg="), location(page));

        // the provider parameter picks the user service: dingDing does not know this user
        JSONObject other = JSON.parseObject(login("username=" + newUser() + "&password=123&provider=" + AuthenticationConfig.PROVIDER_DINGDING_TOKEN,
                AJAX, "XMLHttpRequest").body());
        assertFalse(other.getBoolean("success"));
    }

    @org.junit.jupiter.api.Test
    void redirectsGoOnlyToRelativeAddressesAndTheAllowedHosts() throws Exception {
        // A redirect_url on a host that is not allowed is never followed. AJAX login answers data
        // "/", neither the page answer nor the failed-login redirect mentions the host, and
        // validate answers no Location header at all.
        String elsewhere = "redirect_url=http://elsewhere.example/page";
        String user = newUser();
        HttpResponse<String> ajax = login("username=" + user + "&password=123&" + elsewhere, AJAX, "XMLHttpRequest");
        assertEquals("/", JSON.parseObject(ajax.body()).getString("data"));
        assertFalse(login("username=" + user + "&password=123&" + elsewhere).body().contains("elsewhere"));
        assertFalse(location(login("username=" + user + "&password=bad&" + elsewhere)).contains("elsewhere"));

        String tokenCookie = AuthenticationConfig.COOKIE_TOKEN + "=" + cookie(ajax, AuthenticationConfig.COOKIE_TOKEN);
        assertNull(location(get(BASE + "/login/validate?" + elsewhere, "Cookie", tokenCookie)));
    }

    @org.junit.jupiter.api.Test
    void usersOfOneProviderDifferByName() {
        // The two users differ only in username, and equals must tell them apart.
        assertNotEquals(new SzssUserDetail("a", "p", List.of(), "x"), new SzssUserDetail("b", "p", List.of(), "x"));
    }

    @org.junit.jupiter.api.Test
    void dingdingCodeLogsInAndUnknownCodeFails() throws Exception {
        // Clears token rows that earlier runs left for this username, so every run starts from the
        // same table state.
        jdbcTemplate.update("DELETE FROM token_info WHERE username='code_dingding_128'");
        // code_dingding_128 is a code the dingDing user service knows, and the token it gets must
        // be stored under the dingDing provider.
        HttpResponse<String> ok = get(BASE + "/authentication/dingding?dingDingCode=code_dingding_128&redirect_url=http://localhost:8082/", AJAX, "XMLHttpRequest");
        assertTrue(JSON.parseObject(ok.body()).getBoolean("success"), ok.body());
        assertEquals(AuthenticationConfig.PROVIDER_DINGDING_TOKEN, jdbcTemplate.queryForObject(
                "SELECT provider FROM token_info WHERE token=?", String.class, cookie(ok, AuthenticationConfig.COOKIE_TOKEN)));

        HttpResponse<String> bad = get(BASE + "/authentication/dingding?dingDingCode=unknown", AJAX, "XMLHttpRequest");
        assertFalse(JSON.parseObject(bad.body()).getBoolean("success"));
    }

    @org.junit.jupiter.api.Test
    void tokenCookieLogsInUntilTheTokenIsInvalidAlsoAfterACacheRefresh() throws Exception {
        String token = cookie(login("username=" + newUser() + "&password=123", AJAX, "XMLHttpRequest"), AuthenticationConfig.COOKIE_TOKEN);
        String tokenCookie = AuthenticationConfig.COOKIE_TOKEN + "=" + token;

        // refreshToken must succeed for a valid token, and validate afterwards still redirects
        // with the token appended, so the token survives the refresh.
        assertTrue(JSON.parseObject(get(BASE + "/login/refreshToken", "Cookie", tokenCookie).body()).getBoolean("success"));
        HttpResponse<String> validate = get(BASE + "/login/validate?redirect_url=http://localhost:8082/back", "Cookie", tokenCookie);
        assertEquals("http://localhost:8082/back?token=" + token, location(validate));

        // Only the session cookie from validate is kept, so the next request carries no token at
        // all.
        String session = "JSESSIONID=" + cookie(validate, "JSESSIONID");
        // Marking the token invalid through the service also ends the session it logged in:
        // validate then redirects to the login page.
        context.getBean(AuthTokenService.class).updateTokenStatus(token, TokenDO.STATUS_UNVALID);
        HttpResponse<String> loggedOut = get(BASE + "/login/validate?redirect_url=http://localhost:8082/back", "Cookie", session);
        assertTrue(location(loggedOut).endsWith("/auth/login.html"), location(loggedOut));
    }

    @org.junit.jupiter.api.Test
    void testEndpointAnswersItsServiceExceptionAndLogoutAnswersJson() throws Exception {
        String token = cookie(login("username=" + newUser() + "&password=123", AJAX, "XMLHttpRequest"), AuthenticationConfig.COOKIE_TOKEN);
        String tokenCookie = AuthenticationConfig.COOKIE_TOKEN + "=" + token;
        // /test answers JSON with success false and the message of the exception its service
        // throws.
        JSONObject test = JSON.parseObject(get(BASE + "/test", "Cookie", tokenCookie).body());
        assertFalse(test.getBoolean("success"));
        assertEquals("这是测试的异常", test.getString("message"));

        HttpResponse<String> logout = get(BASE + "/logout", "Cookie", tokenCookie);
        assertEquals(200, logout.statusCode());
        assertEquals("成功", JSON.parseObject(logout.body()).getString("message"));
    }

    @org.junit.jupiter.api.Test
    void dubboServicesAnswerThroughTheRegistry() {
        // The proxies come through the Dubbo registry, so the remote services are exercised, not
        // only the local beans.
        AuthConfigService configService = dubboDynamicUtils.getProxy(AuthConfigService.class);
        assertEquals("http://localhost:8080/auth/login.html", configService.formLoginUrl());
        assertEquals("http://localhost:8080/auth/authentication/dingding", configService.dingdingLoginUrl());

        AuthTokenService tokenService = dubboDynamicUtils.getProxy(AuthTokenService.class);
        TokenDO tokenDO = new TokenDO();
        tokenDO.setToken(UUID.randomUUID().toString());
        tokenDO.setUsername(newUser());
        tokenDO.setProvider(AuthenticationConfig.PROVIDER_FORM_DEFAULT);
        // Saves a token directly, then checks lookup by token, lookup by username per provider
        // (null under a provider it was not saved for), verification before and after it is marked
        // invalid, and Not Found for an unknown token.
        tokenService.saveToken(tokenDO);
        assertEquals(tokenDO.getUsername(), tokenService.getTokenInfo(tokenDO.getToken()).getUsername());
        assertEquals(tokenDO.getToken(), tokenService.findFirstByUsername(tokenDO.getUsername(), AuthenticationConfig.PROVIDER_FORM_DEFAULT).getToken());
        assertNull(tokenService.findFirstByUsername(tokenDO.getUsername(), AuthenticationConfig.PROVIDER_DINGDING_TOKEN));
        assertTrue(tokenService.verifyToken(tokenDO.getToken()).getValidity());
        tokenService.updateTokenStatus(tokenDO.getToken(), TokenDO.STATUS_UNVALID);
        assertFalse(tokenService.verifyToken(tokenDO.getToken()).getValidity());
        assertEquals("Not Found", tokenService.verifyToken("no-such-token").getStatusDesc());

        // Each pair names a user service group and a value to load. Loading by name and loading by
        // the given value must agree: either both null or both with the same username. For
        // provider_token, the value is the token just saved.
        for (String[] given : new String[][]{{"provider_form_default", "alice"}, {"dingDing", "code_dingding_128"}, {"provider_token", tokenDO.getToken()}}) {
            AuthUserService userService = dubboDynamicUtils.getProxy(AuthUserService.class, given[0]);
            AuthUserInfo byName = userService.loadUserInfoByName(given[1]);
            AuthUserInfo byGive = userService.loadUserInfoByGive(given[1]);
            if (byName == null) {
                assertEquals(null, byGive, given[0]);
            } else {
                assertEquals(byName.getUsername(), byGive.getUsername(), given[0]);
            }
        }
        // The dingDing group must really know the code, so the loop above cannot pass on two nulls
        // alone.
        assertNotNull(dubboDynamicUtils.getProxy(AuthUserService.class, "dingDing").loadUserInfoByGive("code_dingding_128"));
    }

    @org.junit.jupiter.api.Test
    void scratchMainPrintsTheEncodedData() throws Exception {
        // System.out is swapped for a UTF-8 buffer while main runs and restored in finally, so a
        // failing main does not leave later output captured.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "utf-8"));
        try {
            Test.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Main's first two lines start with dataString: and dataEncoded:. The encoded part is
        // trimmed of trailing whitespace, such as a carriage return, and must Base64-decode, read
        // as UTF-8, back to the data.
        String[] lines = buffer.toString("utf-8").split("\n");
        String data = lines[0].substring("dataString:".length());
        String encoded = lines[1].substring("dataEncoded:".length()).trim();
        assertEquals(data, new String(Base64.getDecoder().decode(encoded), StandardCharsets.UTF_8));
    }
}
