package com.solnevik.schedule.widgets.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [top] above the first item and [bottom] below the last, so the list can scroll clear of what
 * covers its ends.
 */
open class TopBottomItemDecoration(private val top: Int, private val bottom: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) outRect.top = top
        if (position >= 0 && position == state.itemCount - 1) outRect.bottom = bottom
    }
}
