package com.cynetix.sec.utils;

import javax.servlet.http.HttpServletRequest;

import org.springframework.security.web.savedrequest.SavedRequest;

/**
 * Detects AJAX requests, for live servlet requests as well as requests saved by Spring Security.
 */
public class RequestUtils {
    private static final String HEADER_AJAX = "X-Requested-With";

    private static final String VALUE_AJAX = "XMLHttpRequest";

    private static final String NAME_AJAX_FLAG = "__ajax";

    /**
     * True when X-Requested-With equals XMLHttpRequest ignoring case, or when an __ajax parameter
     * is present with any value, even an empty one.
     */
    public static Boolean isAjax(HttpServletRequest request) {
        return StringUtils.equalsIgnoreCase(request.getHeader(HEADER_AJAX), VALUE_AJAX) || request.getParameter(NAME_AJAX_FLAG) != null;
    }

    public static Boolean isAjax(SavedRequest request) {
        // The saved-request check looks only at the header, not at __ajax; a null value compares
        // false.
        String value = CollectionUtils.firstOrDefault(request.getHeaderValues(HEADER_AJAX));
        return VALUE_AJAX.equalsIgnoreCase(value);
    }
}
