/*
 * Acts as a MultiType binder whose item type is itself: it inflates item_weeiks into a VH that
 * holds the week and current TextViews.
 */
package com.solnevik.schedule.beans.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.solnevik.schedule.R

class WeekItemBean : ItemViewBinder<WeekItemBean, WeekItemBean.VH>() {
    /**
     * Passes attachToRoot as false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        VH(inflater.inflate(R.layout.item_weeiks, parent, false))

    override fun onBindViewHolder(
        holder: VH, item: WeekItemBean
    ) {

    }

    /**
     * Looks up both TextViews once, when the holder is created, so later binds need not search the
     * view tree.
     */
    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvWeek: TextView = itemView.findViewById(R.id.weeks_tv)
        val tvCurrent: TextView = itemView.findViewById(R.id.current_tv)
    }
}
