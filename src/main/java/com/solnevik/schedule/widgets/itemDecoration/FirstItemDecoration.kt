/*
 * Spaces list items by setting each one's top offset, leaving the first flush.
 */
package com.solnevik.schedule.widgets.itemDecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [space] above every item but the first.
 */
open class FirstItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view with no adapter position reports -1 and gets no offset.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
    }
}
