/*
 * Shows a lesson colour swatch with a check mark that follows item.isSelected. A click sends the
 * holder's adapter position, not the bean, to onItemClick. The binder never changes the selection
 * itself.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.LessonColorItemBean
import com.drakeet.multitype.ItemViewBinder
import t.ext.invisibleView
import t.ext.setClickDebounced
import t.ext.showView

class LessonColorItemBinder(val onItemClick: (Int) -> Unit) :
    ItemViewBinder<LessonColorItemBean, LessonColorItemBinder.VH>() {

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorView: ImageView = itemView.findViewById(R.id.ivItem)
        val checkedView: ImageView = itemView.findViewById(R.id.ivChecked)

        fun bind(item: LessonColorItemBean) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // item.color must be a valid colour such as "#FF5722".
            colorView.setImageDrawable(ColorDrawable(Color.parseColor(item.color)))
            if (item.isSelected) {
                checkedView.showView()
            } else {
                // One branch runs on every bind, so a recycled holder's check mark always matches
                // the new item.
                checkedView.invisibleView()
            }
        }
    }

    override fun onBindViewHolder(holder: VH, item: LessonColorItemBean) {
        holder.itemView.setClickDebounced {
            // The position is read at click time, so it reflects later moves. It can be
            // RecyclerView.NO_POSITION (-1) while the holder is being removed.
            onItemClick(holder.adapterPosition)
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_lesson_color, parent, false)
        )
    }
}
