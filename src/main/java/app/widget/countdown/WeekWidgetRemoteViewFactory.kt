/*
 * Renders the current teaching week's timetable as one bitmap and serves it as the single item of
 * a collection app widget. getViewAt returns the cached RemoteViews when there are some. Otherwise
 * it returns the cover layout with its click fill-in intent and starts refreshWidgetAsync. That
 * call builds an offscreen LinearLayout on the main thread, draws it to a bitmap, stores the
 * result and notifies the widget manager. The cacheEnabled flag works with onDataSetChanged so
 * that the reload triggered by that notification keeps the fresh views, while any other data
 * change discards them.
 */
package app.widget.countdown

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.view.drawToBitmap
import app.format.launchInScope
import app.prefs.AppPrefs
import app.prefs.WidgetLayoutUtil
import app.push.DateUtils
import app.push.LogUtil
import app.push.UserManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.appwidgets.ScheduleWidget
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.widgets.schedule.AppWidgetLessonTimeView
import com.solnevik.schedule.widgets.schedule.AppWidgetLessonWeekView
import com.solnevik.schedule.widgets.schedule.AppWidgetStickerViewGroup
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import me.jessyan.autosize.utils.AutoSizeUtils

class WeekWidgetRemoteViewFactory : RemoteViewsService.RemoteViewsFactory {

    /**
     * Views cached between calls; null means getViewAt must return the placeholder and start a
     * rebuild.
     */
    private var remoteViews: RemoteViews? = null
    /**
     * When true, the next onDataSetChanged discards the cache. refreshWidgetAsync clears it just
     * before it notifies the widget manager.
     */
    private var cacheEnabled = true

