package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import me.simple.building.BuildingRecyclerView
import t.divider.DividerBuilder

/**
 * A list built from registered floors, like the building list, whose rows take one tap at a
 * time (see [SingleClickBuildingAdapter]).
 */
open class SingleClickBuildingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BuildingRecyclerView(context, attrs) {

    override fun createAdapter(floors: List<DividerBuilder>): RecyclerView.Adapter<*> =
        SingleClickBuildingAdapter(floors)

    override fun notifyItemChangeByType(type: String) {
        (adapter as? SingleClickBuildingAdapter)?.notifyItemChangedByType(type)
    }

    fun notifyItemChanged(type: String) = notifyItemChangeByType(type)
}
