/*
 * Shows a download's progress as an ongoing custom-layout notification driven by okdownload
 * listener callbacks. The chained setters must run before taskStart, which builds the notification
 * once and, unless one was set, attaches a broadcast carrying the notification id as its delete
 * intent. progress then updates that same object in place and reposts it, and taskEnd removes it
 * by id.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.solnevik.schedule.R;

import app.push.LogUtil;
import com.blankj.utilcode.util.RomUtils;
import com.liulishuo.okdownload.DownloadTask;

public class DownloadNotification extends com.liulishuo.okdownload.core.listener.DownloadListener1 {
    public static final String TITLE = "应用更新提示";
    private final NotificationManager notificationManager;
    private Bitmap icon;
    /**
     * Stays 0 unless setNotificationId is called; posting and cancelling both use it, so it must
     * not change after taskStart.
     */
    private int notificationId;
    /**
     * Built in taskStart unless supplied through setNotification; progress dereferences it, so
     * taskStart must come first.
     */
    private Notification notification;
    private PendingIntent contentIntent;
    private Context context;
    private String title;
    private String tag;

    public DownloadNotification(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Channels exist only from Android O, so older versions get the id back unchanged.
     */
    public static String getChannelId(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = ChannelHelper.createChannel(channelId);
        }
        return channelId;
    }

    private Notification buildNotification(Bitmap icon, String title) {
        // The TITLE constant doubles as the channel id, so every download notification shares one
        // channel.
        String channelId = getChannelId(DownloadNotification.TITLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setOngoing(true)//进行中
                .setAutoCancel(false)//禁止刪除
                .setVisibility(Notification.VISIBILITY_PUBLIC);//公开显示
        if (RomUtils.isXiaomi()) {
            builder.setSmallIcon(R.mipmap.mi_small_icon);
        } else {
            builder.setSmallIcon(R.mipmap.app_icon);
        }

        Notification notification = builder.build();
        // The layout holds the icon, the title and a bar starting at 0 of 100; progress later
        // updates only the bar in this view.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notify_dl);
        if (icon != null) {
            views.setImageViewBitmap(R.id.n_icon, icon);
        } else {
            views.setImageViewResource(R.id.n_icon, R.mipmap.app_icon);
        }
        if (!TextUtils.isEmpty(title)) {
            views.setTextViewText(R.id.n_title, title);
        }
        views.setProgressBar(R.id.n_progress, 100, 0, false);
        notification.contentView = views;
        return notification;
    }

    public DownloadNotification setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void connected(@NonNull DownloadTask task, int blockIndex, long increaseBytes, long totalBytes) {
        LogUtil.instance.logAlertWithTag("connected", "文件下载完成");
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.cause.EndCause cause, @Nullable Exception realCause, @NonNull com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model info) {
        // Runs for every end cause, so success, cancel and error all clear the notification.
        notificationManager.cancel(notificationId);
        LogUtil.instance.logAlertWithTag("taskEnd", "");
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        // A whole percentage, with a zero total treated as 0; for example 512 of 2048 bytes gives
        // 512*100/2048 = 25.
        long progress = totalLength == 0 ? 0 : currentOffset * 100 / totalLength;
        LogUtil.instance.logAlertWithTag(progress + "", "");
        notification.contentView.setProgressBar(R.id.n_progress, 100, (int) progress, false);
        // Reposting under the same id replaces the notification rather than adding another.
        notificationManager.notify(notificationId, notification);
    }

    @Override
    public void retry(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.cause.ResumeFailedCause info) {
        LogUtil.instance.logAlertWithTag("retry", "文件下载完成");
    }

    @Override
    public void taskStart(@NonNull DownloadTask task, @NonNull com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model info) {
        LogUtil.instance.logAlertWithTag("taskStart", "文件下载完成");
        if (null == notification) {
            notification = buildNotification(icon, title);
        }
        if (null == contentIntent) {
            // The cancel receiver in DownloadUtils compares this id with the task's tag to decide
            // whether to cancel.
            Intent intent = new Intent(DownloadUtils.CANCEL_ACTION);
            intent.putExtra("", notificationId);
            intent.putExtra("tag", tag);
            contentIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        if (null != contentIntent) {
            // As the delete intent, the broadcast fires when the notification is dismissed.
            notification.deleteIntent = contentIntent;
        }
        if (!TextUtils.isEmpty(title)) {
            notification.contentView.setTextViewText(R.id.n_title, title);
        }
        notificationManager.notify(notificationId, notification);
    }

    public DownloadNotification setContentIntent(PendingIntent contentIntent) {
        this.contentIntent = contentIntent;
        return this;
    }

    public DownloadNotification setIcon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public DownloadNotification setNotificationId(int notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public DownloadNotification setNotification(Notification notification) {
        this.notification = notification;
        return this;
    }

    public DownloadNotification setTag(String tag) {
        this.tag = tag;
        return this;
    }
}
