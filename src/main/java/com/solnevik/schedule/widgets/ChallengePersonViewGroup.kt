/*
 * Draws a row of round-avatar ImageViews that overlap, each one starting half an avatar width
 * after the previous. setData replaces all children with one ImageView per URL, and onLayout works
 * out each child's x offset from its index. The measured size is fixed rather than taken from the
 * children.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import app.format.DimenUtils
import app.format.ImageLoader

class ChallengePersonViewGroup : ViewGroup {
    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private val childWidth: Int by lazy {
        DimenUtils.dp(26)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        pos.clear()
        for (i in 0 until childCount) {
            // With a 26dp avatar, child i starts at 13dp times i, so child 2 starts at 26dp and
            // covers half of child 1.
            pos.add((childWidth shr 1) * i)
        }

        for (i in 0 until childCount) {
            getChildAt(i).layout(
                pos[i], 0,
                pos[i] + childWidth, measuredHeight,
            )
        }
    }

    private val pos = ArrayList<Int>()
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width fits four overlapping avatars: 26dp plus three half-steps of 13dp gives 65dp, and
        // the height is one avatar.
        setMeasuredDimension(childWidth + (childWidth shr 1) * 3, childWidth)
    }

    /**
     * Children are added in list order, so later URLs are drawn on top of earlier ones where they
     * overlap.
     */
    fun setData(rank: List<String>) {
        removeAllViews()
        for (url in rank) {
            addViewInLayout(ImageView(context).apply {
                ImageLoader.loadAvatar(this, url)
            }, childCount, MarginLayoutParams(childWidth, childWidth), false)
        }
        requestLayout()
    }
}
