/*
 * Drives a home-screen countdown widget: buildViews turns the entry stored in CountDownWidgetStore
 * for a widget id into RemoteViews, which onUpdate and the update broadcast push to
 * AppWidgetManager. Taps come back to this same provider as broadcasts carrying the widget id.
 * onReceive routes them to a chooser or a detail screen, through SplashActivity when the user is
 * logged out or MainActivity is not in the stack. A tap on an empty widget also stores its
 * on-screen size, which later buildViews calls use to pad the content into a 36:17 block.
 */
package com.solnevik.schedule.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RemoteViews
import app.widget.countdown.CountDownWidgetStore
import app.push.DateUtils
import app.push.EventTracker
import app.push.UserManager
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.CountDownChooseActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SplashActivity
import com.solnevik.schedule.activities.countDown.CountDownFullScreenActivity
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import java.util.Date
import app.format.dpToPxInt

/**
 * 倒数日中尺寸桌面小组件
 */
class CountdownMiddleWidget : AppWidgetProvider() {

    /**
     * Builds a fresh RemoteViews on each call, so both branches set every visibility and click
     * target again instead of relying on earlier state.
     */
    private fun buildViews(context: Context?, appWidgetId: Int): RemoteViews {
        val views = RemoteViews(context?.packageName, R.layout.widget_countdown_middle)
        val data = CountDownWidgetStore.getDataByWidgetId(appWidgetId)
        // Read as a comma-separated width and height. setMiddleWidgetSize is called only from the
        // empty-click branch of onReceive, and without a comma the padding step is skipped.
        var cacheSize= CountDownWidgetStore.getMiddleWidgetSize()
        if(cacheSize.isNotEmpty() && cacheSize.contains(",")){
            var list=cacheSize.split(",")
            // Integer.parseInt throws NumberFormatException if either part is not an integer.
            var w=Integer.parseInt(list[0])
            var h=Integer.parseInt(list[1])
            //按 36:17 的宽高比计算内容区域
            //逻辑简化为 ： 如果计算后的高大于真实高度 就按照高计算宽，如果宽度大于真实宽度，再缩小10% 重新计算高度
            //通过上面计算  算出的宽度块 高度准备 垂直居中 显示
            var xdHeight=(w*17f/36f).toInt()
            var xdWidth: Int
            // When the 36:17 height does not fit, the width is derived from the height instead, so
            // h=150 gives xdWidth=317.
            if(xdHeight>h){
                xdWidth=(h*36f/17f).toInt()
                if(xdWidth>w){
                    xdWidth=(36f*(h*0.9f)/17f).toInt()
                    xdHeight=(h*0.9f).toInt()
                }
            }else{
                xdWidth=w
            }
            var leftRightSpace=(w-xdWidth)/2
            var topBottomSpace=(h-xdHeight)/2
            views.setViewPadding(R.id.rl_root,leftRightSpace,topBottomSpace,leftRightSpace,topBottomSpace)
            // Right padding of half the block width keeps the text column in the left half of the
            // block.
            views.setViewPadding(R.id.ll_data,0,0,xdWidth/2,0)
        }
        if (data != null) {
            val c = DateUtils.newCalendar()
            // endTime is in seconds and is scaled to milliseconds. A null endTime counts against
            // the current time.
            c.setTime(Date((data.endTime ?: (System.currentTimeMillis() / 1000)) * 1000))
            val days = DateUtils.countDaysBetween(DateUtils.newCalendar(), c)
            // Here a null endTime falls back to 0 instead, so the date shown is the epoch date
            // while the day count uses the current time.
            val endDate = DateUtils.dashDateFormat().format(Date(((data.endTime
                ?: 0L) * 1000)))
            // A negative count selects the passed wording, zero selects the arrived wording and
            // anything else selects the remaining wording. The count is shown with its sign.
            views.setTextViewText(
                R.id.tv_title_middle,
                if (days < 0) "${data.name}已过" else if (days == 0) "${data.name}已到" else "${data.name}还有"
            )
            views.setTextViewText(R.id.tv_day_middle, days.toString())
            views.setTextViewText(R.id.tv_date_middle, endDate)
            //设置可见性
            views.setViewVisibility(R.id.tv_title_middle, View.VISIBLE)
            views.setViewVisibility(R.id.tv_day_middle, View.VISIBLE)
            views.setViewVisibility(R.id.tv_date_middle, View.VISIBLE)
            // The add icon is hidden and the background shown, the reverse of the empty branch, so
            // a widget that has just received data switches fully.
            views.setViewVisibility(R.id.iv_add_middle, View.INVISIBLE)
            views.setViewVisibility(R.id.iv_bg_middle, View.VISIBLE)
            views.setViewVisibility(R.id.iv_day_tag, View.VISIBLE)


            //设置颜色
            views.setTextColor(
                R.id.tv_title_middle,
                Color.parseColor(if (data.midTextColor.isNullOrEmpty()) "#333333" else data.midTextColor!!)
            )
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse. Null
            // or empty falls back to #333333.
            views.setTextColor(
                R.id.tv_day_middle,
                Color.parseColor(if (data.midTextColor.isNullOrEmpty()) "#333333" else data.midTextColor!!)
            )
            views.setTextColor(
                R.id.tv_date_middle,
                Color.parseColor(if (data.midTextColor.isNullOrEmpty()) "#333333" else data.midTextColor!!)
            )
            // The comparison is exact and case-sensitive, so only #ffffff selects the white day
            // icon, and #FFFFFF gets the black one.
            if (!data.midTextColor.isNullOrEmpty() && data.midTextColor == "#ffffff") {
                views.setImageViewResource(R.id.iv_day_tag, R.drawable.ic_day_white)
            } else {
                views.setImageViewResource(R.id.iv_day_tag, R.drawable.ic_day_black)
            }
            //设置背景
            if (data.midBg.isNullOrEmpty()) {
                //这里直接设置默认的 图片
                views.setImageViewResource(R.id.iv_bg_middle, R.drawable.ic_countdown_middle_bg)
            } else {
                //这里用 Glide 设置一下
                val size =150.dpToPxInt()
                // Glide loads asynchronously into a 150 dp square target, so the returned views
                // lack the custom background until BackgroundBitmapTarget sends a second update. A
                // null context makes the !! throw.
                Glide.with(context!!).asBitmap().load(data.midBg)
                    .into(BackgroundBitmapTarget(views, appWidgetId, size, size))
            }
            //设置内容的点击事件 携带 widgetId 和 data
            val intent = android.content.Intent(App.app, CountdownMiddleWidget::class.java)
            // The click branch of onReceive reads the data extra back with getSerializableExtra
            // and casts it to CountDownTimeResp.
            intent.action = ACTION_CLICK
            intent.putExtra("widgetId", appWidgetId)
            intent.putExtra("data", data)
            // Both branches use request code appWidgetId + 100 with different actions, so their
            // PendingIntents stay distinct, and FLAG_UPDATE_CURRENT refreshes the extras for the
            // same widget.
            val pendingIntent = PendingIntent.getBroadcast(
                App.app,
                appWidgetId + 100,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.iv_bg_middle, pendingIntent)
        } else {
            //尚未设置过
            views.setImageViewResource(
                R.id.iv_bg_middle,
                R.drawable.ic_countdown_widget_middle_add
            )
            views.setViewVisibility(R.id.tv_title_middle, View.INVISIBLE)
            views.setViewVisibility(R.id.tv_day_middle, View.INVISIBLE)
            views.setViewVisibility(R.id.tv_date_middle, View.INVISIBLE)
            views.setViewVisibility(R.id.iv_add_middle, View.VISIBLE)
            views.setViewVisibility(R.id.iv_bg_middle, View.INVISIBLE)
            views.setViewVisibility(R.id.iv_day_tag, View.INVISIBLE)
            //设置内容的点击事件 携带 widgetId
            val intent = android.content.Intent(App.app, CountdownMiddleWidget::class.java)
            intent.action = ACTION_EMPTY_CLICK
            intent.putExtra("widgetId", appWidgetId)
            val pendingIntent = PendingIntent.getBroadcast(
                App.app,
                appWidgetId + 100,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Without data the whole root is tappable, because the background image is hidden.
            views.setOnClickPendingIntent(R.id.rl_root, pendingIntent)
        }
        return views
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Once the stored entry is removed, buildViews for that id falls into the empty branch.
        super.onDeleted(context, appWidgetIds)
        appWidgetIds?.forEach {
            CountDownWidgetStore.deleteWidget(it)
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive dispatches the standard widget broadcasts to onUpdate and onDeleted. The
        // custom actions below repeat the companion constants as literals, so both must change
        // together.
        super.onReceive(context, intent)
        val action = intent?.action
        when (action) {
            "com.solnevik.schedule.appwidgets.empty_click_cd_middle" -> {
                // The bounds of the tapped widget are stored before navigation so that the next
                // buildViews can pad the content. A missing sourceBounds passes nulls.
                CountDownWidgetStore.setMiddleWidgetSize(
                    intent!!.sourceBounds?.width(),
                    intent.sourceBounds?.height()
                )
                EventTracker.reportDaoshuXzjNo()
                val appWidgetId = intent.getIntExtra("widgetId", 0)
                if (context != null) {
                    val targetIntent = Intent()
                    // Logged-out users go to SplashActivity with only the key and no widget id.
                    // Logged-in users open the chooser directly when MainActivity is in the stack,
                    // and otherwise go through SplashActivity with the id and type as JSON.
                    if (UserManager.isLoggedOut()) {
                        targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        targetIntent.setClass(context, SplashActivity::class.java)
                        targetIntent.putExtra(
                            "outOpenAppKey",
                            "CD_CHOOSE_DATA"
                        )
                        context.startActivity(targetIntent)
                    } else {
                        if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                            CountDownChooseActivity.start(context, appWidgetId, "middle")
                        } else {
                            targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            targetIntent.setClass(context, SplashActivity::class.java)
                            targetIntent.putExtra(
                                "outOpenAppKey",
                                "CD_CHOOSE_DATA"
                            )
                            targetIntent.putExtra(
                                "outOpenAppParamsStr",
                                Gson().toJson(mapOf("widgetId" to appWidgetId, "type" to "middle"))
                            )
                            context.startActivity(targetIntent)
                        }
                    }
                }
            }
            "com.solnevik.schedule.appwidgets.click_cd_middle" -> {
                EventTracker.reportTypeFromEvent("xzj.ck", "中", "倒数日")
                // The cast throws if the data extra is missing or of another type. typeForCd is
                // set first so that each path below forwards it.
                val resp = intent!!.getSerializableExtra("data") as CountDownTimeResp
                resp.typeForCd = "middle"
                if (context != null) {
                    val targetIntent = Intent()
                    if (UserManager.isLoggedOut()) {
                        targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        targetIntent.setClass(context, SplashActivity::class.java)
                        targetIntent.putExtra(
                            "outOpenAppKey",
                            "CD_DETAIL"
                        )
                        context.startActivity(targetIntent)
                    } else {
                        if (ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
                            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing
                            // instance of the detail screen in its task.
                            targetIntent.setClass(context, CountDownFullScreenActivity::class.java)
                            targetIntent.putExtra("data", resp)
                            targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            context.startActivity(targetIntent)
                        } else {
                            targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            targetIntent.setClass(context, SplashActivity::class.java)
                            targetIntent.putExtra(
                                "outOpenAppKey",
                                "CD_DETAIL"
                            )
                            targetIntent.putExtra(
                                "outOpenAppParamsStr",
                                Gson().toJson(resp)
                            )
                            context.startActivity(targetIntent)
                        }
                    }
                }
            }
            "com.solnevik.schedule.appwidgets.update_cd_middle" -> {
                // requestUpdate supplies this extra. A missing extra yields 0, and a null intent
                // makes the !! below throw.
                val id = intent?.getIntExtra("id", 0)
                AppWidgetManager.getInstance(App.app)?.updateAppWidget(
                    id!!,
                    buildViews(context, id)
                )
            }
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // Each id gets its own buildViews call, and with a custom background Glide later sends a
        // second update for that id.
        appWidgetIds?.forEach {
            val views = buildViews(context, it)
            appWidgetManager?.updateAppWidget(it, views)
        }
    }

    companion object {
        const val ACTION_UPDATE = "com.solnevik.schedule.appwidgets.update_cd_middle"
        const val ACTION_EMPTY_CLICK = "com.solnevik.schedule.appwidgets.empty_click_cd_middle"
        const val ACTION_CLICK = "com.solnevik.schedule.appwidgets.click_cd_middle"

        /**
         * Sends an explicit broadcast to this provider, so the update branch of onReceive rebuilds
         * widget id from whatever the store holds at that moment.
         */
        fun requestUpdate(id: Int) {
            val intent = Intent(App.app, CountdownMiddleWidget::class.java)
            intent.action = ACTION_UPDATE
            intent.putExtra("id", id)
            App.app.sendBroadcast(intent)
        }
    }

}
