/*
 * Gives every RecyclerView item the same gap on all four sides. Two neighbouring items end up
 * twice that gap apart.
 */
package com.solnevik.schedule.widgets.addimage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemGapDecoration(private val itemGap: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // For example, an itemGap of 8 leaves 16 between items and 8 at the outer edges.
        outRect.set(itemGap, itemGap, itemGap, itemGap)
    }
}
