/*
 * A text view that draws pointer icons in its top-left and bottom-right corners and, while copy
 * mode is on, paints a rounded background behind its text and adds a copy overlay to the activity.
 * Copy mode turns on from a long press or from a Boolean posted on the "needCopyBg" bus key. The
 * needCopyBg setter invalidates, so the work happens in onDraw: it paints the background, then
 * adds the overlay once per activation, tracked by copyViewShown. The bus observer is registered
 * in init only for a LifecycleOwner context and is removed on detach.
 */
package com.solnevik.schedule.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.solnevik.schedule.R
import com.solnevik.schedule.im_lib.event.LiveDataBus
import me.jessyan.autosize.utils.AutoSizeUtils

class DividerTextView(val ctx: Context, attr: AttributeSet) : AppCompatTextView(ctx, attr) {

    var needCopyBg = false
        set(value) {
            field = value
            // Clearing the flag re-arms the overlay, so the next activation adds a fresh copy
            // view; setting true again while already true adds nothing.
            if (!value) copyViewShown = false
            invalidate()
        }


    private var copyViewShown = false

    private var lineDividerHeight = AutoSizeUtils.dp2px(ctx, 2f)
    /**
     * Vertical space kept above the text background for the copy overlay, subtracted from the
     * overlay's top margin.
     */
    private var copyHeight = AutoSizeUtils.dp2px(ctx, 42f)

    /**
     * Null when the context is not an Activity, and then showCopyView adds nothing.
     */
    val contentView by lazy {
        (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
    }

    private var pointerLeftDrawable =
        ContextCompat.getDrawable(ctx, R.drawable.icon_left_point)

    private var pointerRightDrawable = ContextCompat.getDrawable(ctx, R.drawable.icon_right_point)

    var desc = ""
        /**
         * Assigning also replaces the shown text, but setting text directly leaves desc unchanged.
         */
        public set(value) {
            text = value
            field = value
        }

    /**
     * Reused on every draw so onDraw allocates no rectangles.
     */
    private val rectTop = Rect()
    private val rectBottom = Rect()
    private val recF = RectF()

    private val paint: Paint by lazy {
        Paint().apply {
            color = Color.parseColor("#EEECDD")
        }
    }

    private val radius by lazy {
        AutoSizeUtils.dp2px(context, 3f)
    }

    private var observer: Observer<Any?>? = null

    init {
        // Makes sure the corner icon fits, with 45dp used if the drawable is missing.
        minHeight = pointerLeftDrawable?.intrinsicHeight ?: AutoSizeUtils.dp2px(ctx, 45f)
        setOnLongClickListener {
            showCopy()
            true
        }
        (context as? LifecycleOwner)?.let {
            observer = Observer {
                // Payloads that are not Boolean are ignored.
                if (it is Boolean) {
                    needCopyBg = it
                }
            }
            LiveDataBus.get().with<Any?>("needCopyBg").observe(it, observer!!)
        }
    }

    private fun showCopy() {
        needCopyBg = true
    }

    private fun showCopyView() {
        val copyView = CopyWordDayView(context, null, 0).apply {
            dayWordStr = text.toString()
        }

        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_HORIZONTAL
        val location = IntArray(2);
        getLocationInWindow(location);
        // 复制浮层放在文字背景的上方
        params.setMargins(0, location[1] + ((measuredHeight - recF.height()).toInt() shr 1) - copyHeight, 0, 0)
        contentView?.addView(copyView, params)

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Null when the context was not a LifecycleOwner, so there is nothing to remove.
        observer?.let {
            LiveDataBus.get().with<Any?>("needCopyBg").removeObserver(it)
        }
    }

    override fun onDraw(canvas: Canvas) {
        pointerLeftDrawable?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }
        pointerLeftDrawable?.draw(canvas)

        pointerRightDrawable?.let {
            // Pins the right icon to the bottom-right corner, sized in height by the left icon's
            // height, or 45dp if there is none.
            it.setBounds(
                width - it.intrinsicWidth,
                height - (pointerLeftDrawable?.intrinsicHeight
                    ?: AutoSizeUtils.dp2px(ctx, 45f)),
                width,
                height
            )
        }
        pointerRightDrawable?.draw(canvas)

        if (needCopyBg) {
            if (lineCount > 1) {
                getLineBounds(0, rectTop)
                getLineBounds(lineCount - 1, rectBottom)
                // Stretches the first line's bounds down to the last line's bottom, so one rounded
                // rect covers all lines.
                rectTop.bottom = rectBottom.bottom

                recF.set(rectTop)
                canvas.drawRoundRect(recF, radius.toFloat(), radius.toFloat(), paint)
            } else {
                getLineBounds(0, rectTop)
                recF.set(rectTop)
                canvas.drawRoundRect(recF, radius.toFloat(), radius.toFloat(), paint)
            }
            // Runs after recF is set, because showCopyView uses its height for the margin.
            if (!copyViewShown) {
                copyViewShown = true
                showCopyView()
            }
        }
        // Drawn last so the text lies on top of the background and icons.
        super.onDraw(canvas)
    }

}
