/*
 * Renders a holiday timetable page from the user's stored schedule data, which UserManager
 * supplies through the withScheduleData callback. Inside that callback, the theme id themes the
 * week header, the time column and the background. The time data sizes the lesson area and fills
 * the time column, and the item's week lessons go to the sticker layer. The create-schedule button
 * routes to the shared click handler. A tracking event is reported each time the view is attached.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.item.ScheduleItemBean
import com.solnevik.schedule.databinding.ItemHolidayScheduleBinding
import app.push.EventTracker
import app.schedule.adapter.CreateScheduleClickHandler
import app.push.UserManager
import com.drakeet.multitype.ItemViewBinder
import t.ext.ViewUtils
import t.ext.setClickDebounced

/**
 * 节假日课表展示item
 */
class HolidayScheduleItemBinder : ItemViewBinder<ScheduleItemBean, HolidayScheduleItemBinder.VH>() {

    override fun onBindViewHolder(holder: VH, item: ScheduleItemBean) {
        val binding = holder.binding
        //当前主题设置
        UserManager.instance.withScheduleData { data ->
            val currentThemeId = data.themeId
            val scheduleBinding = binding.scheduleBinding
            scheduleBinding.apply {
                /**
                 * 顶部一周内的日期列表，按item中的周起始日设置
                 */
                weekView.setFirstDayOfWeek(item.firstDayOfWeek)
                // The week header takes its start day from the item, but its theme from the user's
                // current schedule data.
                weekView.setTheme(currentThemeId)
                //周视图点击
                weekView.setClickDebounced { }

                //底部课表列表处理
                lessonWrapper.setDayLessonHeight(data.timeData.size)
                // The lesson area height and the time column both derive from the same timeData
                // list, so they stay in step when the number of time slots changes.
                lessonTimeView.setData(data.timeData)
                lessonTimeView.setTheme(currentThemeId)

                // These flags make the lesson grid read-only: lesson views cannot be clicked and
                // swipe selection is off, while click tips stay enabled.
                lessonWeekView.needClickTips = true
                lessonWeekView.canClickLessonView = false
                lessonWeekView.canSwipeSelected = false

                // The sticker layer receives the theme and transparency before the lesson list it
                // draws.
                stickerLayout.setThemeId(currentThemeId, data.transparency)
                stickerLayout.setData(item.weekLessonList)
                //设置背景
                wrapperView.setThemeBackground(currentThemeId, data.bgExtraData)

                //新建课表点击事件
                ViewUtils.setClickDebounced(binding.createNewScheduleImage, 1000, CreateScheduleClickHandler)
                // The create button uses CreateScheduleClickHandler with a 1000 ms debounce. The
                // time column gets an empty handler with the same window.
                ViewUtils.setClickDebounced(lessonTimeView, 1000) { }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(ItemHolidayScheduleBinding.inflate(inflater, parent, false))
    }

    override fun onViewAttachedToWindow(holder: VH) {
        super.onViewAttachedToWindow(holder)
        // This fires on every attach, not on bind, so a row scrolled out and back in reports
        // again.
        EventTracker.instance.reportKcbJqAddIm()
    }


    class VH(binding: ItemHolidayScheduleBinding) : BindingViewHolder<ItemHolidayScheduleBinding>(
        binding
    )
}
