/*
 * Binds one row of a week picker, numbering rows from 1 and labelling the last row as a holiday.
 * ScheduleFragment.todayWeek decides which row shows the current marker, and
 * ScheduleFragment.currentWeek decides which row gets the highlighted background. Tapping a row
 * posts a ClickWeekEvent carrying the same 1-based week number.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ClickWeekEvent
import com.solnevik.schedule.beans.item.WeekItemBean
import com.solnevik.schedule.fragments.ScheduleFragment
import com.drakeet.multitype.ItemViewBinder
import t.ext.ViewUtils

class WeekItemBinder() : ItemViewBinder<WeekItemBean, WeekItemBinder.VH>() {

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val weeksTv: TextView = itemView.findViewById(R.id.weeks_tv)
        val currentTv: TextView = itemView.findViewById(R.id.current_tv)
        val parentLayout = itemView.findViewById<View>(R.id.parent_layout)

        fun bind(item: WeekItemBean) {
            // Positions are 0-based and weeks 1-based, so position 0 is week 1.
            val index = adapterPosition + 1
            // With 20 items, position 19 shows 假期中 and positions 0 to 18 show 第1周 to 第19周.
            if (adapterPosition == (adapterItems.size - 1)) {
                weeksTv.text = "假期中"
            } else {
                weeksTv.text = "第${index}周"
            }
            // The marker is matched on index alone, so the holiday row can still show it when
            // todayWeek equals its index.
            if (index == ScheduleFragment.todayWeek) {
                ViewUtils.showView(currentTv)
            } else {
                ViewUtils.goneView(currentTv)
            }

            if (ScheduleFragment.currentWeek == index) {
                //本周
                parentLayout.setBackgroundResource(R.drawable.bg_weeks_current_weeks)
            } else {
                // Resource 0 clears the background, undoing a highlight left from a recycled row.
                parentLayout.setBackgroundResource(0)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_weeiks, parent, false))
    }


    override fun onBindViewHolder(holder: VH, item: WeekItemBean) {

        holder.bind(item)
        ViewUtils.setClickDebounced(holder.itemView) {
            // The week is read at tap time from adapterPosition plus 1, matching the numbering
            // used in bind.
            ClickWeekEvent(holder.adapterPosition + 1).postEvent()
        }
    }


}
