/*
 * Draws four copies of a circle drawable stacked top to bottom, and measures itself to exactly
 * that column whatever the parent asks.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 *  @name WidgetCourseDecorateView
 *  @description Draws a vertical column of circles
 */
class WidgetCourseDecorateView(ctx: Context, attr: AttributeSet) : View(ctx, attr) {
  val bg: Drawable? by lazy {
    ContextCompat.getDrawable(ctx, R.drawable.circle_white)
  }

  val divider = AutoSizeUtils.dp2px(ctx, 3f)

  val cirlceWidth = AutoSizeUtils.dp2px(ctx, 10f)

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    (0..3).forEach {
      if (it != 0) {
        bg?.setBounds(0, it * (cirlceWidth + divider),
                cirlceWidth, it *
                (cirlceWidth +
                divider) +
                cirlceWidth)
      } else {
        bg?.setBounds(0, 0, cirlceWidth, cirlceWidth)
      }
      bg?.draw(canvas)
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    setMeasuredDimension(cirlceWidth, cirlceWidth * 4 + divider * 3)
  }


}
