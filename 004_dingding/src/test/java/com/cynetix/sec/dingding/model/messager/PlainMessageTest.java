/*
 * A plain message has type text, and messageBody reads the content current at call time, not the
 * constructor's.
 */
package com.cynetix.sec.dingding.model.messager;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PlainMessageTest {

    @Test
    void bodyIsBuiltFromTheCurrentContent() {
        PlainMessage message = new PlainMessage("a");
        assertEquals("text", message.getMsgType());
        message.setContent("b");
        assertEquals("b", message.messageBody().get("content"));
    }
}
