// Stand-in for simplepeng's itemdecor (me.simple.itemdecor, not served here): a coloured line of the given
// height under each item of a vertical list but the last, inset by the margin on both sides.
package me.simple.itemdecor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearItemDecor : RecyclerView.ItemDecoration() {
    private var height = 1
    private var margin = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setHeight(height: Int) = apply { this.height = height }

    fun setColor(color: Int) = apply { paint.color = color }

    fun setMargin(margin: Float) = apply { this.margin = margin }

    fun build(): LinearItemDecor = this

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.set(0, 0, 0, if (position in 0 until last) height else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position !in 0 until last) continue
            val top = child.bottom + child.translationY
            c.drawRect(parent.paddingLeft + margin, top, parent.width - parent.paddingRight - margin, top + height, paint)
        }
    }
}
