// Stand-in for Meizu push MzPushMessage.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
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
