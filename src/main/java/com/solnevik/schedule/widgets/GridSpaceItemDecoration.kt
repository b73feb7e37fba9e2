package com.solnevik.schedule.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps in a grid of [spanCount] columns: [rowSpacing] between rows, [columnSpacing] between
 * columns, and [edgeSpacing] outside the first and last column.
 */
open class GridSpaceItemDecoration @JvmOverloads constructor(
    private val spanCount: Int,
    rowSpacing: Number,
    columnSpacing: Number,
    edgeSpacing: Number = 0
) : RecyclerView.ItemDecoration() {
    private val rowSpacing = rowSpacing.toInt()
    private val columnSpacing = columnSpacing.toInt()
    private val edgeSpacing = edgeSpacing.toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val column = position % spanCount
        // Each column gives up the same share of width, so all items stay the same size.
        val total = columnSpacing * (spanCount - 1) + edgeSpacing * 2
        val share = total / spanCount
        outRect.left = edgeSpacing + column * (columnSpacing - share)
        outRect.right = share - outRect.left
        if (position >= spanCount) outRect.top = rowSpacing
    }
}
