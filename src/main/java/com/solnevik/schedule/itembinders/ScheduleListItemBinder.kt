/*
 * Shows each lesson slot as a row with an ordinal label and a start-to-end time range. The holder
 * fills in the text, and a debounced click passes the item to the constructor's callback.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.push.DateUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.ScheduleListItem
import com.drakeet.multitype.ItemViewBinder
import t.ext.ViewUtils

/**
 * 日程列表项绑定器
 */
class ScheduleListItemBinder(val onItemClick: (ScheduleListItem) -> Unit) :
    ItemViewBinder<ScheduleListItem, ScheduleListItemBinder.VH>() {
    override fun onBindViewHolder(holder: VH, item: ScheduleListItem) {
        holder.bind(item)
        // 点击
        ViewUtils.setClickDebounced(holder.itemView, listener = { onItemClick(item) })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_schedule_list, parent, false))
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once, on the first bind, and cached for the life of the holder.
         */
        private val indexView: TextView by lazy { itemView.findViewById(R.id.tvLessonIndex) }
        private val timeView: TextView by lazy { itemView.findViewById(R.id.tvLessonTime) }

        fun bind(item: ScheduleListItem) {
            // The ordinal comes from the row position rather than the item, so position 0 shows 1
            // and position 2 shows 3.
            indexView.text = String.format("第 %s 节", adapterPosition + 1)
            // 日程时间
            val startTime = DateUtils.formatCalendarWith(item.start, DateUtils.hourMinuteFormat())
            val endTime = DateUtils.formatCalendarWith(item.end, DateUtils.hourMinuteFormat())
            timeView.text = String.format("%s - %s", startTime, endTime)
        }
    }
}
