package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.simple.building.BuildingItemDecoration
import t.divider.DividerBuilder

/**
 * A list built from registered floors, like the building list, whose rows take one tap at a
 * time (see [SingleClickBuildingAdapter]).
 */
open class SingleClickBuildingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    private val floorItems = arrayListOf<DividerBuilder>()

    fun register(@LayoutRes layoutId: Int): DividerBuilder =
        DividerBuilder(layoutId).also { floorItems.add(it) }

    fun build() {
        if (itemDecorationCount == 0) addItemDecoration(BuildingItemDecoration(floorItems))
        layoutManager = LinearLayoutManager(context)
        adapter = SingleClickBuildingAdapter(floorItems)
    }

    fun notifyItemChangeByType(type: String) {
        (adapter as? SingleClickBuildingAdapter)?.notifyItemChangedByType(type)
    }

    fun notifyItemChanged(type: String) = notifyItemChangeByType(type)
}
