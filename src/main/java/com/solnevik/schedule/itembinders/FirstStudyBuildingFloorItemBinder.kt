/*
 * Binds a StudyBuildingFloorItemBean into a floor row whose holder looks up a nested list, an
 * arrow and a floor label once at creation. bind writes only the label.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.item.StudyBuildingFloorItemBean
import com.drakeet.multitype.ItemViewBinder

/**
 * 自习教学楼楼层列表item
 */
class FirstStudyBuildingFloorItemBinder :
    ItemViewBinder<StudyBuildingFloorItemBean, FirstStudyBuildingFloorItemBinder.VH>() {

    override fun onBindViewHolder(holder: VH, item: StudyBuildingFloorItemBean) {
        holder.bind(item)
    }

    /**
     * The layout is inflated without attaching it, and the parent is passed only for layout
     * params.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(
            inflater.inflate(
                R.layout.item_first_study_building_floor,
                parent,
                false
            )
        )
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val floorList: RecyclerView = itemView.findViewById(R.id.rv_first_building_floor)
        val arrow: ImageView = itemView.findViewById(R.id.iv_arrow)
        val floorNum: TextView = itemView.findViewById(R.id.tv_floor_num)

        fun bind(item: StudyBuildingFloorItemBean) {
            with(item) {
                // Inside with(item), a bare floorNum resolves to the bean's property, so this@VH
                // is needed to reach the TextView. A floorNum of 3 shows "F3".
                this@VH.floorNum.text = "F$floorNum"
            }
        }

    }
}
