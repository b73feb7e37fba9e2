/*
 * Runs a one-tap self-study widget that has no data of its own. Each onUpdate rebuilds a fixed
 * layout whose out view opens SplashActivity with SceneFragment's pager position and an
 * open-source key, then pushes that layout to every instance. When the first instance is added,
 * onEnabled logs and tracks the event, requests a task reward from the server in a coroutine and
 * shows the credit change in a toast if the call succeeds.
 */
package com.solnevik.schedule.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.LogUtil
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SplashActivity
import com.solnevik.schedule.fragments.SceneFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneKeyStudyWidget : AppWidgetProvider() {
    /**
     * Wires the click and pushes the views in one step; updating by ComponentName replaces the
     * views of all instances of this provider at once.
     */
    private fun applyClickAndUpdate(
        remoteViews: RemoteViews,
        componentName: ComponentName,
        ctx: Context,
        intent: Intent,
    ) {
        remoteViews.setOnClickPendingIntent(
            R.id.out, PendingIntent.getActivity(
                ctx,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        AppWidgetManager.getInstance(ctx)
            .updateAppWidget(componentName, remoteViews)
    }
    @Override
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        LogUtil.instance.logAlert("当最后一个该窗口小部件删除时调用该方法，注意是最后一个")
    }
    @Override
    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        LogUtil.instance.logAlert("当该窗口小部件第一次添加到桌面时调用该方法，可添加多次但只第一次调用")
        EventTracker.instance.reportMyYjzx()
        // The reward call runs on Dispatchers.IO and the toast on Main; any exception the call
        // throws is only reported to EventTracker, so it never escapes onEnabled.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService()
                        .takeTaskReward(mapOf("code" to "widgetSelfStudy"))
                }
                if (resp.isSuccessful()) {
                    val change = resp.data?.change
                    ToastHelper.instance.showLongToast("+${change}学分，${resp.msg}")

                }
            } catch (ex: Exception) {
                EventTracker.instance.logCustomException(ex)
            }
        }

    }

    @Override
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?){
        if (context == null) {
            return
        }
        super.onUpdate(context,appWidgetManager,appWidgetIds)
        val remoteViews = RemoteViews(context.packageName, R.layout.widget_one_key_study)
        val intent = Intent()
        intent.setClass(context, SplashActivity::class.java)
        // indexOf returns -1 when SceneFragment is not in the list, and that case falls back to
        // page 0.
        val ff = MainActivity.fragments.indexOf(SceneFragment::class.java)
        intent.putExtra("viewPagerPos", (if (ff <= -1) 0 else ff))
        intent.putExtra("outOpenAppKey", "oneKeyEvent")
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        applyClickAndUpdate(
            remoteViews, ComponentName(context, OneKeyStudyWidget::class.java),
            context, intent
        )
    }
}
