/*
 * Returns the id of a notification channel, creating it on first use with low importance; if the
 * manager is unavailable the id comes back as is. The id static, in any case, gets a silent
 * channel with no vibration, lights or badge, and any other id gets the download progress channel.
 * Needs Android O, which getNotificationChannel checks before calling.
 */
package com.solnevik.schedule.helpers.dl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;

import com.solnevik.schedule.App;

public class NotificationChannelCompat {

    public static String createChannel(String channelId) {
        NotificationManager nm = App.Companion.get().getSystemService(NotificationManager.class);
        if (nm == null) {
            return channelId;
        }
        NotificationChannel channel = nm.getNotificationChannel(channelId);
        if (channel != null) {
            return channel.getId();
        }
        NotificationChannel mChannel;
        if ("static".equalsIgnoreCase(channelId)) {
            mChannel = new NotificationChannel(channelId, "通知栏插件", NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription("提供快捷黄历及天气信息");
            mChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mChannel.enableVibration(false);
            mChannel.enableLights(false);
            mChannel.setShowBadge(false);
        } else {
            mChannel = new NotificationChannel(channelId, "更新下载进度", NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription("应用更新进度提示");
        }
        mChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
        nm.createNotificationChannel(mChannel);
        return mChannel.getId();
    }
}
