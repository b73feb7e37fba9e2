// Stand-in for the Easemob IM SDK: EMGroup (never made here; see EMGroupManager).
package com.hyphenate.chat;

public class EMGroup {
    private String groupName;
    private String owner;

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }
}
