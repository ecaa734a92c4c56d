/*
 * Builds a "text" message: the type goes to the parent constructor, and the body is a new map that
 * holds the current text under "content".
 */
package com.cynetix.sec.dingding.model.messager;

import java.util.HashMap;
import java.util.Map;

public class PlainMessage  extends AbstractDingMessage {
    private static final String MSG_TYPE = "text";

    private String content;

    public PlainMessage(String content){
        super(PlainMessage.MSG_TYPE);
        this.content = content;
    }

    @Override
    public Map messageBody() {
        HashMap<Object, Object> messageMap = new HashMap<>();
        // The body is built on each call, so a later setContent shows up, and a null text is
        // stored as a null value.
        messageMap.put("content",getContent());
        return messageMap;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
