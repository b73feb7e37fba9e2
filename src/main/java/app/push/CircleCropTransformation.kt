/*
 * Glide bitmap transformation that cuts a centered square from the source and paints the
 * background drawable over that whole square. It then draws the image on top as a circle inset by
 * the border width. The output size comes from the source, not from the requested width and
 * height, and the disk cache key changes only with the border width.
 */
package app.push

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import kotlin.ranges.coerceAtMost
import java.security.MessageDigest

class CircleCropTransformation(val borderWidth: Int, bgDrawable: Drawable) :
    BitmapTransformation() {
    private val bgDrawable: Drawable? = bgDrawable
    private val borderWidthPx = borderWidth.toFloat()
    private fun createCircleBitmap(pool: BitmapPool, source: Bitmap?): Bitmap? {
        if (source == null) return null
        // Example: a 200×300 source with border 10 gives side 195, crop offsets 2 and 52, and an
        // image circle of radius 87.5.
        val squareSize = (source.width.coerceAtMost(source.height) - borderWidthPx / 2).toInt()

        // 裁切成正方形
        val squared = Bitmap.createBitmap(
            source,
            (source.width - squareSize) / 2,
            (source.height - squareSize) / 2,
            squareSize, squareSize
        )
        val result = pool.get(squareSize, squareSize, Bitmap.Config.ARGB_8888)
            ?: Bitmap.createBitmap(squareSize, squareSize, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(result)
        val radius = squareSize / 2F

        // 绘制背景
        bgDrawable?.let {
            val borderR = radius - borderWidthPx / 2
            it.setBounds(0, 0, (borderR * 2 + borderWidth).toInt(), (borderR * 2 + borderWidth).toInt())
            it.draw(canvas)
        }

        // 画圆形图片
        val paint = Paint().apply {
            shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            isAntiAlias = true
        }

        canvas.drawCircle(radius, radius, radius - borderWidth, paint)
        return result
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // toTransform is non-null, so the helper never returns null here.
        return createCircleBitmap(pool, toTransform)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // 写入类名和边框宽度
        messageDigest.update((javaClass.name + borderWidth).toByteArray(Charsets.UTF_8))
    }
}
