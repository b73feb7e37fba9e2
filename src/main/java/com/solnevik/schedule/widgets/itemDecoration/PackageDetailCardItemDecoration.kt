package com.solnevik.schedule.widgets.itemDecoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The cards of a package: [GAP] on every side of each card.
 */
open class PackageDetailCardItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(GAP / 2, GAP / 2, GAP / 2, GAP / 2)
    }

    private companion object {
        val GAP = (12 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
