/*
 * Shows one download's progress in an ongoing notification built from the notify_dl layout. It
 * posts the notification when the task starts, updates its bar on each progress callback and
 * removes it when the task ends. The chained setters must run before the task starts, since
 * taskStart reads id, title, tag, icon and any preset notification or cancel intent. Its
 * deleteIntent broadcasts DLUtil.ACTION with the id, which is how a dismissal reaches the cancel
 * receiver in DLUtil.
 */
package com.solnevik.schedule.helpers.dl;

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

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.solnevik.schedule.R;

public class NotificationListener extends DownloadListener1 {

    public static final String CHANNEL_DOWNLOAD = "应用更新提示";
    private Context context;
    private String tag;
    private String title;
    private Bitmap icon;
    /**
     * Notification id and request code for the cancel broadcast; 0 unless id() is called.
     */
    private int id;
    private final NotificationManager nm;
    /**
     * A notification set through notification() must carry a contentView with n_title and
     * n_progress views, since taskStart and progress write to them.
     */
    private Notification notification;
    private PendingIntent cancelPendingIntent;

    public NotificationListener(Context context) {
        this.context = context;
        nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Setters return this so they chain, as DLUtil does with title(...).id(...).
     */
    public NotificationListener id(int id) {
        this.id = id;
        return this;
    }

    public NotificationListener title(String title) {
        this.title = title;
        return this;
    }

    public NotificationListener tag(String tag) {
        this.tag = tag;
        return this;
    }

    public NotificationListener icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    public NotificationListener cancelPendingIntent(PendingIntent cancelPendingIntent) {
        this.cancelPendingIntent = cancelPendingIntent;
        return this;
    }

    public NotificationListener notification(Notification notification) {
        this.notification = notification;
        return this;
    }


    @Override
    public void taskStart(@NonNull DownloadTask task, @NonNull Listener1Assist.Listener1Model model) {
        if (notification == null) {
            notification = obtainNotifyCation(icon, title);
        }
        if (cancelPendingIntent == null) {
            // The download id is the request code, so each download gets its own
            // PendingIntent and keeps its own extras.
            Intent intent = new Intent(DLUtil.ACTION);
            intent.putExtra("id", id);
            intent.putExtra("tag", tag);
            cancelPendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        if (cancelPendingIntent != null) {
            // The deleteIntent is sent when the user clears the notification, not when taskEnd
            // cancels it.
            notification.deleteIntent = cancelPendingIntent;
        }
        if (!TextUtils.isEmpty(title)) {
            notification.contentView.setTextViewText(R.id.n_title, title);
        }

        this.nm.notify(id, notification);
    }

    @Override
    public void progress(@NonNull DownloadTask task, long currentOffset, long totalLength) {
        // Percent of total length, computed in long: 512 of 2048 bytes gives 25, and an unknown
        // total of 0 shows 0.
        notification.contentView.setProgressBar(R.id.n_progress, 100, totalLength == 0 ? 0 : (int) (currentOffset * 100 / totalLength),
                false);
        this.nm.notify(id, notification);
    }

    @Override
    public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception e, @NonNull Listener1Assist.Listener1Model model) {
        // Removes the notification whatever the end cause.
        this.nm.cancel(id);
    }


    /**
     * Connection and retry events change nothing shown.
     */
    @Override
    public void connected(@NonNull DownloadTask task, int blockCount, long currentOffset, long totalLength) {

    }


    @Override
    public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

    }


    /**
     * Below Android O channels do not exist, so the id is returned unchanged and
     * NotificationCompat ignores it.
     */
    public static String getNotificationChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return NotificationChannelCompat.createChannel(channelId);
        }
        return channelId;
    }

    private Notification obtainNotifyCation(Bitmap bitmap, String title) {
        // CHANNEL_DOWNLOAD is not static, so this gets the download progress channel. With
        // auto-cancel off, tapping does not dismiss it.
        Notification notification = new NotificationCompat.Builder(context, getNotificationChannel(CHANNEL_DOWNLOAD))
                .setSmallIcon(R.mipmap.app_icon)
                .setOngoing(true).setAutoCancel(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).build();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notify_dl);
        if (bitmap != null) {
            remoteViews.setImageViewBitmap(R.id.n_icon, bitmap);
        } else {
            remoteViews.setImageViewResource(R.id.n_icon, R.mipmap.app_icon);
        }
        if (!TextUtils.isEmpty(title)) {
            //设置任务标题
            remoteViews.setTextViewText(R.id.n_title, title);
        }
        remoteViews.setProgressBar(R.id.n_progress, 100, 0, false);
        notification.contentView = remoteViews;
        return notification;
    }

}
