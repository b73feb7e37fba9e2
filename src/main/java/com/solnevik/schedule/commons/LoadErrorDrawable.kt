/*
 * Draws one resource bitmap centred in a given view, taking the view's measured size as its own
 * intrinsic size. Alpha and colour filter go to the shared paint, and the drawable always reports
 * itself as translucent.
 */
package com.solnevik.schedule.commons

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View

class LoadErrorDrawable(private val imageView: View, resId: Int) : Drawable() {
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBitmap: Bitmap = BitmapFactory.decodeResource(imageView.resources, resId)

    override fun draw(canvas: Canvas) {
        // For example, with the view measured 200 wide and a 41-wide bitmap, x = 100 - 20 = 80,
        // because the bitmap half-width uses integer division.
        canvas.drawBitmap(
            mBitmap,
            (intrinsicWidth / 2.0F - mBitmap.width / 2),
            intrinsicHeight / 2.0F - mBitmap.height / 2,
            mPaint
        )
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * This is 0 until the view has been measured, so early draws centre on the origin.
     */
    override fun getIntrinsicHeight(): Int {
        return imageView.measuredHeight

    }

    override fun getIntrinsicWidth(): Int {
        return imageView.measuredWidth
    }
}
