/*
 * Derives scheme, host and port origins, redirect URLs and joined URLs from strings and from
 * servlet or saved requests. Where a "real-host" header is present, its host and optional ":port"
 * replace the server's own name and port, so redirects and domains follow that header. combinePath
 * and addQuery are plain string joins, and getHeaders copies request headers into a map.
 */
package com.cynetix.sec.utils;

import com.alibaba.fastjson.JSON;

import java.net.URI;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.savedrequest.DefaultSavedRequest;
import org.springframework.security.web.savedrequest.SavedRequest;

public class UrlUtils {
    public static String fetchDomain(String url) {
        if (StringUtils.isEmpty(url)) {
            return null;
        }

        URI uri = URI.create(url);
        return String.format("%s://%s:%d", uri.getScheme(), uri.getHost(), uri.getPort()<0 ? ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80) : uri.getPort());
    }

    public static String getRedirectUrlFix(SavedRequest savedRequest) {
        // Only DefaultSavedRequest exposes the scheme, URI and query needed to rebuild the URL;
        // other kinds fall back to their own redirect URL.
        if (DefaultSavedRequest.class.isAssignableFrom(savedRequest.getClass())) {
            DefaultSavedRequest defaultSavedRequest = (DefaultSavedRequest)savedRequest;
            List<String> hostList = defaultSavedRequest.getHeaderValues("real-host");
            Integer port = "https".equalsIgnoreCase(defaultSavedRequest.getScheme()) ? 443 : 80;
            System.out.println("hostList:"+ JSON.toJSONString(hostList));
            if (null != hostList && hostList.size() > 0) {
                // "a.com:8443" gives host a.com and port 8443; without ":" the port stays at the
                // scheme default, and a non-numeric port throws NumberFormatException.
                String [] arr = hostList.get(0).split(":");
                String realHost = arr[0];
                if (arr.length > 1) {
                    port = Integer.parseInt(arr[1]);
                }
                return org.springframework.security.web.util.UrlUtils.buildFullRequestUrl(
                    defaultSavedRequest.getScheme(),
                    realHost,
                    port,
                    defaultSavedRequest.getRequestURI(),
                    defaultSavedRequest.getQueryString()
                );
            }
            return defaultSavedRequest.getRedirectUrl();
        }

        return savedRequest.getRedirectUrl();
    }

    public static String fetchDomain(HttpServletRequest request) {
        String realHost = request.getHeader("real-host");
        String host, result;
        String scheme = request.getScheme();
        Integer port = -1;
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(realHost)) {
            String [] arr = realHost.split(":");
            host = arr[0];
            if (arr.length > 1) {
                port = Integer.parseInt(arr[1]);
            }
        } else {
            host = request.getServerName();
            port = request.getServerPort();
        }

        if (port > -1) {
            result = String.format("%s://%s:%d", scheme, host, port);
        } else {
            result = String.format("%s://%s", scheme, host);
        }

        return result;
    }

    /**
     * 组合url及子链接为合法地址url
     * @param url 目录地址
     * @param subPath 子连接
     */
    public static String combinePath(String url, String subPath) {
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(subPath)) {
            return url;
        } else {
            // Keeps one slash at the junction: "a/" with "/b" and "a" with "b" both give "a/b";
            // only one leading slash of subPath is dropped.
            Boolean isEnd = url.endsWith("/");
            Boolean isStart = subPath.startsWith("/");
            if (isEnd && isStart) {
                return url + subPath.substring(1);
            } else if (!isEnd && !isStart) {
                return url + "/" + subPath;
            } else {
                return url + subPath;
            }
        }
    }


    /**
     * 增加查询参数
     */
    public static String addQuery(String sourceUrl, String queryString) {
        if (StringUtils.isEmpty(sourceUrl) || StringUtils.isEmpty(queryString)) {
            return sourceUrl;
        }

        StringBuilder builder = new StringBuilder(sourceUrl.length() + queryString.length() + 50);
        builder.append(sourceUrl);

        if (!sourceUrl.contains("?") && !queryString.startsWith("?")) {
            builder.append('?');
        }

        if (sourceUrl.contains("?")) {
            builder.append('&');
        }

        builder.append(queryString);
        return builder.toString();
    }


    public static HashMap<String, String> getHeaders(HttpServletRequest request) {
        Enumeration<String> enumeration = request.getHeaderNames();
        HashMap<String, String> resultMap = new HashMap<>();
        while (enumeration.hasMoreElements()) {
            String header = enumeration.nextElement();
            // getHeader yields only the first value of a repeated header, so later values are not
            // kept.
            resultMap.put(header, request.getHeader(header));
        }
        return resultMap;
    }


    /**
     * Prints sample addQuery results; an empty query leaves the URL unchanged.
     */
    public static void main(String[] args) {
        String url = "http://localhost:8080";
        System.out.println(addQuery(url, ""));
        System.out.println(addQuery(url, "name=lisi&age=30"));
        url = addQuery(url, "name=lisi&age=30");

        System.out.println(addQuery(url, "addr=芜湖"));
        System.out.println(fetchDomain(addQuery(url, "name=lisi&age=30")));
    }

}
