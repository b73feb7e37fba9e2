/*
 * Shows one study-building room per row, displaying its room number as text and passing the item
 * to onItemClick when the row is clicked. The holder looks up its views once at creation, and
 * onBindViewHolder calls bind before attaching the click listener for the current item.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.StudyBuildingItemBean
import com.drakeet.multitype.ItemViewBinder
import t.ext.setClickDebounced

class StudyBuildingItemBinder(val onItemClick: (StudyBuildingItemBean) -> Unit) : ItemViewBinder<StudyBuildingItemBean, StudyBuildingItemBinder.VH>() {

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val roomNumText: TextView = itemView.findViewById(R.id.tv_room_num)
        val roomTypeIcon: ImageView = itemView.findViewById(R.id.iv_room_type)

        fun bind(item: StudyBuildingItemBean) {
            // The number is turned into text with toString, so a room number of 302 shows as
            // "302".
            roomNumText.text = item.roomNum.toString()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_first_study_building, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: StudyBuildingItemBean) {
        holder.bind(item)
        holder.itemView.setClickDebounced {
            onItemClick(item)
        }
    }
}
