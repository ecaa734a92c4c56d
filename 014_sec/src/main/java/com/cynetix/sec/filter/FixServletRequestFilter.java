/*
 * Servlet filter that wraps each request so that the server name, server port and request URL
 * follow a "real-host" header when one is present, falling back to the container's values
 * otherwise. OncePerRequestFilter runs it once per request and @Order(1) places it early, so later
 * filters and controllers see the adjusted values. The wrapper reads the header again on every
 * name or port call, but builds the URL only once and caches it.
 */
package com.cynetix.sec.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 请求修正过滤器 主要作用为获得请求的IP或地址
 *
 */

@Component
@Order(1)
public class FixServletRequestFilter extends OncePerRequestFilter {

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        filterChain.doFilter(new HttpServletRequestWrapperFixed(request),response);
    }

    /**
     * request 修正
     */
    private class HttpServletRequestWrapperFixed extends HttpServletRequestWrapper {
        final static String HEADER_REAL_HOST = "real-host";
        private StringBuffer requestUrlBuffer = null;

        private HttpServletRequestWrapperFixed(HttpServletRequest request) {
            super(request);
        }

        @Override
        public String getServerName() {
            String result;
            // For a header "a.b:8443" the name is "a.b"; a header without a colon is used whole.
            String realHost = getHeader(HEADER_REAL_HOST);
            if (realHost != null && realHost.length() > 0) {
                result = realHost.split(":")[0];
            } else {
                result = super.getServerName();
            }
            return result;
        }

        @Override
        public int getServerPort() {
            int result;
            String realHost = getHeader(HEADER_REAL_HOST);
            if (realHost != null && realHost.length() > 0) {
                String arr[] = realHost.split(":");
                // The port is replaced only when the header has a part after the colon: "a.b:8443"
                // gives 8443, while "a.b" keeps the container's port. A non-numeric part makes
                // parseInt throw NumberFormatException.
                if (arr.length > 1) {
                    result = Integer.parseInt(arr[1]);
                } else {
                    result = super.getServerPort();
                }
            } else {
                result = super.getServerPort();
            }
            return result;
        }

        @Override
        public StringBuffer getRequestURL() {
            // Built on the first call; later calls return the same StringBuffer instance, so
            // anything appended to it by a caller is seen by later callers.
            if (requestUrlBuffer == null) {
                StringBuffer buffer = super.getRequestURL();
                String realHost = getHeader(HEADER_REAL_HOST);
                if (realHost != null && realHost.length() > 0) {
                    // Built from the scheme, "://", the raw header and the URI, so the host and
                    // port come from the header and the query string is left out.
                    requestUrlBuffer = new StringBuffer();
                    requestUrlBuffer.append(getScheme());
                    requestUrlBuffer.append("://");
                    requestUrlBuffer.append(realHost);
                    requestUrlBuffer.append(getRequestURI());
                } else {
                    requestUrlBuffer = buffer;
                }
            }
            return requestUrlBuffer;
        }
    }
}