    /**
     * The views are built and assigned before the notification, so the reload it triggers finds
     * them in remoteViews.
     */
    private fun refreshWidgetAsync() {
        GlobalScope.launchInScope {
            withContext(Dispatchers.Main) {
                remoteViews = buildRemoteViews()
                val component = ComponentName(App.app, ScheduleWidget::class.java)
                val ids = AppWidgetManager.getInstance(App.app).getAppWidgetIds(component)
                // With no widgets placed, the array is empty and notifying the manager changes
                // nothing.
                if (ids != null) {
                    // Skip clearing the freshly built views on the next onDataSetChanged
                    cacheEnabled = false
                    AppWidgetManager.getInstance(App.app).notifyAppWidgetViewDataChanged(
                        ids,
                        R.id.schedule
                    )
                }
            }
        }
    }

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        LogUtil.instance.logAlertWithTag("调用更新","周组件")
        // An ordinary update finds the flag true and clears the cache, so getViewAt rebuilds. The
        // self-triggered update finds it false, keeps the views and restores the flag, so a later
        // ordinary update clears the cache again.
        if (cacheEnabled) {
            remoteViews = null
        } else {
            cacheEnabled = true
        }
    }

    override fun onDestroy() {

    }

    override fun getCount(): Int {
        // Always exactly one row, so getViewAt is only asked for position 0.
        return 1
    }

    override fun getViewAt(position: Int): RemoteViews {
        val cached = remoteViews
        if (cached != null) {
            return cached
        }
        // The placeholder uses the same layout and click intent as the built views, so taps still
        // work while the bitmap is drawn.
        val placeholder =
            RemoteViews(App.app.packageName, R.layout.layout_week_schedule_cover).apply {
                val placeholderIntent =
                    Intent("com.solnevik.schedule.appwidget.week.click").apply {
                        setPackage(App.app.packageName)
                    }
                setOnClickFillInIntent(R.id.ivWidget, placeholderIntent)
            }
        // Each call made while the cache is empty starts another rebuild.
        refreshWidgetAsync()
        return placeholder
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 8
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * The click fill-in intent is set after the schedule block, whether or not that block ran.
     */
    private fun buildRemoteViews(): RemoteViews {
        val start = System.currentTimeMillis()
        val root =
            RemoteViews(App.app.packageName, R.layout.layout_week_schedule_cover)
        UserManager.withScheduleData { scheduleData ->
            val viewHeight = scheduleData.timeData.size * WidgetLayoutUtil.getSpacingPx(App.app)
            val viewWidth = WidgetClickHandler.widgetWidth
            val layout = createWeekLayout(viewWidth, scheduleData, viewHeight)
            // The layout is never attached to a window, so it is measured and laid out by hand;
            // drawToBitmap needs a laid-out view with a real size.
            layout.measure(
                View.MeasureSpec.makeMeasureSpec(viewWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(
                    viewHeight,
                    View.MeasureSpec.EXACTLY
                )
            )
            layout.layout(0, 0, viewWidth, viewHeight)
            val bitmap = layout.drawToBitmap()
            val cost = System.currentTimeMillis() - start
            LogUtil.instance.logAlertWithTag("生成图片耗时=${cost}==${Thread.currentThread().name}","周组件")
            root.setImageViewBitmap(R.id.ivWidget, bitmap)
        }
        val cost = System.currentTimeMillis() - start
        LogUtil.instance.logAlertWithTag("完成设置=${cost}==${Thread.currentThread().name}","周组件")
        val clickIntent = Intent("com.solnevik.schedule.appwidget.week.click").apply {
            setPackage(App.app.packageName)
        }
        root.setOnClickFillInIntent(R.id.ivWidget, clickIntent)

        return root
    }

    private fun getThemeIndex(): Int {
        return UserManager.getWidgetTheme().weekWidgetTheme.toInt()
    }

    /**
     * 构建周课表布局
     */
    private fun createWeekLayout(layoutWidth: Int, scheduleData: ScheduleData, layoutHeight: Int):View{
        val listData = mutableListOf<ScheduleData.DetailsData>()
        val rootView = LinearLayout(App.app)
        val openStudyDay = scheduleData.firstDay
        val firstWeek = scheduleData.firstWeek
        val calendar = DateUtils.parseCalendar(openStudyDay)
        LogUtil.instance.logMessage("openStudyDay == $openStudyDay")
        // A firstWeek of 7 starts weeks on Sunday; any other value starts them on Monday.
        if (firstWeek == 7) {
            calendar.firstDayOfWeek = Calendar.SUNDAY
        } else {
            calendar.firstDayOfWeek = Calendar.MONDAY
        }
        val dayOfWeek = DateUtils.getDayOfWeekOffset(calendar)//到开学日期前共几天 周一到周日0-6
        LogUtil.instance.logMessage("dayOfWeek = $dayOfWeek")
        val firstDayOfOpenStudy = DateUtils.cloneCalendar(calendar)
        // Steps back to the first day of the week containing the opening day. A Wednesday opening
        // with Monday weeks has offset 2, so this lands on the Monday before it.
        firstDayOfOpenStudy.add(Calendar.DAY_OF_YEAR, -dayOfWeek)
        LogUtil.instance.logMessage(
            "firstDayOfOpenStudy == ${
                DateUtils.formatCalendar(
                    firstDayOfOpenStudy
                )
            }"
        )
        var dayInterval =
            DateUtils.countDaysBetween(firstDayOfOpenStudy, DateUtils.newCalendar())
        LogUtil.instance.logMessage(
            "dayInterval == ${
                dayInterval
            }"
        )
        // Turns a non-negative day count into a 1-based week number: days 0–6 give week 1 and day
        // 7 gives week 2. A negative count, before term starts, stays negative.
        if (dayInterval >= 0) {//正数加1
            dayInterval = dayInterval / 7 + 1
        }
        // Only lessons whose week list contains the current week number are drawn.
        for (bean in scheduleData.detailsData) {
            if (bean.weekDataList.contains(dayInterval)) {
                listData.add(bean)
            }
        }


        rootView.orientation = LinearLayout.VERTICAL

        val rootRowLayout = LinearLayout(App.app).apply {
            setBackgroundColor(Color.parseColor("#F5F6FF"))
            orientation = LinearLayout.HORIZONTAL
        }
        rootView.addView(
            rootRowLayout,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        val timeLayout =
            AppWidgetLessonTimeView(App.app, getThemeIndex(), scheduleData.timeData)
        // The time column has a fixed width of TIME_COLUMN_WIDTH_DP.
        rootRowLayout.addView(
            timeLayout,
            LinearLayout.LayoutParams(AutoSizeUtils.dp2px(App.app, WidgetClickHandler.TIME_COLUMN_WIDTH_DP), ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        val lessonLayout = AppWidgetStickerViewGroup(
            App.app,
            getThemeIndex(),
            scheduleData.transparency,
            listData,
            layoutHeight
        )
        rootRowLayout.addView(
            lessonLayout,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                // Weight 1 gives the lesson area all the width the time column leaves.
                weight = 1f
            }
        )
        lessonLayout.addView(
            AppWidgetLessonWeekView(
                App.app, getThemeIndex(), listData,
                AppPrefs.instance.isScheduleIsCenter(),
                scheduleData.transparency
            ),
            LinearLayout.LayoutParams(layoutWidth - AutoSizeUtils.dp2px(App.app, WidgetClickHandler.TIME_COLUMN_WIDTH_DP), LinearLayout.LayoutParams.MATCH_PARENT)
        )

        return rootView
    }
}
