package com.solnevik.schedule.widgets.itemDecoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Chips of the search history: [GAP] to the right of and below each chip.
 */
open class SearchSignGroupHistoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = GAP; outRect.bottom = GAP
    }

    private companion object {
        val GAP = (10 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
