/*
 * Checks shared rules with Spring mock servlet objects and no application context: rewriting by
 * the real-host header, URL and file path joining, date formatting from several threads, and how
 * SimpleDTO and GlobalExceptionHandler encode outcomes.
 */
package com.cynetix.sec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cynetix.sec.constant.CodeEnum;
import com.cynetix.sec.exception.GlobalExceptionHandler;
import com.cynetix.sec.exception.ServiceException;
import com.cynetix.sec.filter.FixServletRequestFilter;
import com.cynetix.sec.model.dto.SimpleDTO;
import com.cynetix.sec.utils.CommonUtils;
import com.cynetix.sec.utils.PathUtils;
import com.cynetix.sec.utils.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.web.PortResolverImpl;
import org.springframework.security.web.savedrequest.DefaultSavedRequest;

class CommonRulesTest {

    /**
     * MockFilterChain records the request the filter passed on, so the filter's forwarded request
     * is returned, possibly a wrapper, not the mock itself.
     */
    private static HttpServletRequest filtered(MockHttpServletRequest request) throws Exception {
        MockFilterChain chain = new MockFilterChain();
        new FixServletRequestFilter().doFilter(request, new MockHttpServletResponse(), chain);
        return (HttpServletRequest) chain.getRequest();
    }

    @Test
    void realHostReplacesTheRequestsHostAndPort() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/authentication/require");
        request.setServerName("127.0.0.1");
        request.setServerPort(8082);
        request.addHeader("real-host", "example.com:9000");
        HttpServletRequest fixed = filtered(request);
        assertEquals("http://example.com:9000/authentication/require", fixed.getRequestURL().toString());
        assertEquals("example.com", fixed.getServerName());
        assertEquals(9000, fixed.getServerPort());

        MockHttpServletRequest plain = new MockHttpServletRequest("GET", "/a");
        plain.setServerPort(8082);
        assertEquals("http://localhost:8082/a", filtered(plain).getRequestURL().toString());
    }

    @Test
    void savedRequestUrlFollowsRealHost() {
        // DefaultSavedRequest keeps the request's headers, so getRedirectUrlFix can rebuild the
        // URL from real-host and append the query after a question mark.
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/filestore/upload");
        request.setQueryString("a=1");
        request.addHeader("real-host", "example.com:9000");
        assertEquals("http://example.com:9000/filestore/upload?a=1",
                UrlUtils.getRedirectUrlFix(new DefaultSavedRequest(request, new PortResolverImpl())));

        // A real-host without a port gives a URL with no port, while the scheme still comes from
        // the request.
        MockHttpServletRequest https = new MockHttpServletRequest("GET", "/filestore/upload");
        https.setScheme("https");
        https.addHeader("real-host", "example.com");
        assertEquals("https://example.com/filestore/upload",
                UrlUtils.getRedirectUrlFix(new DefaultSavedRequest(https, new PortResolverImpl())));
    }

    @Test
    void urlAndPathJoins() {
        // addQuery uses a question mark when the URL has no query yet and an ampersand otherwise.
        assertEquals("http://h/p?a=1", UrlUtils.addQuery("http://h/p", "a=1"));
        assertEquals("http://h/p?a=1&b=2", UrlUtils.addQuery("http://h/p?a=1", "b=2"));
        // fetchDomain writes the scheme's default port, 80 or 443, when the URL gives none.
        assertEquals("http://h:80", UrlUtils.fetchDomain("http://h/p"));
        assertEquals("https://h:443", UrlUtils.fetchDomain("https://h/p"));
        assertEquals("http://h/ctx/x", UrlUtils.combinePath("http://h/ctx/", "/x"));
        assertEquals("docs/20260101/f.txt", PathUtils.filePathCombine("docs", "20260101", "f.txt"));
        // Extra slashes go: docs/, /a// and b.txt join as docs/a/b.txt.
        assertEquals("docs/a/b.txt", PathUtils.filePathCombine("docs/", "/a//", "b.txt"));
        // The extension runs from the last dot, dot included, so the dot in a.b is ignored; no dot
        // gives an empty string.
        assertEquals(".txt", PathUtils.getFileExt("a.b/c.txt"));
        assertEquals("", PathUtils.getFileExt("noext"));
    }

    @Test
    void datesFormatRightFromSeveralThreads() throws Exception {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<>();
        // Dates are one week apart, e.g. i = 1 is 604,800,000 ms after the epoch; each expected
        // string comes from a fresh formatter in the default time zone, so any mismatch across the
        // four threads fails the test.
        for (int i = 0; i < 2000; i++) {
            Date date = new Date(i * 7 * 86_400_000L);
            String expected = new SimpleDateFormat("yyyy-MM-dd").format(date);
            results.add(pool.submit(() -> expected.equals(CommonUtils.dateString(date))));
        }
        for (Future<Boolean> result : results) {
            // get rethrows any exception from the task.
            assertTrue(result.get());
        }
        pool.shutdown();
    }

    @Test
    void responsesCarryTheCodeOfTheOutcome() {
        SimpleDTO<String> ok = new SimpleDTO<>("data");
        assertTrue(ok.getSuccess());
        assertEquals(CodeEnum.SUCCESS.code(), ok.getCode());

        GlobalExceptionHandler handler = new GlobalExceptionHandler();
        // The response keeps both the ServiceException's code and its message.
        SimpleDTO unlogin = handler.handler(new ServiceException("未能获取身份信息", CodeEnum.UNLOGIN));
        assertEquals(CodeEnum.UNLOGIN.code(), unlogin.getCode());
        assertEquals("未能获取身份信息", unlogin.getMessage());
        // Any other exception gives a failed response carrying that exception's message.
        SimpleDTO failure = handler.defaultExceptionHandler(new IllegalStateException("boom"));
        assertFalse(failure.getSuccess());
        assertEquals("boom", failure.getMessage());
    }
}
