/*
 * Turns single taps on this view into callbacks for registered views whose bounds contain the tap
 * point. Every touch event goes to a GestureDetector, which claims the gesture on down so that
 * later events keep arriving. On single tap up it walks clickViews in insertion order. It runs the
 * callback of the first visible view whose left, right, top and bottom enclose the tap. Those
 * bounds are compared directly with the tap coordinates reported for this view.
 */
package com.solnevik.schedule.widgets.partner

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class PartnerDetailClickView : View {

    /**
     * Insertion order decides which callback wins where bounds overlap; null or empty means taps
     * do nothing.
     */
    var clickViews: LinkedHashMap<View, (MotionEvent) -> Unit>? = null

    private val gestureDetector: GestureDetector
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        gestureDetector = GestureDetector(context, object : GestureDetector.OnGestureListener {
            // Returning true here is what lets the detector go on to report the single tap.
            override fun onDown(e: MotionEvent) = true

            override fun onShowPress(e: MotionEvent?) {}

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                clickViews?.takeIf {
                    it.isNotEmpty()
                }?.forEach { item ->
                    if (item.key.visibility == View.VISIBLE && e.x <= item.key.right && e.x >= item.key.left && e.y >= item.key.top && e.y <= item.key.bottom) {
                        //这个意味着点击区域
                        item.value(e)
                        return true
                    }
                }
                // The tap counts as handled even when no registered view matched.
                return true
            }

            override fun onScroll(
                e1: MotionEvent?,
                e2: MotionEvent?,
                distanceX: Float,
                distanceY: Float
            ) = false

            override fun onLongPress(e: MotionEvent?) {}

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent?,
                velocityX: Float,
                velocityY: Float
            ) = false
        })
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Whether the event is consumed follows the detector's result, which is true from the
        // first down event onward.
        return gestureDetector.onTouchEvent(event)
    }
}
