/*
 * Draws the bitmap clipped to a round-cornered rectangle covering the drawable's bounds. The
 * corner radius defaults to 8 dp, converted by AutoSizeUtils.
 */
package com.solnevik.schedule.widgets

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import com.solnevik.schedule.App
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 *  @name WallpaperDrawable
 *  @description Bitmap drawable clipped to rounded corners
 */
class WallpaperDrawable(res: Resources?, bitmap: Bitmap?,
                        val radius: Float = AutoSizeUtils.dp2px(App.getInstance(), 8f).toFloat()) : BitmapDrawable(res, bitmap) {
    private val mPath = Path()
    override fun draw(canvas: Canvas) {
        mPath.rewind()
        mPath.addRoundRect(RectF(bounds), radius, radius, Path.Direction.CCW)
        // Saving first and restoring to this count afterwards keeps the clip from reaching
        // anything drawn later on the canvas.
        val saveCount = canvas.save()
        canvas.clipPath(mPath)

        super.draw(canvas)
        canvas.restoreToCount(saveCount)
    }
}
