/*
 * Receives callbacks from the GeTui push SDK. Only two callbacks do any work: onReceiveClientId
 * saves the client id in AppPrefs as the push token and logs it, and onReceiveMessageData turns
 * the pass-through payload into a string and logs it. The other overridden callbacks have empty
 * bodies.
 */
package com.solnevik.schedule.push.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.prefs.AppPrefs;
import app.push.LogUtil;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GeTuiHandleEventService extends GTIntentService {
    /**
     * 接收服务初始化事件
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 接收cid
     */
    @Override
    public void onReceiveClientId(final Context context, final String clientid) {
        // Each id delivered replaces the stored token, so prefs hold the most recent client id.
        AppPrefs.instance.setGeTuiPushToken(clientid);
        LogUtil.instance.logMessageWithTag("onReceiveClientId -> clientid = "+clientid, TAG);
    }


    /**
     * 处理透传数据
     */
    @Override
    public void onReceiveMessageData(final Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] payload = gtTransmitMessage.getPayload();
        // new String(byte[]) decodes using the platform default charset.
        String payloadString = new String(payload);
        LogUtil.instance.logMessageWithTag("receiver payload = "+payloadString, TAG);

        String taskId = gtTransmitMessage.getTaskId();
        String messageId = gtTransmitMessage.getMessageId();

    }

    /**
     * 接收 cid 在线状态
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    /**
     * 各种事件处理回执
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
    }

    /**
     * The notification arrival and click callbacks are overridden with empty bodies, so nothing is
     * done for them here.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
    }
}
