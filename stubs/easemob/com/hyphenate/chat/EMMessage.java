// Stand-in for the Easemob IM SDK: EMMessage, one chat message with its body and attributes.
package com.hyphenate.chat;

import android.net.Uri;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD, CUSTOM
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    /** Keeps message times strictly increasing, so messages sent in one millisecond keep their order. */
    private static final AtomicLong lastTime = new AtomicLong();

    private final Type type;
    private Direct direct;
    private Status status = Status.CREATE;
    private ChatType chatType = ChatType.Chat;
    private String msgId = UUID.randomUUID().toString();
    private String from;
    private String to;
    private long msgTime = nextTime();
    private long localTime = msgTime;
    private boolean unread;
    private boolean acked;
    private boolean delivered;
    private boolean listened;
    private boolean needGroupAck;
    private int groupAckCount;
    private int progress;
    private EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private EMCallBack messageStatusCallback;

    private EMMessage(Type type, Direct direct) {
        this.type = type;
        this.direct = direct;
        this.unread = direct == Direct.RECEIVE;
    }

    static long nextTime() {
        long now = System.currentTimeMillis();
        return lastTime.updateAndGet(last -> Math.max(now, last + 1));
    }

    public static EMMessage createSendMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.SEND);
        m.from = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createReceiveMessage(Type type) {
        EMMessage m = new EMMessage(type, Direct.RECEIVE);
        m.to = EMClient.getInstance().getCurrentUser();
        return m;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = createSendMessage(Type.TXT);
        m.addBody(new EMTextMessageBody(content));
        m.to = to;
        return m;
    }

    public static EMMessage createImageSendMessage(Uri imageUri, boolean sendOriginalImage, String to) {
        EMMessage m = createSendMessage(Type.IMAGE);
        EMImageMessageBody body = new EMImageMessageBody(imageUri);
        body.setSendOriginalImage(sendOriginalImage);
        m.addBody(body);
        m.to = to;
        return m;
    }

    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return createImageSendMessage(EMFileMessageBody.toUri(imagePath), sendOriginalImage, to);
    }

    public static EMMessage createVideoSendMessage(Uri videoUri, String thumbPath, int timeLength, String to) {
        EMMessage m = createSendMessage(Type.VIDEO);
        m.addBody(new EMVideoMessageBody(videoUri, EMFileMessageBody.toUri(thumbPath), timeLength, 0));
        m.to = to;
        return m;
    }

    public static EMMessage createVoiceSendMessage(Uri voiceUri, int timeLength, String to) {
        EMMessage m = createSendMessage(Type.VOICE);
        m.addBody(new EMVoiceMessageBody(voiceUri, timeLength));
        m.to = to;
        return m;
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String to) {
        EMMessage m = createSendMessage(Type.FILE);
        m.addBody(new EMNormalFileMessageBody(fileUri));
        m.to = to;
        return m;
    }

    /**
     * buildingName is ignored here, while the SDK keeps it in the location body.
     */
    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String buildingName, String to) {
        EMMessage m = createSendMessage(Type.LOCATION);
        m.addBody(new EMLocationMessageBody(address, latitude, longitude));
        m.to = to;
        return m;
    }

    /** The copy the other side of a one-to-one chat keeps. */
    EMMessage copyForPeer() {
        EMMessage m = new EMMessage(type, direct == Direct.SEND ? Direct.RECEIVE : Direct.SEND);
        m.status = Status.SUCCESS;
        m.chatType = chatType;
        m.msgId = msgId;
        m.from = from;
        m.to = to;
        m.msgTime = msgTime;
        m.localTime = msgTime;
        m.body = body != null ? body.copy() : null;
        m.attributes.putAll(attributes);
        return m;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public void addBody(EMMessageBody body) {
        this.body = body;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public Direct direct() {
        return direct;
    }

    public void setDirection(Direct direct) {
        this.direct = direct;
    }

    public Status status() {
        return status;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public void setLocalTime(long localTime) {
        this.localTime = localTime;
    }

    /** The conversation this message belongs to: the peer of a one-to-one chat, or the group. */
    public String conversationId() {
        if (chatType == ChatType.Chat) return direct == Direct.SEND ? to : from;
        return to;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isAcked() {
        return acked;
    }

    void setAcked(boolean acked) {
        this.acked = acked;
    }

    public boolean isDelivered() {
        return delivered;
    }

    void setDelivered(boolean delivered) {
        this.delivered = delivered;
    }

    public boolean isListened() {
        return listened;
    }

    void setListened(boolean listened) {
        this.listened = listened;
    }

    public boolean isNeedGroupAck() {
        return needGroupAck;
    }

    public void setIsNeedGroupAck(boolean need) {
        this.needGroupAck = need;
    }

    /**
     * Always 0 here, as nothing sets it; the SDK counts the group read receipts the message has
     * received.
     */
    public int groupAckCount() {
        return groupAckCount;
    }

    /**
     * Always 0 here, as nothing sets it; the SDK reports an attachment's transfer progress.
     */
    public int progress() {
        return progress;
    }

    public EMCallBack getMessageStatusCallback() {
        return messageStatusCallback;
    }

    public void setMessageStatusCallback(EMCallBack callback) {
        this.messageStatusCallback = callback;
    }

    public Map<String, Object> ext() {
        return attributes;
    }

    public void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, long value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, boolean value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONObject value) {
        attributes.put(key, value);
    }

    public void setAttribute(String key, JSONArray value) {
        attributes.put(key, value);
    }

    private Object require(String key) throws HyphenateException {
        Object v = attributes.get(key);
        if (v == null) throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " not found");
        return v;
    }

    public String getStringAttribute(String key) throws HyphenateException {
        return String.valueOf(require(key));
    }

    public String getStringAttribute(String key, String defaultValue) {
        Object v = attributes.get(key);
        return v != null ? String.valueOf(v) : defaultValue;
    }

    public int getIntAttribute(String key) throws HyphenateException {
        Object v = require(key);
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v));
        } catch (NumberFormatException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " is not an int");
        }
    }

    public int getIntAttribute(String key, int defaultValue) {
        try {
            return attributes.containsKey(key) ? getIntAttribute(key) : defaultValue;
        } catch (HyphenateException e) {
            return defaultValue;
        }
    }

    public boolean getBooleanAttribute(String key) throws HyphenateException {
        Object v = require(key);
        if (v instanceof Boolean) return (Boolean) v;
        return Boolean.parseBoolean(String.valueOf(v));
    }

    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        Object v = attributes.get(key);
        if (v == null) return defaultValue;
        return v instanceof Boolean ? (Boolean) v : Boolean.parseBoolean(String.valueOf(v));
    }

    public JSONArray getJSONArrayAttribute(String key) throws HyphenateException {
        Object v = require(key);
        if (v instanceof JSONArray) return (JSONArray) v;
        try {
            return new JSONArray(String.valueOf(v));
        } catch (JSONException e) {
            throw new HyphenateException(EMError.GENERAL_ERROR, "attribute " + key + " is not a JSON array");
        }
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }
}
