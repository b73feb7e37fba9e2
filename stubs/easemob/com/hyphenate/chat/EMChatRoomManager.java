// Stand-in for the Easemob IM SDK: EMChatRoomManager. The app has no chat rooms, so joining one fails.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMError;
import com.hyphenate.EMValueCallBack;

public class EMChatRoomManager {
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }

    public void joinChatRoom(String roomId, EMValueCallBack<EMChatRoom> callBack) {
        if (callBack != null) callBack.onError(EMError.CHATROOM_INVALID_ID, "there are no chat rooms");
    }

    public void leaveChatRoom(String roomId) {
    }

    public void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
    }

    public void removeChatRoomListener(EMChatRoomChangeListener listener) {
    }
}
