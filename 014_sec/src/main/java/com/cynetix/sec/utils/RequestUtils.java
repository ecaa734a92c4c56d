package com.cynetix.sec.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.savedrequest.SavedRequest;

public class RequestUtils {
    private static final String HEADER_AJAX = "X-Requested-With";

    private static final String VALUE_AJAX = "XMLHttpRequest";

    private static final String NAME_AJAX_FLAG = "__ajax";

    public RequestUtils() {
    }

    public static Boolean isAjax(HttpServletRequest request) {
        return StringUtils.equalsIgnoreCase(request.getHeader("X-Requested-With"), "XMLHttpRequest") || request.getParameter("__ajax") != null;
    }

    public static Boolean isAjax(SavedRequest request) {
        String value = CollectionUtils.firstOrDefault(request.getHeaderValues("X-Requested-With"));
        return "XMLHttpRequest".equalsIgnoreCase(value);
    }
}
