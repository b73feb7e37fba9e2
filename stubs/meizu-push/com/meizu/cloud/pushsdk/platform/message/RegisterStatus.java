// Stand-in for Meizu push RegisterStatus.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus {
    /**
     * Only the push id, with no result code as in the real status.
     */
    private String pushId;

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }
}
