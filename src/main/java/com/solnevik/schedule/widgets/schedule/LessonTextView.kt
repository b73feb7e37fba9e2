/*
 * Text view that, for theme 6 with a nonzero color id, paints a colored bar behind each text line
 * before drawing the text. setShape stores the theme, color and transparency, redraws, and applies
 * the theme's text color.
 */
package com.solnevik.schedule.widgets.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.prefs.ThemeConfig

class LessonTextView(ctx: Context, attributeSet: AttributeSet) : AppCompatTextView(ctx, attributeSet) {
    var themeId = 0
    var colorId: Int = 0
    private var transparency: Int? = null
    val rect: Rect = Rect()
    private val mPaint = Paint()

    private fun needBackground() = 6 == themeId

    override fun onDraw(canvas: Canvas) {
        if (needBackground() && colorId != 0) {
            val themeColor = ThemeConfig.getThemeColor(themeId, colorId)
            for (i in 0 until lineCount) {
                mPaint.color = themeColor
                // Transparency is treated as a percentage, e.g. 40 gives alpha 102; null keeps the
                // theme color's own alpha.
                transparency?.let { mPaint.alpha = (2.55f * it).toInt() }
                getLineBounds(i, rect)
                // With line bounds 0 to 60, the bar spans 30 to 66, because the second step uses
                // the already halved height.
                rect.top += rect.height() / 2
                rect.bottom += rect.height() / 5
                canvas.drawRect(rect, mPaint)
            }
        }
        super.onDraw(canvas)
    }

    //设置颜色id,背景id,透明度
    fun setShape(themeId: Int, colorId: Int?, transparency: Int?) {
        this.themeId = themeId
        this.colorId = colorId ?: 0
        this.transparency = transparency
        invalidate()
        setTextColor(ThemeConfig.getThemeModel(themeId).lessonTextColor)
    }
}
