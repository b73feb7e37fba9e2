package com.solnevik.schedule.widgets

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import me.simple.building.BuildingRecyclerView

/**
 * A building list whose rows take one tap at a time: a tap that follows the last one within
 * [INTERVAL_MS] does not reach the rows.
 */
open class SingleClickBuildingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BuildingRecyclerView(context, attrs) {
    private var lastDown = 0L
    private var swallowing = false

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val now = SystemClock.uptimeMillis()
            swallowing = lastDown != 0L && now - lastDown < INTERVAL_MS
            if (!swallowing) lastDown = now
        }
        return if (swallowing) true else super.dispatchTouchEvent(ev)
    }

    companion object {
        const val INTERVAL_MS = 500L
    }
}
