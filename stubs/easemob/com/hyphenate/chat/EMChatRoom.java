// Stand-in for the Easemob IM SDK: EMChatRoom (never made here; see EMChatRoomManager).
package com.hyphenate.chat;

public class EMChatRoom {
    private String name;

    public String getName() {
        return name;
    }
}
