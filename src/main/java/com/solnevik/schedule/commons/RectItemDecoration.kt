package com.solnevik.schedule.commons

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import androidx.recyclerview.widget.RecyclerView

import me.simple.picker.PickerLayoutManager

class RectItemDecoration(private val color: Int = Color.LTGRAY) : RecyclerView.ItemDecoration() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = this@RectItemDecoration.color
        style = Paint.Style.FILL
    }
    /**
     * Reused on every draw.
     */
    private val rect = RectF()

    // 在选择器中间的选中项位置绘制背景
    private fun drawCenterItem(c: Canvas, parent: RecyclerView) {
        val layoutManager = parent.layoutManager as PickerLayoutManager
        // Middle index of visibleCount: visibleCount=5 gives 2, visibleCount=4 gives 1.
        val position = (layoutManager.visibleCount - 1) / 2
        // The parent's extent is split visibleCount ways, e.g. height 500 with visibleCount=5 gives 100.
        val itemSize = if (layoutManager.orientation == RecyclerView.HORIZONTAL)
            parent.width / layoutManager.visibleCount
        else
            parent.height / layoutManager.visibleCount
        drawItemRect(c, itemSize, position, parent)
    }

    private fun drawItemRect(c: Canvas, itemSize: Int, position: Int, parent: RecyclerView) {
        rect.set(
            0f, itemSize * position.toFloat(), parent.width.toFloat(),
            itemSize * position.toFloat() + itemSize
        )
        c.drawRect(rect, paint)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // The cast in drawCenterItem depends on this check. Drawn under the items, so the band
        // acts as their background.
        if(parent.layoutManager != null && parent.layoutManager is PickerLayoutManager) {
            drawCenterItem(c, parent)
        }
    }
}
