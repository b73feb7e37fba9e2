// Stand-in for the Easemob IM SDK: EMConversation, the messages of one chat kept in time order, with their unread state.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    public enum EMSearchDirection {
        UP, DOWN
    }

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();
    private String extField = "";

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type == EMConversationType.GroupChat;
    }

    public String getExtField() {
        return extField;
    }

    public void setExtField(String ext) {
        this.extField = ext;
    }

    /** Adds the message in time order (a message with the same id replaces the stored one). */
    public synchronized void appendMessage(EMMessage message) {
        int old = indexOf(message.getMsgId());
        if (old >= 0) messages.remove(old);
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) i--;
        messages.add(i, message);
    }

    public synchronized boolean updateMessage(EMMessage message) {
        int i = indexOf(message.getMsgId());
        if (i < 0) return false;
        messages.set(i, message);
        return true;
    }

    private int indexOf(String msgId) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) return i;
        }
        return -1;
    }

    /**
     * Copies every message the conversation holds, while the SDK returns only the messages already
     * loaded into memory.
     */
    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized EMMessage getMessage(String msgId, boolean markAsRead) {
        int i = indexOf(msgId);
        if (i < 0) return null;
        EMMessage m = messages.get(i);
        if (markAsRead) m.setUnread(false);
        return m;
    }

    public synchronized int getUnreadMsgCount() {
        int n = 0;
        for (EMMessage m : messages) {
            if (m.isUnread() && m.direct() == EMMessage.Direct.RECEIVE) n++;
        }
        return n;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage m : messages) m.setUnread(false);
    }

    public synchronized void removeMessage(String msgId) {
        int i = indexOf(msgId);
        if (i >= 0) messages.remove(i);
    }

    /**
     * Up to pageSize messages just older than startMsgId (the newest ones when it is null or empty),
     * oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        // Reads the same in-memory list as getAllMessages; the SDK reads older messages from its
        // local database.
        int end = messages.size();
        if (startMsgId != null && !startMsgId.isEmpty()) {
            int i = indexOf(startMsgId);
            if (i >= 0) end = i;
        }
        int start = Math.max(0, end - Math.max(pageSize, 0));
        return new ArrayList<>(messages.subList(start, end));
    }

    /** Up to maxCount messages before (UP) or after (DOWN) the time, nearest first taken, oldest first returned. */
    public synchronized List<EMMessage> searchMsgFromDB(long timeStamp, int maxCount, EMSearchDirection direction) {
        return search(null, timeStamp, maxCount, null, direction);
    }

    public synchronized List<EMMessage> searchMsgFromDB(EMMessage.Type type, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        return search(type, timeStamp, maxCount, from, direction);
    }

    private List<EMMessage> search(EMMessage.Type type, long timeStamp, int maxCount, String from, EMSearchDirection direction) {
        List<EMMessage> found = new ArrayList<>();
        boolean up = direction != EMSearchDirection.DOWN;
        if (up) {
            for (int i = messages.size() - 1; i >= 0 && found.size() < maxCount; i--) {
                EMMessage m = messages.get(i);
                if ((timeStamp < 0 || m.getMsgTime() <= timeStamp) && matches(m, type, from)) found.add(0, m);
            }
        } else {
            for (int i = 0; i < messages.size() && found.size() < maxCount; i++) {
                EMMessage m = messages.get(i);
                if ((timeStamp < 0 || m.getMsgTime() >= timeStamp) && matches(m, type, from)) found.add(m);
            }
        }
        return found;
    }

    private static boolean matches(EMMessage m, EMMessage.Type type, String from) {
        return (type == null || m.getType() == type) && (from == null || from.equals(m.getFrom()));
    }
}
