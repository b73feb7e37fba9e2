/*
 * Draws list separators over the items: a thick grey line at the list's top edge, then a line
 * under each attached child. That line is thin and light for every child but the last attached
 * one, which gets the thick line.
 */
package com.solnevik.schedule.widgets

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.App
import me.jessyan.autosize.utils.AutoSizeUtils

class HomeTodoItemDivider() : RecyclerView.ItemDecoration() {

    val paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = AutoSizeUtils.dp2px(App.instance, 1F).toFloat()
            color = Color.parseColor("#D8D8D8")
        }
    }

    private val paintBig by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = AutoSizeUtils.dp2px(App.instance, 4F).toFloat()
            color = Color.parseColor("#BBBBBB")
        }
    }

    /**
     * One path is reused for every line; rewind clears its contour before each new line is added.
     */
    val path = Path()

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Lines span the inner width, e.g. a width of 400 with 16px padding on each side runs from
        // 16 to 384.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        path.rewind()
        path.moveTo(left.toFloat(), 0f)
        path.lineTo(right.toFloat(), 0f)
        c.drawPath(path, paintBig)

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val top = child.bottom
            path.rewind()
            path.moveTo(left.toFloat(), top.toFloat())
            path.lineTo(right.toFloat(), top.toFloat())
            if (i != childCount - 1) {
                c.drawPath(path, paint)
            } else {
                c.drawPath(path, paintBig)
            }
        }
    }

}
