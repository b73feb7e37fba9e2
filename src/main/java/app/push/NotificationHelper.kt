/*
 * Builds and posts local notifications that open GeTuiPushActivity when tapped and dismiss
 * themselves. One method posts an offline push on a channel the caller supplies, and another posts
 * fixed status tips on a shared channel. The channels are created just before posting on Android O
 * and later. A lazily built singleton holds the tip texts, and the TIP_ constants select one of
 * them. createDefaultChannel registers the quiet daily reminder channel through createChannel.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.GeTuiPushActivity
import com.blankj.utilcode.util.RomUtils

/**
 * 通知工具类 - 统一管理应用通知功能
 */
class NotificationHelper private constructor() {

    companion object {
        /**
         * Tip ids 1 to 4 follow the order of tipMessages, and showTipNotification subtracts one to
         * index into it.
         */
        const val TIP_FOCUS_COMPLETE = 1
        const val TIP_REST_TIMEOUT = 2
        const val TIP_PAUSE_TIMEOUT = 3
        const val TIP_FOCUS_TIMEOUT = 4

        /**
         * Created on first access to instance; lazy's default mode synchronizes that first
         * creation across threads.
         */
        private val instanceHolder: Lazy<NotificationHelper> = lazy {
            NotificationHelper()
        }

        val instance: NotificationHelper
            get() = instanceHolder.value
    }

    private val tipMessages = listOf(
        "本次专注已完成，休息一会儿吧~",
        "哎呀！休息已超时1分钟，位置被释放了",
        "哎呀！暂停超时了，位置被释放了",
        "专注超时1h了，快去休息啦，位置就先给其他小伙伴啦~"
    )

    /**
     * 离线推送通知
     */
    fun showNotification(content: String, ctx: Context, channelId: String, channelName: String, title: String) {
        val intent = Intent(ctx, GeTuiPushActivity::class.java)
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT))
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent.
        val pi = PendingIntent.getActivity(
            ctx, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(ctx, channelId)
            .setContentTitle(title)
            .setContentText(content)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pi)
            .setWhen(System.currentTimeMillis())

        if (RomUtils.isXiaomi()) {
            builder.setSmallIcon(R.mipmap.mi_small_icon)
        } else {
            builder.setSmallIcon(R.mipmap.app_icon)
        }
        // The fixed id 26 means each offline push replaces the previous one instead of stacking.
        manager.notify(26, builder.build())
    }

    /**
     * 显示提示通知（状态提示）
     */
    fun showTipNotification(id: Int, ctx: Context) {
        // id must be 1 to 4 (a TIP_ constant) because it selects tipMessages[id - 1]; any other
        // value throws IndexOutOfBoundsException.
        val intent = Intent(ctx, GeTuiPushActivity::class.java)
        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel("channel", "提示通知", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }

        val pi = PendingIntent.getActivity(
            ctx, 0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(ctx, "channel")
            .setContentTitle("八点课程表")
            .setContentText(tipMessages[(id - 1)])
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pi)
            .setWhen(System.currentTimeMillis())

        if (RomUtils.isXiaomi()) {
            builder.setSmallIcon(R.mipmap.mi_small_icon)
        } else {
            builder.setSmallIcon(R.mipmap.app_icon)
        }
        // Ids run from 11 to 14, one per tip type. For example, TIP_PAUSE_TIMEOUT (3) posts as 13
        // and replaces only an earlier pause tip.
        manager.notify(10 + id, builder.build())
    }

    fun createChannel(
        context: Context,
        channelId: String,
        channelName: String,
        channelDescription: String
    ): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance with vibration off keeps this channel quiet, and public lockscreen
            // visibility shows the content while the device is locked.
            val importance = NotificationManager.IMPORTANCE_LOW
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                description = channelDescription
                enableVibration(false) // 禁用震动
                lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        // The id is returned on every SDK level, so callers can pass it straight to
        // NotificationCompat.Builder. Below O no channel is made and the builder ignores the id.
        return channelId
    }

    /**
     * Registers the daily reminder channel under the id scheduleUserNotification; the returned id
     * is discarded.
     */
    fun createDefaultChannel(ctx: Context) {
        createChannel(
            ctx,
            "scheduleUserNotification",
            "日常推送",
            "为用户提供日常提醒服务"
        )
    }


}
