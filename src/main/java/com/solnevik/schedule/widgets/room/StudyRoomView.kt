/*
 * ConstraintLayout that inflates item_first_study_building into itself at construction and
 * measures each child again after its normal measure pass.
 */
package com.solnevik.schedule.widgets.room

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R

class StudyRoomView(val ctx: Context, attr: AttributeSet? = null) : ConstraintLayout(ctx, attr) {
    init {
        inflate(ctx, R.layout.item_first_study_building, this)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Re-measures each non-gone child with this view's own specs after ConstraintLayout has
        // sized it.
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        // Keeps the size the ConstraintLayout measure already produced.
        this.setMeasuredDimension(width, height)
    }
}
