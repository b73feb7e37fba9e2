/*
 * Renders a whole timetable week as one list row. Inside UserManager's schedule-data callback, the
 * shared theme id, time slots, transparency and background settings style the week header, the
 * time column, the lesson grid and the sticker layer. The item supplies the first weekday, the
 * lessons and the stickers. The holder exposes sticker helpers so callers can add stickers to the
 * bound row or read them back.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.schedule.adapter.EmptyClickListener
import app.prefs.AppPrefs
import app.push.TypefaceHelper
import app.push.UserManager
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.event.LessonTimeViewClickEvent
import com.solnevik.schedule.beans.item.ScheduleItemBean
import com.solnevik.schedule.beans.req.StickersExtraData
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.databinding.ItemScheduleBinding
import com.drakeet.multitype.ItemViewBinder
import t.ext.ViewUtils

class ScheduleItemBinder(val owner: LifecycleOwner) :
    ItemViewBinder<ScheduleItemBean, ScheduleItemBinder.VH>() {

    /**
     * A nonzero width here is applied to the lesson grid directly; while it is 0, the width is
     * worked out after layout instead.
     */
    private var lessonWidth = 0

    override fun onBindViewHolder(holder: VH, item: ScheduleItemBean) {
        val binding = holder.binding
        UserManager.instance.withScheduleData { data ->
            if (lessonWidth != 0) {
                binding.lessonWeekView.layoutParams =
                    binding.lessonWeekView.layoutParams.apply { width = lessonWidth }
            } else {
                // Widths are 0 before the first layout pass, so the grid width is set in a posted
                // runnable as the row width minus the time column width. For example, 1080 minus
                // 120 gives 960.
                binding.layout.post {
                    binding.lessonWeekView.layoutParams = binding.lessonWeekView
                        .layoutParams.apply {
                            width = binding.layout.width - binding.lessonTimeView.width
                        }
                }
            }
            val themeId = data.themeId
            binding.weekView.setFirstDayOfWeek(item.firstDayOfWeek)
            // 设置周视图主题
            binding.weekView.setTheme(themeId)
            ViewUtils.setClickDebounced(binding.weekView, listener = EmptyClickListener)
            // 设置日程列表
            binding.lessonWrapper.setDayLessonHeight(data.timeData.size)
            binding.lessonTimeView.setData(data.timeData)
            binding.lessonTimeView.setTheme(themeId)
            binding.lessonWeekView.canClickLessonView = true
            binding.lessonWeekView.canSwipeSelected = true
            binding.lessonWeekView.setTheme(themeId)
            binding.lessonWeekView.setData(item.weekLessonList)
            binding.lessonWeekView.mIsAddLessonModel = false
            binding.lessonWeekView.setGravity(AppPrefs.instance.isScheduleIsCenter())
            binding.lessonWeekView.setLessonShape(data.themeId, data.transparency)
            binding.stickerLayout.setThemeId(themeId, data.transparency)
            binding.stickerLayout.setData(item.weekLessonList)
            binding.wrapperView.setThemeBackground(themeId, data.bgExtraData)
            binding.stickerLayout.addStickers(item.stickerList)
            // The week header and lesson grid get their font only when TypefaceHelper invokes this
            // callback with the typeface for data.fontExtraData, scoped to owner.
            TypefaceHelper.loadTypeface(owner, data.fontExtraData) { typeface ->
                binding.weekView.setTypeFace(typeface)
                binding.lessonWeekView.setTypeFace(typeface)
            }
        }
        // This listener is set outside the data callback, so the time column posts
        // LessonTimeViewClickEvent on click whatever the data lookup does; 1000 is passed as the
        // debounce argument.
        ViewUtils.setClickDebounced(
            binding.lessonTimeView,
            1000,
            listener = { LessonTimeViewClickEvent().postEvent() }
        )
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH =
        VH(ItemScheduleBinding.inflate(inflater, parent, false))

    inner class VH(binding: ItemScheduleBinding) : BindingViewHolder<ItemScheduleBinding>(binding) {

        /**
         * 添加贴纸
         */
        fun addSticker(item: StickersExtraData.Sticker) {
            binding.stickerLayout.addSticker(item)
        }

        /**
         * 添加素材
         */
        fun addMaterialSticker(item: MaterialData) {
            // Material stickers also carry the scroll view's current vertical offset, whereas
            // addSticker passes the sticker alone.
            binding.stickerLayout.addSticker(item, binding.scheduleScrollView.scrollY)
        }

        /**
         * 获取贴纸列表
         */
        fun getStickerList(): List<StickersExtraData.Sticker> {
            return binding.stickerLayout.getStickerList()
        }
    }
}
