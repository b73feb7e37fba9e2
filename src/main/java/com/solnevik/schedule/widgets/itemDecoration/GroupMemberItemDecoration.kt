/*
 * Adds the same bottom offset below every item of a RecyclerView, including the last.
 */
package com.solnevik.schedule.widgets.itemDecoration

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The member list: [GAP] below each member.
 */
open class GroupMemberItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = GAP
    }

    private companion object {
        /**
         * Computed once from the system density: 12 dp at density 2 is 24 px.
         */
        val GAP = (12 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
