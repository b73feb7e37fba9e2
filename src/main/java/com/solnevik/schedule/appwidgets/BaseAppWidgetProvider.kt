/*
 * Renders a class-schedule home-screen widget and decides what it shows and where a tap leads. The
 * framework callbacks (onUpdate, onAppWidgetOptionsChanged, and onReceive for two custom actions)
 * read a size from widget options and call updateWidget. updateWidget gets a RemoteViews from the
 * subclass factories and writes the date. It then branches on the stored user's state: a message
 * with a splash target, a schedule list bound to an adapter service, or a server check that picks
 * the tap target later. The built views are kept in cachedViews between calls, and every push goes
 * through AppWidgetManager for the whole component.
 */
package com.solnevik.schedule.appwidgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import app.format.launchInScope
import app.net.common.ApiManager
import app.push.DateUtils
import app.push.EventTracker
import app.push.LogUtil
import com.solnevik.schedule.helpers.DealHomeDataHelper
import app.push.ToastHelper
import app.push.UserManager
import com.alibaba.fastjson.JSON
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.InputStudentInfoActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.SplashActivity
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply the layouts, component name, theme id, adapter-service and click intents and
 * the cache switch. This base class chooses the content and performs each push.
 */
abstract class BaseAppWidgetProvider : AppWidgetProvider() {

    abstract fun getWidgetType(): String
    abstract fun getServiceIntent(context: Context): Intent
    abstract fun getClickIntent(context: Context): Intent
    abstract fun createViews(context: Context): RemoteViews
    abstract fun getComponentName(context: Context): ComponentName
    abstract fun getThemeId(): String
    /**
     * When true, the first RemoteViews built is kept in cachedViews and reused, so later size
     * changes do not rebuild the layout.
     */
    abstract fun isCacheEnabled(): Boolean

    /**
     * Shared by every updateWidget call on this instance; the branches below mutate this same
     * object before pushing it.
     */
    private var cachedViews: RemoteViews? = null

