/*
 * Text view that hands touches on IPressedSpan text to the shared link movement method and leaves
 * other touches to normal TextView handling. On each ACTION_DOWN it hit-tests the touch against
 * the laid-out text and keeps the span found. Later events in the gesture are forwarded while that
 * span is kept.
 */
package com.solnevik.schedule.widgets.magicTextView.helper

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.solnevik.schedule.widgets.magicTextView.link.helper.MyLinkMovementMethod

class LinkTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        this.isFocusable = false //失去焦点
        this.isLongClickable = false //长按失效
        this.movementMethod = MyLinkMovementMethod.getInstance() // movementMethod只有设置了才能响应点击事件
        this.highlightColor = 0 // 去背景灰色
    }

    private var mPressedSpan: IPressedSpan? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This copy is only used for the hit test.
        val buffer = Spannable.Factory.getInstance().newSpannable(text)

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mPressedSpan = getPressedSpan(this, buffer, event)
            }
            else -> {
            }
        }
        if (mPressedSpan != null) {
            return MyLinkMovementMethod.getInstance()
                .onTouchEvent(this, text as Spannable, event)
        }
        return super.onTouchEvent(event)
    }

    private fun getPressedSpan(
        textView: TextView,
        spannable: Spannable,
        event: MotionEvent
    ): IPressedSpan? {
        val touchX = event.x.toInt()
        val touchY = event.y.toInt()
        // Maps view coordinates to layout coordinates. For example, touch x 50 with left padding
        // 10 and scroll 0 gives 40.
        val x = touchX - textView.totalPaddingLeft + textView.scrollX
        val y = touchY - textView.totalPaddingTop + textView.scrollY
        val layout = textView.layout
        val line = layout.getLineForVertical(y)
        // An IndexOutOfBoundsException from the layout query counts as no span, so the touch goes
        // to default handling.
        return try {
            var off = layout.getOffsetForHorizontal(line, x.toFloat())
            // A touch beside the line's text would otherwise snap to the nearest character. An
            // offset of -1 matches no span.
            if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) off = -1
            val spans = spannable.getSpans(off, off, IPressedSpan::class.java)
            if (spans.isNotEmpty()) {
                // When spans overlap, only the first one found is used.
                spans[0]
            } else {
                null
            }
        } catch (e: IndexOutOfBoundsException) {
            this.toString()
            null
        }
    }

}
