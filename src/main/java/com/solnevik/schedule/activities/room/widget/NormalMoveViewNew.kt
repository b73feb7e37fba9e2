/*
 * An SVGAImageView that centres itself in a FrameLayout parent, keeps its drawable when detached,
 * and reports a size inset by RoomConfigHelper.dressSpacing on every side.
 */
package com.solnevik.schedule.activities.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.room.guide.media.RoomConfigHelper
import com.opensource.svgaplayer.SVGAImageView

class NormalMoveViewNew : SVGAImageView {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
        // With clearsAfterDetached false, the drawable is not cleared when the view leaves the
        // window, so a view that is moved between parents keeps its content.
        clearsAfterDetached = false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Ignores the spec mode and skips super.onMeasure; shl 1 doubles the spacing, once for
        // each side. Offered 200px with spacing 10, it measures 180px.
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec) - (RoomConfigHelper.dressSpacing shl 1),
            MeasureSpec.getSize(heightMeasureSpec) - (RoomConfigHelper.dressSpacing shl 1)
        )
    }

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)



}
