/*
 * Sizes a grid RecyclerView to show a set number of rows. After the normal grid measurement, it
 * measures the item at position 0 and sets the height to that item's decorated height times
 * lineCount, keeping the full available width.
 */
package com.solnevik.schedule.commons

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MaxHeightGridLayoutManager(
    context: Context?,
    spanCount: Int,
    val lineCount: Int
) : GridLayoutManager(context, spanCount) {

    // 以首个条目的高度乘以行数作为列表高度
    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        // With no items, the size from the normal grid measurement stays as it is.
        if(state.getItemCount() < 1){return}
        val itemView = recycler.getViewForPosition(0)
        val w = View.MeasureSpec.getSize(widthSpec)
        addView(itemView)
        measureChildWithMargins(itemView, 0, 0)
        // For example, a first item 120px tall with decorations and a lineCount of 3 gives a
        // height of 360.
        setMeasuredDimension(w, getDecoratedMeasuredHeight(itemView) * lineCount)
    }

    override fun isAutoMeasureEnabled(): Boolean {
        // Returning false makes RecyclerView keep the size set in onMeasure rather than measuring
        // through a layout pass.
        return false
    }
}
