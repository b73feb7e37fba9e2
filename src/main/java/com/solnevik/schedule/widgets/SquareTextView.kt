/*
 * Text view kept square: onMeasure passes the width spec for both dimensions, so the measured
 * height follows the width constraint rather than the text.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet

class SquareTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
