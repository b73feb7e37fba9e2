/*
 * Makes a circular image with a coloured ring for Glide: a centred square cut from the source is
 * painted as a filled circle through a bitmap shader, then stroked with the border paint. Border
 * width and colour are the only state, and they feed the cache key, equals and hashCode alike.
 */
package app.push

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.min

/**
 * 圆形边框Transform
 */
class CircleBorderTransform : BitmapTransformation {

    private var borderWidth = 0f
    private var borderPaint: Paint

    /**
     * Stroke width equals the border width, and a stroke is centred on its path, so the ring later
     * drawn at radius r - borderWidth / 2 lies wholly inside the circle's edge.
     */
    constructor(borderWidth: Int, borderColor: Int) {
        this.borderWidth = borderWidth.toFloat()
        borderPaint = Paint()
        borderPaint.isDither = true
        borderPaint.isAntiAlias = true
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = this.borderWidth
    }

    private fun createCircleBitmap(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) {
            return null
        }
        // Half the border is trimmed from the shorter side: a 100x80 source with borderWidth 4
        // gives size 78, x 11 and y 1, so a centred 78x78 square is cut.
        val size = (min(source.width, source.height).toFloat() - borderWidth / 2).toInt()
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x.toInt(), y.toInt(), size.toInt(), size.toInt())
        var result = pool[size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888]
        if (result == null) {
            result = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
        }
        val canvas = Canvas(result!!)
        val paint = Paint()
        paint.shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        val r = size / 2f
        canvas.drawCircle(r, r, r, paint)
        borderPaint.let {
            canvas.drawCircle(r, r, r - borderWidth / 2, it)
        }
        return result
    }

    /**
     * Uses the same fields that equals and hashCode compare, so cached output differs for each
     * width and colour.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("app.push.CircleBorderTransform:$borderWidth:${borderPaint.color}".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        return other is CircleBorderTransform && other.borderWidth == borderWidth && other.borderPaint.color == borderPaint.color
    }

    override fun hashCode(): Int {
        return 31 * (31 * CircleBorderTransform::class.java.name.hashCode() + borderWidth.hashCode()) + borderPaint.color
    }
    /**
     * outWidth and outHeight are ignored; the result size depends only on the source and the
     * border width.
     */
    public override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return createCircleBitmap(pool,toTransform)!!
    }
}
