/*
 * Checks the URL helpers. fetchDomain keeps scheme and host and adds the default port, 80 for http
 * and 443 for https. combinePath joins with exactly one slash. addQuery appends with & and leaves
 * the URL unchanged for an empty query.
 */
package com.cynetix.sec.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UrlUtilsTest {

    @Test
    void joinsUrlsAndQueries() {
        assertEquals("http://h:80", UrlUtils.fetchDomain("http://h/p?x=1"));
        assertEquals("https://h:443", UrlUtils.fetchDomain("https://h/p"));
        assertEquals("a/b", UrlUtils.combinePath("a/", "/b"));
        assertEquals("a/b", UrlUtils.combinePath("a", "b"));
        assertEquals("http://h?x=1&y=2", UrlUtils.addQuery("http://h?x=1", "y=2"));
        assertEquals("http://h", UrlUtils.addQuery("http://h", ""));
    }
}
