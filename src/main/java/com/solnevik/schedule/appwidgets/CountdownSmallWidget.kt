/*
 * Builds and handles a small home-screen countdown widget. buildRemoteViews looks up the countdown
 * stored for a widget id and shows one of two states: the countdown over a background, or an add
 * icon when nothing is bound. Both states send a click broadcast back to this provider. onReceive
 * turns those clicks into activity launches, choosing the target by login state and by whether
 * MainActivity is in the stack. An empty click also records the widget's on-screen size, which
 * later builds read to set padding.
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
import app.push.UserManager
import app.push.EventTracker
import app.format.dp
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
import kotlin.math.min

class CountdownSmallWidget : AppWidgetProvider() {
	companion object {
		const val ACTION_UPDATE = "com.solnevik.schedule.appwidgets.update_cd_small"
		const val ACTION_EMPTY_CLICK = "com.solnevik.schedule.appwidgets.empty_click_cd_small"
		const val ACTION_CLICK = "com.solnevik.schedule.appwidgets.click_cd_small"

		/**
		 * Asks this provider to rebuild one widget. The broadcast reaches the ACTION_UPDATE branch
		 * of onReceive, which reads the id back under the same "id" key.
		 */
		fun sendUpdate(id: Int) {
			App.app.sendBroadcast(Intent(App.app, CountdownSmallWidget::class.java).apply {
				action = ACTION_UPDATE
				putExtra("id", id)
			})
		}
	}

	private fun buildRemoteViews(context: Context?, widgetId: Int): RemoteViews {
		val rv = RemoteViews(context?.packageName, R.layout.widget_countdown_small)
		val data = CountDownWidgetStore.getDataByWidgetId(widgetId) // 根据id查找组件对应的数据
		val sizeStr = CountDownWidgetStore.getSmallWidgetSize()

		// 按记录的组件尺寸设置内边距，使内容居中为正方形
		if (sizeStr.isNotEmpty() && sizeStr.contains(",")) {
			// The stored size is "width,height". The shorter side is kept and the surplus is split
			// evenly: for example, 200,150 gives minl 150, paddingX 25 and paddingY 0. Integer
			// division drops an odd leftover pixel.
			val list = sizeStr.split(",")
			val width = list[0].toInt()
			val height = list[1].toInt()
			val minl = min(width, height)
			var paddingX = (width - minl) / 2
			var paddingY = (height - minl) / 2
			rv.setViewPadding(R.id.rl_root, paddingX, paddingY, paddingX, paddingY)
		}
		if (data != null) {
			val cal = DateUtils.newCalendar()
			// endTime is in seconds, hence the * 1000. A null endTime falls back to the current
			// moment as the target.
			cal.time = Date((data.endTime ?: (System.currentTimeMillis() / 1000)) * 1000)
			val day = DateUtils.countDaysBetween(DateUtils.newCalendar(), cal)
			val date = DateUtils.dashDateFormat().format(cal.time)
			// The title suffix is picked by the sign of day, with one text for below zero, one for
			// zero and one for above zero.
			rv.setTextViewText(R.id.tv_title, if(day < 0) "${data.name}已过" else if(day == 0) "${data.name}已到" else "${data.name}还有")
			rv.setTextViewText(R.id.tv_day, "$day")
			rv.setTextViewText(R.id.tv_date, date)
			rv.setViewVisibility(R.id.tv_title, View.VISIBLE)
			rv.setViewVisibility(R.id.tv_day, View.VISIBLE)
			rv.setViewVisibility(R.id.tv_date, View.VISIBLE)
			rv.setViewVisibility(R.id.iv_add, View.INVISIBLE)
			rv.setViewVisibility(R.id.iv_bg, View.VISIBLE)
			// A null or empty wgTextColor falls back to #333333. Any other value must be a string
			// that Color.parseColor accepts, or the call throws.
			val textColor =  if(data.wgTextColor.isNullOrEmpty()) "#333333" else  data.wgTextColor
			rv.setTextColor(R.id.tv_title, Color.parseColor(textColor))
			rv.setTextColor(R.id.tv_day, Color.parseColor(textColor))
			rv.setTextColor(R.id.tv_date, Color.parseColor(textColor))
			// url holds a drawable resource id when no custom background is set, and null
			// otherwise; null sends wgBg to Glide instead.
			val url = if (data.wgBg.isNullOrEmpty()) R.drawable.ic_count_down_small_widget_bg else null
			if (url != null) {
				rv.setImageViewResource(R.id.iv_bg, url)
			} else {
				// Glide loads asynchronously, so these views are pushed first without the custom
				// bitmap; WidgetBitmapTarget sets it later and updates the widget again. context
				// must be non-null on this path.
				Glide.with(context!!)
					.asBitmap()
					.load(data.wgBg)
					.into(WidgetBitmapTarget(rv, widgetId, 150.dp, 150.dp))
			}

			val intent = Intent(App.app, CountdownSmallWidget::class.java).apply {
				action = ACTION_CLICK
				putExtra("widgetId", widgetId)
				putExtra("data", data)
			}
			// Request code widgetId + 50 keeps the PendingIntents of different widgets apart.
			// FLAG_UPDATE_CURRENT replaces the extras of an existing one, so a rebound widget
			// sends its new data.
			val pi = PendingIntent.getBroadcast(App.app, widgetId + 50, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
			// In this state only the background is clickable; the empty state below makes the
			// whole root clickable.
			rv.setOnClickPendingIntent(R.id.iv_bg, pi)
		} else {
			rv.setViewVisibility(R.id.tv_title, View.INVISIBLE)
			rv.setViewVisibility(R.id.tv_day, View.INVISIBLE)
			rv.setViewVisibility(R.id.tv_date, View.INVISIBLE)
			rv.setViewVisibility(R.id.iv_add, View.VISIBLE)
			rv.setViewVisibility(R.id.iv_bg, View.INVISIBLE)

			val intent = Intent(App.app, CountdownSmallWidget::class.java).apply {
				action = ACTION_EMPTY_CLICK
				putExtra("widgetId", widgetId)
			}
			// 广播点击事件
			val pi = PendingIntent.getBroadcast(App.app, 50 + widgetId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
			rv.setOnClickPendingIntent(R.id.rl_root, pi)
		}

		return rv
	}

	override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
		super.onUpdate(context, appWidgetManager, appWidgetIds)
		appWidgetIds?.forEach {
			val remoteViews = buildRemoteViews(context, it)
			appWidgetManager?.updateAppWidget(it, remoteViews)
		}
	}

	override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
		super.onDeleted(context, appWidgetIds)
		appWidgetIds?.forEach {
			// Removes the stored data for each deleted widget.
			CountDownWidgetStore.deleteWidget(it)
		}
	}

	override fun onReceive(context: Context?, intent: Intent?) {
		super.onReceive(context, intent)
		if (intent == null) return
		when (intent.action) {
			ACTION_CLICK -> {
				EventTracker.instance.reportTypeFromEvent("xzj.ck", "小", "倒数日")
				// This reads back the record put under "data" in buildRemoteViews. It is tagged
				// "small" before being forwarded.
				val cd = intent.getSerializableExtra("data") as CountDownTimeResp
				cd.typeForCd = "small"
				context?.let { ctx ->
					val i = Intent()
					// The logged-out route sends only the key, not the record. When MainActivity
					// is in the stack, the full-screen page opens directly, and CLEAR_TOP drops
					// anything above an existing instance. Otherwise SplashActivity gets the key
					// plus the record as JSON.
					if( UserManager.instance.isLoggedOut ){
						i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
						// 直接进去，那么肯定是未登录状态，跳转引导登录页面
						i.setClass(ctx, SplashActivity::class.java)
						i.putExtra("outOpenAppKey", "CD_DETAIL")
						ctx.startActivity(i)
					}else if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
						i.setClass(ctx, CountDownFullScreenActivity::class.java)
						i.putExtra("data", cd)
						i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
						ctx.startActivity(i)
					} else {
						i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
						i.setClass(ctx, SplashActivity::class.java)
						i.putExtra("outOpenAppKey", "CD_DETAIL")
						i.putExtra("outOpenAppParamsStr", Gson().toJson(cd))
						ctx.startActivity(i)
					}
				}
			}
			ACTION_EMPTY_CLICK -> {
				//直接启动选择倒数日的页面
				EventTracker.instance.reportDaoshuXzjNo()
				val widgetId = intent.getIntExtra("widgetId", 0)
				// sourceBounds is the clicked view's on-screen rectangle, when the launcher
				// supplies one. Storing it here gives buildRemoteViews a size for its padding.
				CountDownWidgetStore.setSmallWidgetSize(intent.sourceBounds?.width(), intent.sourceBounds?.height())
				context?.let { ctx ->
					val i = Intent()
					if( UserManager.instance.isLoggedOut ){
						i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
						// 直接进去，那么肯定是未登录状态，跳转引导登录页面
						i.setClass(ctx, SplashActivity::class.java)
						i.putExtra("outOpenAppKey", "CD_CHOOSE_DATA")
						ctx.startActivity(i)
					}else if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(MainActivity::class.java)) {
						// The chooser opens straight away with the widget id and the "small" tag;
						// the splash route below carries the same two values as JSON.
						CountDownChooseActivity.start(ctx, widgetId, "small")
					} else {
						i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
						i.setClass(ctx, SplashActivity::class.java)
						i.putExtra("outOpenAppKey", "CD_CHOOSE_DATA")
						i.putExtra("outOpenAppParamsStr", Gson().toJson(mapOf("widgetId" to widgetId, "type" to "small")))
						ctx.startActivity(i)
					}
				}
			}
			ACTION_UPDATE -> {
				val id = intent.getIntExtra("id", 0)
				AppWidgetManager.getInstance(App.app)?.updateAppWidget(id, buildRemoteViews(context, id))
			}
		}
	}
}