    // 缓存和复缓存的规则，绑定布局的方式
    private fun updateWidget(context: Context, width: Int, height: Int) {
        val themeId = getThemeId()
        val widgetContext = context
        val componentName = getComponentName(widgetContext)

        // With caching on, width and height matter only on the first build. For example, a first
        // call at 250x110 builds the views, and a later call at 320x180 reuses them unchanged.
        if (isCacheEnabled()) {
            if (cachedViews == null) {
                cachedViews = createScaledViews(themeId, widgetContext, width, height)
            }
        } else {
            cachedViews = createScaledViews(themeId, widgetContext, width, height)
        }

        // Weekday and date are rewritten on each call because a cached RemoteViews still carries
        // the text from its last use.
        cachedViews?.setTextViewText(R.id.weeks_tv, DateUtils.getWeekdayText())
        cachedViews?.setTextViewText(
            R.id.date_tv,
            DateUtils.monthDotDayFormat().format(
                Date()
            )
        )
        // Empty intent whose target activity is set by whichever branch below runs.
        val intent = Intent()
        // A logged-out user gets a message instead of the list and a tap that opens
        // SplashActivity; the schedule is not read at all.
        if (UserManager.isLoggedOut()) {
            cachedViews?.setViewVisibility(R.id.no_classes_tv, View.VISIBLE)
            cachedViews?.setViewVisibility(R.id.schedule_list, View.GONE)
            cachedViews?.setTextViewText(R.id.no_classes_tv, "未登录")
            intent.setClass(widgetContext, SplashActivity::class.java)
            bindClickAndUpdate(cachedViews!!, componentName, widgetContext, intent, )
            return
        }

        // The == true comparison sends a null user or an unset flag to the server check at the
        // bottom, not to this branch.
        if (UserManager.user?.isBasicInfo == true) {
            LogUtil.logAlertWithTag(
                "进入有数据分支,准备更新item...." + getWidgetType(),
                "kkkkkkkkkkkkkkkk"
            )
            // fillSchedule pushes the views itself, and bindClickAndUpdate then pushes them again
            // with the root click target added.
            fillSchedule(widgetContext, cachedViews!!)
            intent.setClass(widgetContext, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            bindClickAndUpdate(cachedViews!!, componentName, widgetContext, intent,)
            return
        }

        // Logged in but basic info not confirmed locally: the message is set now, but nothing is
        // pushed until the server answer arrives in goWhereInWidget.
        cachedViews?.setViewVisibility(R.id.no_classes_tv, View.VISIBLE)
        cachedViews?.setViewVisibility(R.id.schedule_list, View.GONE)
        cachedViews?.setTextViewText(R.id.no_classes_tv, "未填写学籍信息")
        goWhereInWidget(widgetContext, intent, cachedViews!!, componentName, )
    }

    /**
     * 创建缩放后的视图
     */
    private fun createScaledViews(themeId: String, context: Context, width: Int, height: Int):RemoteViews {
        // Theme "0" selects the small layout and ignores the size; any other id goes to the large
        // factory as skinId together with width and height.
        return when (themeId) {
            "0" -> createScaledViewSmall(context.packageName)

            else -> createScaleViewLarge(context, themeId, width, height)
        }
    }

    /**
     * 创建默认RemoteViews
     */
    abstract fun createScaledViewSmall(packageName: String) : RemoteViews

    abstract fun createEmptyViews(context: Context): RemoteViews

    /**
     * 创建缩放后的视图
     */
    abstract fun createScaleViewLarge(
        context: Context,
        skinId: String,
        desiredWidthDp: Int,
        desiredHeightDp: Int
    ): RemoteViews

    /**
     * 填充课程表
     */
    private fun fillSchedule(context: Context, remoteViews: RemoteViews) {
        // Reads the schedule for this widget type, picks one of three displays, binds the list
        // when there are classes, and ends with a push.
        val componentName = getComponentName(context)
        val widgetType = getWidgetType()
        val currentSchedule = DealHomeDataHelper.getData(widgetType)
        val formattedData = currentSchedule.classData

        // Order matters: a day with no classes is caught first. Only then is the remaining-course
        // list checked. For example, three classes today with all of them already over gives
        // "今日课已上完", not "今日无课程".
        when {
            // 1. 今日无课程
            formattedData.isEmpty() -> {
                remoteViews.setViewVisibility(R.id.no_classes_tv, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.schedule_list, View.GONE)
                remoteViews.setTextViewText(R.id.no_classes_tv, "今日无课程")
            }

            // 2. 今日课已上完
            DealHomeDataHelper.getTodayNotYetCourse().classData.isEmpty() -> {
                remoteViews.setViewVisibility(R.id.no_classes_tv, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.schedule_list, View.GONE)
                remoteViews.setTextViewText(R.id.no_classes_tv, "今日课已上完")
            }

            // 3. 有课程显示
            else -> {
                LogUtil.logAlertWithTag(
                    "更新item中...." + getWidgetType(),
                    "kkkkkkkkkkkkkkkk"
                )
                currentSchedule.classData = formattedData

                remoteViews.setViewVisibility(R.id.no_classes_tv, View.GONE)
                remoteViews.setViewVisibility(R.id.schedule_list, View.VISIBLE)

                // 设置ListView适配器
                val widgetIntent = getServiceIntent(context).apply {
                    // The whole schedule object travels as a JSON string in the "data" extra of
                    // the adapter service intent.
                    putExtra("data", JSON.toJSONString(currentSchedule))
                }
                // Binds the list to the service intent so the list's rows come from that service
                // rather than from views set here.
                remoteViews.setRemoteAdapter(R.id.schedule_list, widgetIntent)

                // 设置点击事件
                val collectionIntent = getClickIntent(context).apply {
                    putExtra("extra_widget_click", "xzj.ck")
                    putExtra("extra_widget_click_type", getWidgetType())
                    // setClass replaces any component that getClickIntent set, so a row tap opens
                    // MainActivity whatever the subclass returned.
                    setClass(context, MainActivity::class.java)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
                // Request code 0 with FLAG_UPDATE_CURRENT means another getActivity call for an
                // intent that is filter-equal (extras are not compared) reuses this PendingIntent
                // and replaces its extras.
                remoteViews.setPendingIntentTemplate(
                    R.id.schedule_list,
                    PendingIntent.getActivity(
                        context,
                        0,
                        collectionIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
                // Makes the hosts re-query the list's adapter so the new JSON snapshot is read
                // even if the adapter intent looks unchanged.
                val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
                if (ids !== null) {
                    LogUtil.logAlertWithTag(
                        "更新item" + getWidgetType(),
                        "kkkkkkkkkkkkkkkk"
                    )
                    AppWidgetManager.getInstance(context)
                        .notifyAppWidgetViewDataChanged(ids, R.id.schedule_list)

                }
            }
        }

        // Updating by ComponentName applies these views to every placed instance of this provider.
        AppWidgetManager.getInstance(context).updateAppWidget(componentName, remoteViews)
    }


    /**
     * 获取小部件高度
     */
    private fun getWidgetHeight(isPortrait: Boolean, appWidgetId: Int, appWidgetManager: AppWidgetManager): Int {
        // 竖屏时最大高度，横屏时最小高度
        return if (isPortrait) getWidgetOption(
            appWidgetId, AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, appWidgetManager
        ) else getWidgetOption(appWidgetId, AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, appWidgetManager)
    }

    // 此方法获取小部件尺寸属性
    private fun getWidgetOption(
        appWidgetId: Int, optionName: String, appWidgetManager: AppWidgetManager
    ): Int {
        // Missing options yield 0. Widget option sizes are in dp, so the values handed to the
        // factories are dp as well.
        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        return options.getInt(optionName, 0)
    }

    /**
     * Portrait pairs min width with max height; landscape pairs max width with min height. With
     * options minW 250, maxW 320, minH 110 and maxH 180, portrait gives (250, 180) and landscape
     * gives (320, 110).
     */
    private fun getWidgetWidth(isPortrait: Boolean, appWidgetId: Int, appWidgetManager: AppWidgetManager): Int {
        // 竖屏时最小宽度，横屏时最大宽度
        return if (isPortrait) getWidgetOption(appWidgetId, AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, appWidgetManager) else getWidgetOption(
            appWidgetId, AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, appWidgetManager)
    }

    /**
     * 获取小部件尺寸（宽度和高度）
     * @param appWidgetId 小部件实例的唯一标识符
     * @param context 上下文
     * @param appWidgetManager AppWidgetManager 实例
     * @return 包含宽度和高度的 Pair<Int, Int>
     */
    private fun getWidgetSize(appWidgetId: Int, context: Context, appWidgetManager: AppWidgetManager): Pair<Int, Int> {
        // 获取方向（竖屏还是横屏）
        val isPortrait =
            context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // 获取宽度和高度
        val width = getWidgetWidth(isPortrait, appWidgetId, appWidgetManager)
        val height = getWidgetHeight(isPortrait, appWidgetId, appWidgetManager)

        return Pair(width, height)
    }

    /**
     * 绘制圆角图片
     */
    open fun roundBitmap(bitmap: Bitmap): Bitmap? {
        // ARGB_8888 keeps an alpha channel, which the transparent corners need; the output has the
        // same size as the input.
        val output = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(output)
        val paint = Paint()
        val rect = Rect(0, 0, bitmap.width, bitmap.height)
        val rectF = RectF(rect)
        val pixels = 15F

        paint.isAntiAlias = true
        // Draws the opaque mask first: a rounded rectangle with a 15-pixel corner radius covering
        // the whole bitmap.
        canvas.drawRoundRect(rectF, pixels, pixels, paint)
        // SRC_IN keeps source pixels only where the mask is opaque, so the corners outside the
        // rounded rectangle stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)


        return output
    }

    /**
     * On resize, the size is re-read from the manager's options for this widget id (newOptions
     * itself is not read), then the widget is rebuilt unless caching keeps the old views.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // Any null argument skips the update entirely.
        if (newOptions != null && context != null && appWidgetManager != null) {
            val (width, height) = getWidgetSize(appWidgetId, context, appWidgetManager)
            // 处理宽度和高度
            updateWidget(context, width, height)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {  // 删除
        super.onDeleted(context, appWidgetIds)
    }

    override fun onDisabled(context: Context?) { // 最后一个该窗口小部件删除时调用该方法，注意是最后一个
        super.onDisabled(context)
        LogUtil.logAlert("当最后一个该窗口小部件删除时调用该方法，注意是最后一个")
    }

    override fun onEnabled(context: Context?) { // 当该窗口小部件第一次添加到桌面时调用该方法，可添加多次但只第一次调用
        super.onEnabled(context)
        LogUtil.logAlert("当该窗口小部件第一次添加到桌面时调用该方法，可添加多次但只第一次调用")
        // Reports the first placement of this widget type before requesting the task reward.
        EventTracker.reportXzjAddReqs(getWidgetType())
        // 调用任务接口
        CoroutineScope(Dispatchers.Main).launch {
            // The network call runs on IO and the toast on Main. A non-success response shows
            // nothing, and an exception is logged to the tracker instead of propagating.
            try {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.getApiService().takeTaskReward(
                        mapOf("code" to "widgetCurriculum")
                    )
                }
                if (resp.isSuccessful) {
                    val data = resp.data
                    // The toast shows the reward amount from data (the literal "null" if data is
                    // missing) and the server message.
                    ToastHelper.showLongToast("+${data?.change}学分，${resp!!.msg}")
                }

            } catch (e: Exception) {
                EventTracker.logCustomException(e)
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {//接收所有相关广播,这里我们只处理update_widget_day和update_widget_day_little
        // super dispatches standard widget broadcasts to onUpdate, onEnabled and the other
        // callbacks. Only the two custom actions below are handled here directly.
        super.onReceive(context, intent)
        LogUtil.logAlert("接收到")
        when (intent?.action) {
            "update_widget_day_little", "update_widget_day" -> {
                context?.let {
                    LogUtil.logAlertWithTag(
                        "更新组件" + getWidgetType(),
                        "kkkkkkkkkkkkkkkk"
                    )
                    // 直接更新桌面小部件RemoteViews
                    val ids =
                        AppWidgetManager.getInstance(context).getAppWidgetIds(getComponentName(context))
                    // The size comes from the first placed instance only. With no instances
                    // placed, 0x0 is passed to the layout factories.
                    if (ids !== null && ids.size > 0) {
                        val appWidgetId = ids[0]
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        val (width, height) = getWidgetSize(
                            appWidgetId,
                            context,
                            appWidgetManager
                        )
                        updateWidget(context, width, height)
                    } else {
                        updateWidget(context, 0, 0)
                    }
                }
            }
        }
    }

    /**
     * 小部件被添加或者每次更新时候都会被调用
     */
    override fun onUpdate(
        context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?
    ) {
        // Only the first id sets the size, yet updateWidget pushes by component, so all instances
        // get views built for that one size.
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LogUtil.logAlert("更新")
        if (context != null) {
            if (appWidgetManager != null && appWidgetIds != null && appWidgetIds.isNotEmpty()) {
                // 获取第一个小部件ID，获取尺寸
                val appWidgetId = appWidgetIds[0]
                val (width, height) = getWidgetSize(
                    appWidgetId,
                    context,
                    appWidgetManager
                )
                updateWidget(context, width, height)
            } else {
                // 如果没有提供有效的AppWidgetManager或appWidgetIds，使用默认尺寸
                updateWidget(context, 0, 0)
            }
        }
    }

    /**
     * Asks the server whether basic info is filled in. If it is, the flag is stored on the local
     * user and MainActivity is opened; otherwise, including on a non-success response,
     * InputStudentInfoActivity is opened.
     */
    fun goWhere(ctx: Context, intent: Intent) {
        CoroutineScope(Dispatchers.Main).launchInScope {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBasicInfoStatus()
            }
            val resp = if (response.isSuccessful) {
                response.data
            } else null

            if (resp?.isBasicInfo == true) {
                val user = UserManager.user
                // Persisting the flag makes the next updateWidget take the schedule branch without
                // asking the server.
                user?.isBasicInfo = true
                user?.let { UserManager.saveUser(it) }
                intent.setClass(ctx, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                // The CLEAR_TOP set just above is lost, because startActivity assigns the flags
                // rather than adding to them.
                startActivity(intent, ctx)
            } else {
                intent.setClass(ctx, InputStudentInfoActivity::class.java)
                startActivity(intent, ctx)
            }
        }
        return
    }

    /**
     * Same server check as goWhere, but it only decides where a tap on the widget root leads and
     * pushes that. The message text set by updateWidget stays until a later update fills the
     * schedule.
     */
    private fun goWhereInWidget(ctx: Context, intent: Intent, remoteViews: RemoteViews, componentName: ComponentName, ) {
        CoroutineScope(Dispatchers.Main).launchInScope {
            val response = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getBasicInfoStatus()
            }
            val resp = if (response.isSuccessful) {
                response.data
            } else null

            if (resp?.isBasicInfo == true) {
                val user = UserManager.user
                user?.isBasicInfo = true
                user?.let { UserManager.saveUser(it) }
                intent.setClass(ctx, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                bindClickAndUpdate(remoteViews, componentName, ctx, intent,)
            } else {
                intent.setClass(ctx, InputStudentInfoActivity::class.java)
                bindClickAndUpdate(remoteViews, componentName, ctx, intent, )
            }
        }
        return
    }

    /**
     * Sets the root view's tap target and pushes the views. The extras mark the launch as a widget
     * click of this widget type.
     */
    private fun bindClickAndUpdate(
        remoteViews: RemoteViews,
        componentName: ComponentName,
        ctx: Context,
        intent: Intent,
    ) {
        intent.putExtra("extra_widget_click", "xzj.ck")
        intent.putExtra("extra_widget_click_type", getWidgetType())
        remoteViews.setOnClickPendingIntent(
            R.id.out_root,
            PendingIntent.getActivity(
                ctx,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
        // Pushes to every instance of the component, like the push at the end of fillSchedule.
        AppWidgetManager.getInstance(ctx).updateAppWidget(componentName, remoteViews)
    }

    /**
     * The flags are assigned, not combined, so any flags the caller set beforehand are replaced.
     */
    fun startActivity(targetIntent: Intent, context: Context) {
        targetIntent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TASK // 这个值配合下面的flag可以最终跳转到目标activity
                or Intent.FLAG_ACTIVITY_NEW_TASK // 不存在task，则创建新的task
                or Intent.FLAG_ACTIVITY_TASK_ON_HOME)
        // NEW_TASK is required when starting an activity from a non-activity context such as the
        // one a provider receives.
        context.startActivity(targetIntent);
    }

}
