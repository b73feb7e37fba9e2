// Stand-in for simplepeng's building RecyclerView (me.simple.building, not served here; its view holder and item
// decoration stand in the tree): one item per registered floor, inflated from its layout and bound by its blocks.
package me.simple.building

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import t.divider.DividerBuilder

class BuildingAdapter(private val floorItems: List<DividerBuilder>) : RecyclerView.Adapter<BuildingViewHolder>() {

    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuildingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(floorItems[viewType].getLayoutId(), parent, false)
        return BuildingViewHolder(view)
    }

    override fun onBindViewHolder(holder: BuildingViewHolder, position: Int) {
        val floor = floorItems[position]
        holder.setIsRecyclable(floor.isRecyclable())
        floor.getBindBlock()?.invoke(holder)
        val click = floor.getItemClickBlock()
        // A floor without an item click keeps the listener its bind block may have set on the row itself.
        if (click != null) holder.itemView.setOnClickListener { click(holder) }
    }

    override fun getItemCount(): Int = floorItems.size

    /** Rebinds every floor registered with [type]. */
    fun notifyItemChangedByType(type: String) {
        floorItems.forEachIndexed { index, floor ->
            if (floor.getType() == type) notifyItemChanged(index)
        }
    }
}
