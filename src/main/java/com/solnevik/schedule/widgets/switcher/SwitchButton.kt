/*
 * Draws a two-state switch whose state lives in one field that taps, code and the Checkable
 * interface all change through setChecked. setChecked redraws and notifies only on a real change,
 * so repeating the current value stays silent; toggle inverts the field through it.
 */
package com.solnevik.schedule.widgets.switcher

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * An on/off switch: a rounded track with a round thumb, blue when on and grey when off. A tap
 * flips it; the listener hears every change, whether from a tap or from code.
 */
open class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean)
    }

    private var checked = false
    private var listener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val track = RectF()

    init {
        isClickable = true
        setOnClickListener { toggle() }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.listener = listener
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        if (this.checked == checked) return
        this.checked = checked
        invalidate()
        // The listener runs after the field is set, so isChecked already returns the new state
        // inside it.
        listener?.onCheckedChanged(this, checked)
    }

    override fun toggle() {
        setChecked(!checked)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        // Asks for 48 by 28 dp; resolveSize caps that at an AT_MOST limit and takes an EXACTLY
        // size as given.
        setMeasuredDimension(
            resolveSize((48 * density).toInt(), widthMeasureSpec),
            resolveSize((28 * density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = height.toFloat()
        val w = width.toFloat()
        track.set(0f, 0f, w, h)
        paint.color = if (checked) ON_COLOR else OFF_COLOR
        canvas.drawRoundRect(track, h / 2, h / 2, paint)
        // The thumb sits a tenth of the height inside the track: at 56 px tall, inset 5.6 and
        // radius 22.4.
        val inset = h / 10
        val radius = h / 2 - inset
        paint.color = Color.WHITE
        // When on, the thumb's centre is inset plus radius from the right edge; when off, the same
        // distance from the left.
        canvas.drawCircle(if (checked) w - inset - radius else inset + radius, h / 2, radius, paint)
    }

    private companion object {
        val ON_COLOR = Color.parseColor("#6275CE")
        val OFF_COLOR = Color.parseColor("#D8D8D8")
    }
}
