// Stand-in for the Easemob IM SDK: EMChatRoomChangeListener (there are no chat rooms in this replacement, so nothing calls it).
package com.hyphenate;

public interface EMChatRoomChangeListener {
}
