// Stand-in for Xiaomi push MiPushMessage.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    /**
     * Holds only content, unlike the real message.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
