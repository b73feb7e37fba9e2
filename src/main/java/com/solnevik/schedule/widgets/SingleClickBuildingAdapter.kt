/*
 * Renders a fixed list of DividerBuilder floors. Each floor supplies its layout id, its
 * recyclability, an optional bind block and an optional click block, and the adapter reads these
 * by position.
 */
package com.solnevik.schedule.widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.simple.building.BuildingViewHolder
import t.divider.DividerBuilder
import t.ext.singleClick

class SingleClickBuildingAdapter internal constructor(
    private val floorItems: List<DividerBuilder>
) : RecyclerView.Adapter<BuildingViewHolder>() {
    override fun getItemCount(): Int {
        return floorItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // The view type is the position, so onCreateViewHolder can find the floor by index, and a
        // holder is never reused at another position.
        return position
    }

    /**
     * Refreshes every position whose floor type matches; if none match, nothing is notified.
     */
    fun notifyItemChangedByType(type: String) {
        floorItems.forEachIndexed { index, floor ->
            if (floor.getType() == type) {
                notifyItemChanged(index)
            }
        }
    }

    override fun onBindViewHolder(holder: BuildingViewHolder, position: Int) {
        val floor = floorItems[position]
        val onBindBlock = floor.getBindBlock()
        onBindBlock?.let { it(holder) }
        val onItemClick = floor.getItemClickBlock()
        // The listener is only attached when a click block exists. Because view types are unique
        // per position, a holder is always rebound to the same floor.
        if (onItemClick != null) {
            holder.itemView.singleClick {
                onItemClick(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuildingViewHolder {
        val floor = floorItems[viewType]
        return BuildingViewHolder(
            LayoutInflater.from(parent.context).inflate(
                floor.getLayoutId(),
                parent,
                false
            )
        ).apply {
            // Passing false here keeps this floor's holder out of the recycled pool.
            setIsRecyclable(floor.isRecyclable())
        }
    }


}
