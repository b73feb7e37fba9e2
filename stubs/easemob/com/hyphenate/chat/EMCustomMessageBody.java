// Stand-in for the Easemob IM SDK: EMCustomMessageBody, an app-defined event with optional string parameters.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMCustomMessageBody extends EMMessageBody {
    private final String event;
    private Map<String, String> params = new HashMap<>();

    public EMCustomMessageBody(String event) {
        this.event = event;
    }

    public String event() {
        return event;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params != null ? params : new HashMap<>();
    }

    @Override
    EMMessageBody copy() {
        EMCustomMessageBody b = new EMCustomMessageBody(event);
        b.params = new HashMap<>(params);
        return b;
    }

    @Override
    public String toString() {
        return "custom:" + event;
    }
}
