/*
 * Rounded image view kept square by passing the width spec as both specs to RoundedImageView's
 * measuring, so height follows width.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import com.makeramen.roundedimageview.RoundedImageView

class SquareRoundImageView(ctx: Context, attr: AttributeSet) : RoundedImageView(ctx, attr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
