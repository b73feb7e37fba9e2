package app.push

import java.util.Date

/**
 * 说明:
 *   1. 当切换周时，通知课表更改
 *   2. 通知标头显示的数据变化
 */
interface WeekChangeListener {

    /**
     * 切换周模式时，通知内容更换
     */
    fun onWeekChanged(nowWeek: Int)


    /**
     * 通知标头显示的数据变化
     */
    fun onDatesUpdated(nowWeek: Int, dates: List<Date>, isCurrentWeek: Boolean)
}
