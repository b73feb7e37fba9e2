/*
 * Ensures a notification channel exists before anything posts to it, creating it on first use and
 * otherwise reusing the one the system already holds; callers get back the id to pass to the
 * notification builder.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.solnevik.schedule.App;

@RequiresApi(api = Build.VERSION_CODES.O)
public class ChannelHelper {
    /**
     * Returns the input id unchanged when no NotificationManager is available, and the registered
     * channel's id when one exists, so the settings below only take effect on first creation. The
     * id "static", matched ignoring case, gets a silent channel without sound, vibration, lights
     * or badge; other ids get a named download-progress channel.
     */
    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static String createChannel(String channelId) {
        NotificationManager systemService = App.Companion.getApp().getSystemService(NotificationManager.class);
        if (null == systemService) {
            return channelId;
        }
        NotificationChannel oldChannel = systemService.getNotificationChannel(channelId);
        if (null != oldChannel) {
            return oldChannel.getId();
        }
        NotificationChannel mNotificationChannel;
        if ("static".equalsIgnoreCase(channelId)) {
            mNotificationChannel = new NotificationChannel(channelId, "", NotificationManager.IMPORTANCE_LOW);
            mNotificationChannel.setDescription("");
            mNotificationChannel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            mNotificationChannel.enableVibration(false);
            mNotificationChannel.enableLights(false);
            mNotificationChannel.setShowBadge(false);
        } else {
            mNotificationChannel = new NotificationChannel(channelId, "更新下载进度", NotificationManager.IMPORTANCE_LOW);
            mNotificationChannel.setDescription("应用更新进度提示");
        }
        mNotificationChannel.setImportance(NotificationManager.IMPORTANCE_LOW);
        systemService.createNotificationChannel(mNotificationChannel);
        return mNotificationChannel.getId();
    }
}
