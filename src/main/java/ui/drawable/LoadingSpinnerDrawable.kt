/*
 * Spinner drawable that draws a centered bitmap and turns it 30 degrees further on each draw.
 * startAnimation posts a message whose handler invalidates the drawable; each draw then schedules
 * the next invalidation 150 ms later, so the loop keeps running once started.
 */
package ui.drawable

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View

class LoadingSpinnerDrawable(
    private val imageView: View,
    resId: Int
) :
    Drawable() {
    private val paint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmap =
        BitmapFactory.decodeResource(imageView.resources, resId)
    private val handler =
        Handler(Handler.Callback {
            // Only message 110 triggers a redraw, and the callback returns true for every message,
            // marking it handled.
            if (it.what == 110) {
                invalidateSelf()
            }
            true
        })
    private var rotation = 0f

    private fun scheduleNextFrame() {
        // Removing pending frames first keeps a single redraw queued even when draw runs more
        // often than the timer.
        handler.removeMessages(110)
        handler.sendEmptyMessageDelayed(110, 150)
    }

    fun startAnimation() {
        handler.sendEmptyMessage(110)
    }

    override fun draw(canvas: Canvas) {
        rotation += 30f;
        canvas.rotate(
            rotation,
            intrinsicWidth / 2f,
            intrinsicHeight / 2f
        )
        canvas.drawBitmap(
            bitmap,
            (intrinsicWidth / 2f) - bitmap.width / 2,
            (intrinsicHeight / 2f) - bitmap.height / 2,
            paint
        )
        scheduleNextFrame();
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
