/*
 * Derives widget layout metrics from the current schedule's AppPrefs settings: the lesson height
 * converted from dp to pixels, and seven columns when weekends are shown, otherwise five.
 */
package app.prefs

import android.content.Context
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 组件工具类，计算组件布局间距 间距随时间表一起变换
 */
object WidgetLayoutUtil {

    /**
     * 根据时间表设置的高度需求返回组件间距
     */
    fun getSpacingPx(context: Context): Int {
        return AutoSizeUtils.dp2px(
            context,
            AppPrefs.getScheduleLessonHeight(
                AppPrefs.scheduleId
            ).toFloat()
        )
    }

    /**
     * 查看周末是否需要显示
     */
    fun getColumnCount(): Int =
        if (AppPrefs.isScheduleWeekendSetting(AppPrefs.scheduleId)) 7 else 5
}
