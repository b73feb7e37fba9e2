// Stand-in for vivo push UPSNotificationMessage.
package com.vivo.push.model;

/**
 * Holds only content, unlike vivo's.
 */
public class UPSNotificationMessage {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
