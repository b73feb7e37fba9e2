/*
 * Lays out children side by side, each shifted one full parent width to the right of the previous
 * one. onMeasure takes the width from the parent's spec and the height from the tallest child plus
 * its top margin. onLayout then places the first child across the full width and the next one just
 * beyond the right edge.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

class ChangeCountDownBgViewGroup(val ctx: Context, val attr: AttributeSet) : ViewGroup(ctx, attr) {

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        right: Int,
        bottom: Int
    ) {
        // The first child spans from its start margin to the parent width minus its right margin,
        // and from its top margin to the full height.
        var left = 0
        var right = right - l
        children.forEach {
            it.layout(
                left + (it.layoutParams as MarginLayoutParams).marginStart,
                (it.layoutParams as MarginLayoutParams).topMargin,
                right - ((it.layoutParams as? MarginLayoutParams)?.rightMargin ?: 0),
                bottom - t
            )
            // After the first child, left becomes the parent width W and right becomes 2W, so the
            // second child spans W plus its start margin to 2W minus its right margin.
            left += measuredWidth
            right = measuredWidth shl 1
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var viewheight = 0
        this.children.forEach {
            // Height is the largest child height plus top margin; for children 40px tall with
            // margins of 0 and 10, the result is 50.
            viewheight =
                viewheight.coerceAtLeast(it.measuredHeight + ((it.layoutParams as? MarginLayoutParams)?.topMargin ?: 0))
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), viewheight)
    }

    /**
     * Children added without params fill the parent's width and wrap their height.
     */
    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }
}
