/*
 * Base for chat messages: each subclass passes its message type to the constructor and builds its
 * payload as a raw Map.
 */
package com.cynetix.sec.dingding.model.messager;

import java.util.Map;

public abstract class AbstractDingMessage {
    private String msgType;

    public AbstractDingMessage(String msgType) {
        this.setMsgType(msgType);
    }

    public abstract Map messageBody();

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

}
