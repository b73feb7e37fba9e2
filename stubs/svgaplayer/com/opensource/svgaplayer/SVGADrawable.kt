// Stand-in for SVGAPlayer-Android (com.github.yyued:SVGAPlayer-Android, not served here): draws an animation; here a plain placeholder (a soft
// round shape with the first dynamic image or text on it), since the frames can't be decoded.
package com.opensource.svgaplayer

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class SVGADrawable(val videoItem: SVGAVideoEntity, val dynamicItem: SVGADynamicEntity) : Drawable() {
    constructor(videoItem: SVGAVideoEntity) : this(videoItem, SVGADynamicEntity())

    var cleared = true
        internal set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    /** Releases what the drawable shows; it draws nothing until played again. */
    fun clear() {
        cleared = true
    }

    var currentFrame = 0
        internal set(value) {
            if (field != value) {
                field = value
                invalidateSelf()
            }
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(64, 128, 128, 128) }

    override fun draw(canvas: Canvas) {
        if (cleared) return
        val b = RectF(bounds)
        val r = minOf(b.width(), b.height()) / 2f
        canvas.drawRoundRect(b, r, r, paint)
        val image = dynamicItem.dynamicImage.values.firstOrNull()
        if (image != null) {
            canvas.drawBitmap(image, null, b, null)
        }
        val key = dynamicItem.dynamicText.keys.firstOrNull()
        if (key != null) {
            val textPaint = dynamicItem.dynamicTextPaint[key] ?: Paint()
            val text = dynamicItem.dynamicText[key] ?: ""
            canvas.drawText(text, b.centerX() - textPaint.measureText(text) / 2f, b.centerY() - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha / 4
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
