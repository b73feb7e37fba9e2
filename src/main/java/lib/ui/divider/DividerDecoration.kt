package lib.ui.divider

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A line of [size] px under each row of a vertical list except the last, inset from the start and
 * the end. Set up through its chained setters, then handed to the list by [build].
 */
class DividerDecoration : RecyclerView.ItemDecoration() {
    private var size = 1
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private var marginStart = 0f
    private var marginEnd = 0f

    fun size(px: Int) = apply { size = px }

    fun color(color: Int) = apply { paint.color = color }

    fun marginStart(px: Number) = apply { marginStart = px.toFloat() }

    fun marginEnd(px: Number) = apply { marginEnd = px.toFloat() }

    fun build(): RecyclerView.ItemDecoration = this

    private fun isLast(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        return position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, if (isLast(view, parent)) 0 else size)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isLast(child, parent)) continue
            val top = child.bottom.toFloat()
            c.drawRect(parent.paddingLeft + marginStart, top, parent.width - parent.paddingRight - marginEnd, top + size, paint)
        }
    }
}
