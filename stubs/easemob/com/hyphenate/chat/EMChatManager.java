// Stand-in for the Easemob IM SDK: EMChatManager. There is no IM server: every user's conversations are kept in memory on this
// device, and a one-to-one message sent to another user is put straight into that user's conversation with the sender.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.exceptions.HyphenateException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** user id -> (conversation id -> conversation) */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    private synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> map = store.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            store.put(user, map);
        }
        return map;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) return EMConversation.EMConversationType.GroupChat;
        if (chatType == EMMessage.ChatType.ChatRoom) return EMConversation.EMConversationType.ChatRoom;
        return EMConversation.EMConversationType.Chat;
    }

    private synchronized EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type) {
        Map<String, EMConversation> map = conversationsOf(user);
        EMConversation c = map.get(id);
        if (c == null) {
            c = new EMConversation(id, type);
            map.put(id, c);
        }
        return c;
    }

    /** The logged-in user's conversation, or null if there is none. */
    public EMConversation getConversation(String id) {
        String user = client.getCurrentUser();
        if (user == null || id == null) return null;
        synchronized (this) {
            return conversationsOf(user).get(id);
        }
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = getConversation(id);
        if (c != null || !createIfNotExists || id == null || client.getCurrentUser() == null) return c;
        return conversationOf(client.getCurrentUser(), id, type != null ? type : EMConversation.EMConversationType.Chat);
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = client.getCurrentUser();
        if (user == null) return new HashMap<>();
        return new LinkedHashMap<>(conversationsOf(user));
    }

    public synchronized int getUnreadMessageCount() {
        int n = 0;
        for (EMConversation c : getAllConversations().values()) n += c.getUnreadMsgCount();
        return n;
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        String user = client.getCurrentUser();
        if (user == null) return false;
        // The deleteMessages flag is ignored in this stub, so the conversation and its messages go
        // either way, while the library keeps the stored messages when the flag is false.
        return conversationsOf(user).remove(id) != null;
    }

    public EMMessage getMessage(String msgId) {
        for (EMConversation c : getAllConversations().values()) {
            EMMessage m = c.getMessage(msgId, false);
            if (m != null) return m;
        }
        return null;
    }

    /** Stores the message in the logged-in user's conversation without sending it. */
    public void saveMessage(EMMessage message) {
        String user = client.getCurrentUser();
        if (user == null || message == null || message.conversationId() == null) return;
        conversationOf(user, message.conversationId(), typeOf(message.getChatType())).appendMessage(message);
    }

    public boolean updateMessage(EMMessage message) {
        EMConversation c = message != null ? getConversation(message.conversationId()) : null;
        return c != null && c.updateMessage(message);
    }

    /**
     * Runs on the caller's thread and calls back before returning, unlike the library, which sends
     * through its server and calls back later; group and chat-room messages are only stored
     * locally.
     */
    public void sendMessage(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        String user = client.getCurrentUser();
        String peer = message.conversationId();
        if (user == null || peer == null || message.getBody() == null) {
            message.setStatus(EMMessage.Status.FAIL);
            int code = user == null ? EMError.USER_NOT_LOGIN : EMError.MESSAGE_INVALID;
            if (callback != null) callback.onError(code, user == null ? "not logged in" : "message has no receiver or body");
            return;
        }
        if (message.getFrom() == null && message.direct() == EMMessage.Direct.SEND) message.setFrom(user);
        message.setStatus(EMMessage.Status.INPROGRESS);
        boolean cmd = message.getType() == EMMessage.Type.CMD;
        if (!cmd) saveMessage(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        message.setDelivered(true);
        if (callback != null) callback.onSuccess();
        if (message.getChatType() == EMMessage.ChatType.Chat && !peer.equals(user)) deliver(message.copyForPeer(), peer, user, cmd);
    }

    /** Puts the copy into the peer's conversation with the sender (command messages are only announced). */
    private void deliver(EMMessage copy, String peer, String sender, boolean cmd) {
        if (!cmd) conversationOf(peer, sender, EMConversation.EMConversationType.Chat).appendMessage(copy);
        if (!peer.equals(client.getCurrentUser())) return;
        List<EMMessage> list = Collections.singletonList(copy);
        for (EMMessageListener l : listeners) {
            if (cmd) l.onCmdMessageReceived(list);
            else l.onMessageReceived(list);
        }
    }

    /** Takes the message back from both sides of the chat. */
    public void recallMessage(EMMessage message) throws HyphenateException {
        String user = client.getCurrentUser();
        if (user == null) throw new HyphenateException(EMError.USER_NOT_LOGIN, "not logged in");
        String peer = message.conversationId();
        EMConversation own = getConversation(peer);
        if (own == null || own.getMessage(message.getMsgId(), false) == null) {
            throw new HyphenateException(EMError.MESSAGE_INVALID, "message not found");
        }
        own.removeMessage(message.getMsgId());
        synchronized (this) {
            Map<String, EMConversation> peerConversations = store.get(peer);
            EMConversation other = peerConversations != null ? peerConversations.get(user) : null;
            // Neither side's listeners hear of the recall here, while the library tells the
            // receiver through onMessageRecalled.
            if (other != null) other.removeMessage(message.getMsgId());
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    public void ackMessageRead(String to, String msgId) {
        EMConversation c = getConversation(to);
        if (c != null) {
            // Only the logged-in user's copy is marked as acked, and unlike the library no read
            // receipt reaches the sender, so the sender's copy stays unacked.
            EMMessage m = c.getMessage(msgId, true);
            if (m != null) m.setAcked(true);
        }
    }

    public void ackConversationRead(String conversationId) {
        EMConversation c = getConversation(conversationId);
        if (c != null) c.markAllMessagesAsRead();
    }

    /**
     * Does nothing in this stub, while the library sends a group read receipt.
     */
    public void ackGroupMessageRead(String to, String msgId, String ext) {
    }

    public void setVoiceMessageListened(EMMessage message) {
        message.setListened(true);
    }

    /** Attachments are files on this device already, so a download succeeds at once. */
    public void downloadAttachment(EMMessage message) {
        EMCallBack callback = message.getMessageStatusCallback();
        if (callback != null) callback.onSuccess();
    }

    public void downloadThumbnail(EMMessage message) {
        downloadAttachment(message);
    }

    /** The history is the local store: the page older than startMsgId. */
    public void asyncFetchHistoryMessage(String conversationId, EMConversation.EMConversationType type, int pageSize, String startMsgId,
                                         EMValueCallBack<EMCursorResult<EMMessage>> callBack) {
        // The callback runs at once on the caller's thread, not later from a background thread as
        // in the library.
        EMConversation c = getConversation(conversationId);
        List<EMMessage> page = c != null ? c.loadMoreMsgFromDB(startMsgId, pageSize) : new ArrayList<>();
        if (callBack != null) callBack.onSuccess(new EMCursorResult<>(page));
    }

    public void asyncFetchGroupReadAcks(String msgId, int pageSize, String startAckId, EMValueCallBack<EMCursorResult<EMGroupReadAck>> callBack) {
        if (callBack != null) callBack.onError(EMError.GROUP_INVALID_ID, "there are no groups");
    }
}
