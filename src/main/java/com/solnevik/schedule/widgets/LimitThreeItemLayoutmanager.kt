package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Rect
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list that wraps its rows but grows no taller than three of them; more rows scroll
 * inside it.
 */
class LimitThreeItemLayoutmanager(context: Context) : LinearLayoutManager(context) {

    override fun setMeasuredDimension(childrenBounds: Rect, wSpec: Int, hSpec: Int) {
        if (childCount > MAX_ROWS) {
            val third = getChildAt(MAX_ROWS - 1)!!
            val lp = third.layoutParams as RecyclerView.LayoutParams
            childrenBounds.bottom = getDecoratedBottom(third) + lp.bottomMargin
        }
        super.setMeasuredDimension(childrenBounds, wSpec, hSpec)
    }

    private companion object {
        const val MAX_ROWS = 3
    }
}
