/*
 * Declares two upload operations, from a byte array or a stream, each returning a String.
 */
package com.cynetix.sec.middle.api.service;

import java.io.InputStream;

public interface OssService {
    String upload(byte[] content);

    String upload(InputStream inputStream);
}
