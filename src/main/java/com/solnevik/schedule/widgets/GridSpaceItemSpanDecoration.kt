/*
 * Spaces grid cells so each column gives up an equal share of the column gap, and every row after
 * the first gets a top gap; cells whose span size is 2 get no spacing at all.
 */
package com.solnevik.schedule.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpaceItemSpanDecoration(
    private val spaceCount: Int,
    private val rowSpace: Float,
    private val columnSpacing: Float
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        val columnPosition = itemPosition % spaceCount
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val position = itemPosition
            val spanSize = layoutManager.spanSizeLookup?.getSpanSize(position)
            if (spanSize == 2) {
                outRect.left = 0
                outRect.right = 0
                return
            }
        }
        // With 3 columns and spacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and
        // 20/0, so each cell gives up 20 in total.
        outRect.left = (columnPosition * columnSpacing / spaceCount).toInt()
        outRect.right = (columnSpacing - (columnPosition + 1) * columnSpacing / spaceCount).toInt()
        if (itemPosition >= spaceCount) {
            outRect.top = rowSpace.toInt()
        }
    }

}
