/*
 * Sets each item's bottom offset, the last item taking its own value.
 */
package com.solnevik.schedule.widgets.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [space] between items and [lastBottom] below the last one.
 */
open class RecyclerViewItemDecoration(private val space: Int, private val lastBottom: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views with no adapter position (-1) get no offset.
        if (position < 0) return
        // With 5 items, position 4 gets lastBottom and 0 to 3 get space.
        outRect.bottom = if (position == state.itemCount - 1) lastBottom else space
    }
}
