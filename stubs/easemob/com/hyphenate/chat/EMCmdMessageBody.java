// Stand-in for the Easemob IM SDK: EMCmdMessageBody, a command message that is not shown.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {
    private final String action;
    private boolean deliverOnlineOnly;

    public EMCmdMessageBody(String action) {
        this.action = action;
    }

    public String action() {
        return action;
    }

    public void deliverOnlineOnly(boolean onlineOnly) {
        deliverOnlineOnly = onlineOnly;
    }

    public boolean isDeliverOnlineOnly() {
        return deliverOnlineOnly;
    }

    @Override
    EMMessageBody copy() {
        EMCmdMessageBody b = new EMCmdMessageBody(action);
        b.deliverOnlineOnly = deliverOnlineOnly;
        return b;
    }
}
