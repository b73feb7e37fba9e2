/*
 * Acts as the (ScheduleData) -> Unit callback from ScheduleWidget, drawing the week header
 * off-screen and setting widget clicks by VIP status. invoke builds an AppWidgetWeekView from the
 * current week-widget theme and the data's firstWeek, then measures and lays it out at widget
 * width by 44 dp. It stores the resulting bitmap in weekView. It changes both the remoteViews and
 * the goMainIntent it was given, rather than copies.
 */
package com.solnevik.schedule.appwidgets

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.core.view.drawToBitmap
import app.push.UserManager
import app.widget.countdown.WidgetClickHandler
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.widgets.schedule.AppWidgetWeekView
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 周课表点击时间
 */
class WeekBitmapCallback(
        private val remoteViews: RemoteViews,
        private val context: Context,
        private val goMainIntent: Intent
        ) : (ScheduleData) -> Unit{
    override fun invoke( it:ScheduleData) {
        // 生成一个自定义的View
        val app = App.app
        val createView = AppWidgetWeekView(
            app,
            UserManager.instance.widgetTheme.weekWidgetTheme.toInt(),
            it.firstWeek
        ).apply {
            setPadding(
                AutoSizeUtils.dp2px(app, 44f), 0, 0, 0
            )
        }
        val width = WidgetClickHandler.widgetWidth
        // drawToBitmap throws unless the view has been laid out, so measure and layout come first;
        // widgetWidth must be positive, because the bitmap takes exactly that width.
        val height = AutoSizeUtils.dp2px(app, 44f)
        // 测量view
        createView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(
                height,
                View.MeasureSpec.EXACTLY
            )
        )
        // 布局
        createView.layout(0, 0, width, height)
        // 生成bitmap
        val bmp = createView.drawToBitmap()
        remoteViews.setImageViewBitmap(R.id.weekView, bmp)
        //是否是Vip
        val user = UserManager.instance.user
        // A null user counts as non-VIP. For a VIP, the cover is hidden and the whole root opens
        // MainActivity; otherwise the cover stays visible, and clicking it opens MainActivity with
        // a buyVip extra. With FLAG_UPDATE_CURRENT and request code 0, a matching existing
        // PendingIntent is reused but takes these extras.
        if (user?.isVip ?: false) {
           //隐藏cover
            remoteViews.setViewVisibility(R.id.vipCover,View.GONE)
            //设置点击事件
           val  pendingIntent =  PendingIntent.getActivity(
                context, 0, goMainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // 外部xml view root
            remoteViews?.setOnClickPendingIntent(R.id.root, pendingIntent)
        }else{
            //显示cover
            remoteViews.setViewVisibility(R.id.vipCover,View.VISIBLE)
            //设置点击事件
            goMainIntent.putExtra("buyVip","buyVip")
            val  pendingIntent =  PendingIntent.getActivity(
                context, 0, goMainIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            remoteViews.setOnClickPendingIntent(R.id.vipCover, pendingIntent)
        }

    }
}
