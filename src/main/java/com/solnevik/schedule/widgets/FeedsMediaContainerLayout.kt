/*
 * Places every child side by side in equal-width columns with a 3dp gap between them, all aligned
 * to the top. This ignores orientation, padding and child margins.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.solnevik.schedule.App
import me.jessyan.autosize.utils.AutoSizeUtils

class FeedsMediaContainerLayout : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private val marginStar by lazy {
        AutoSizeUtils.dp2px(App.instance, 3f)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var rightScale = 0

        (0 until childCount).forEach { index ->
            val childHeight = getChildAt(index).layoutParams.height.let { if (it >= 0) it else getChildAt(index).measuredHeight }
            // Example: width 300px, 3 children, 9px gap gives (300 - 18) / 3 = 94, with lefts at
            // 0, 103 and 206.
            val childWidth = (measuredWidth - (childCount - 1) * marginStar) / childCount
            getChildAt(index).layout(
                rightScale,
                0,
                rightScale + childWidth,
                childHeight
            )
            rightScale += childWidth + marginStar
        }
    }
}
