/*
 * A FrameLayout whose height is set by its width, which makes it square whatever height its parent
 * asks for.
 */
package com.solnevik.schedule.widgets.addimage

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class SquareFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    // Height follows the width to keep the layout square
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is used for both sizes. For example, an exact width of 200 pixels gives a
        // 200 by 200 view.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
