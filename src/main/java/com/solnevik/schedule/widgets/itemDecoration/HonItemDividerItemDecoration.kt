package com.solnevik.schedule.widgets.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-column list inset by [left] and [right]: [topDistance] above the first item and [space]
 * above each of the others.
 */
open class HonItemDividerItemDecoration(
    private val space: Int,
    private val left: Int,
    private val right: Int,
    private val topDistance: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        outRect.set(left, if (position == 0) topDistance else space, right, 0)
    }
}
