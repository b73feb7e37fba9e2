// Stand-in for simplepeng's building RecyclerView (me.simple.building, not served here): a vertical list built
// from registered floors, each with its own layout, divider and bind/click blocks.
package me.simple.building

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import t.divider.DividerBuilder

open class BuildingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val floorItems = arrayListOf<DividerBuilder>()

    fun register(@LayoutRes layoutId: Int): DividerBuilder =
        DividerBuilder(layoutId).also { floorItems.add(it) }

    fun build() {
        if (itemDecorationCount == 0) addItemDecoration(BuildingItemDecoration(floorItems))
        layoutManager = LinearLayoutManager(context)
        adapter = createAdapter(floorItems)
    }

    /** The adapter build() sets; a subclass may hand the floors to another. */
    protected open fun createAdapter(floors: List<DividerBuilder>): RecyclerView.Adapter<*> = BuildingAdapter(floors)

    open fun notifyItemChangeByType(type: String) {
        (adapter as? BuildingAdapter)?.notifyItemChangedByType(type)
    }
}
