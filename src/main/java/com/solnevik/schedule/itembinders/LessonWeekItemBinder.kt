/*
 * Shows week-number cells that toggle on click. The selection lives on the LessonWeekItemBean, so
 * it survives recycling. A click flips the bean's flag, rebinds the same holder by hand, and then
 * hands the changed bean to the optional listener.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.LessonWeekItemBean
import com.drakeet.multitype.ItemViewBinder
import t.ext.setClickDebounced

/**
 * With no listener, taps still toggle the cells.
 */
class LessonWeekItemBinder(
    private val selectListener: ((LessonWeekItemBean) -> Unit)? = null
) :
    ItemViewBinder<LessonWeekItemBean, LessonWeekItemBinder.VH>() {

    override fun onBindViewHolder(holder: VH, item: LessonWeekItemBean) {
        holder.bind(item)
        holder.itemView.setClickDebounced {
            // The bean is changed in place and the adapter is not notified, so the holder is
            // redrawn directly. For example, a bean with isSelected false becomes true, the cell
            // shows as selected, and the listener receives the bean with true.
            item.isSelected = !item.isSelected
            holder.bind(item)
            selectListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_lesson_week, parent, false))
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvItem: TextView = itemView.findViewById(R.id.tvItem)

        fun bind(item: LessonWeekItemBean) {
            // The view's selected state mirrors the bean, and the label is the index as text, so
            // index 5 shows "5".
            tvItem.isSelected = item.isSelected
            tvItem.text = item.index.toString()
        }
    }
}
