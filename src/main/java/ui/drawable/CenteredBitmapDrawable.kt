/*
 * Drawable that decodes one bitmap resource and draws it unscaled at the center of the host view.
 * Its intrinsic size is taken from the view's measured size, so the drawing follows the view.
 */
package ui.drawable

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.View

class CenteredBitmapDrawable(
    private val imageView: View,
    resId: Int
) :
    Drawable() {
    private val paint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmap =
        BitmapFactory.decodeResource(imageView.resources, resId)


    override fun draw(canvas: Canvas) {
        // Each offset is half the measured size minus half the bitmap size; a 200-px-wide view and
        // an 80-px bitmap put the left edge at 60.
        canvas.drawBitmap(
            bitmap,
            (intrinsicWidth / 2f) - bitmap.width / 2,
            (intrinsicHeight / 2f) - bitmap.height / 2,
            paint
        )
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicHeight(): Int {
        return imageView.measuredHeight
    }

    override fun getIntrinsicWidth(): Int {
        return imageView.measuredWidth
    }

}
