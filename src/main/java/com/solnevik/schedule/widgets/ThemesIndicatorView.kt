/*
 * Draws a row of gray bars, one for each theme in the fixed-order registry list, plus a yellow bar
 * that slides across them as a ViewPager scrolls. onPageScrolled stores the page and its scroll
 * fraction, then redraws. onPageSelected reports the 1-based page to the listener and records that
 * page's registry theme id. getThemesId returns this id, which is 0 until a page is selected.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.prefs.WidgetThemeRegistry
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils

class ThemesIndicatorView(val ctx: Context, attrs: AttributeSet) : View(ctx, attrs),
    ViewPager.OnPageChangeListener {
    /**
     * Counted once at construction and used only for measuring; onDraw reads the list again on
     * every draw.
     */
    var indicatorNumber = WidgetThemeRegistry.getLittleFixedOrderList().count()

    val bgDrawable = ContextCompat.getDrawable(ctx, R.drawable.bg_indicator_gray)
    val bg_yellow = ContextCompat.getDrawable(ctx, R.drawable.bg_indicator_yellow)

    val indicatorWidth = AutoSizeUtils.dp2px(ctx, 37f)
    val indicatorHeight = AutoSizeUtils.dp2px(ctx, 3f)
    /**
     * The step between bar starts is the 37dp bar plus a 10dp gap, 47dp in total.
     */
    val perIncatorScrollDistance = indicatorWidth + AutoSizeUtils.dp2px(ctx, 10f)

    var position: Int = 0
    var positionOffset: Float = 0f
    var defaultThemeId = 0

    fun getThemesId(): Int {
        return defaultThemeId
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var lastIndicator = WidgetThemeRegistry.getLittleFixedOrderList().lastIndex

        //画灰色
        if (lastIndicator >= 0) {
            for (i in 0..lastIndicator) {
                bgDrawable?.setBounds(perIncatorScrollDistance * i, 0, indicatorWidth + perIncatorScrollDistance * i, indicatorHeight)
                bgDrawable?.draw(canvas)
            }
        }


        //画黄色
        val startposition = (perIncatorScrollDistance * positionOffset + perIncatorScrollDistance * position).toInt()
        // The yellow bar starts at step × (page + fraction); page 1 at offset 0.5 starts 1.5 ×
        // 47dp ≈ 70dp in.
        bg_yellow?.setBounds(startposition, 0, startposition + AutoSizeUtils.dp2px(ctx, 37f),
                AutoSizeUtils.dp2px(ctx, 3f))
        bg_yellow?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // The width spans all bars and the gaps between them, n×37dp + (n−1)×10dp, and the specs
        // are ignored; with 4 themes this gives 178dp by 3dp.
        setMeasuredDimension(indicatorWidth * indicatorNumber + (indicatorNumber - 1) * AutoSizeUtils.dp2px(ctx, 10f), indicatorHeight)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        this.positionOffset = positionOffset
        invalidate()
    }


    var themeIdFunc: ((Int) -> Unit)? = null
    override fun onPageSelected(position: Int) {
        themeIdFunc?.invoke(position + 1)
        this.defaultThemeId = WidgetThemeRegistry.getLittleFixedOrderList()[position]
    }

    fun setThemeListenner(listener: ((Int) -> Unit)) {
        this.themeIdFunc = listener
    }
}
