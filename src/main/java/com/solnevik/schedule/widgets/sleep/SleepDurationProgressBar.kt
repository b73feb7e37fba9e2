/*
 * Maps a horizontal touch to a number of minutes past a start time and draws it as a filled track
 * with a round thumb. Touches set selectedMin, which onDraw reads for the thumb and
 * currentDragTime adds to the parsed start. Changing startTimeStr only redraws, so the listener
 * hears only touch-driven changes.
 */
package com.solnevik.schedule.widgets.sleep

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.util.Locale

/**
 * A bar the user drags to pick a time of day: its left end is [startTimeStr] ("HH:mm") and its
 * right end [totalMin] minutes later, in steps of [STEP_MIN] minutes. Each new time goes to
 * [endTimeListener] and stays readable as [currentDragTime].
 */
open class SleepDurationProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var totalMin = 360
        set(value) {
            field = value
            // A smaller range pulls the selection inside it; the thumb then sits at the same
            // minutes on a shorter scale.
            selectedMin = selectedMin.coerceAtMost(value)
            invalidate()
        }

    var startTimeStr = "04:00"
        set(value) {
            field = value
            invalidate()
        }

    @JvmField
    var endTimeListener: ((String) -> Unit)? = null

    private var selectedMin = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    /** The picked time of day, "HH:mm". */
    val currentDragTime: String
        get() {
            val parts = startTimeStr.split(":")
            // A missing or non-numeric part counts as 0, so "7" reads as 07:00.
            val start = (parts.getOrNull(0)?.toIntOrNull() ?: 0) * 60 + (parts.getOrNull(1)?.toIntOrNull() ?: 0)
            // Wraps past midnight: 22:00 plus 180 minutes is 1500 % 1440 = 60, shown as 01:00.
            val minutes = (start + selectedMin) % (24 * 60)
            return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60)
        }

    fun setEndTimeListener(listener: (String) -> Unit) {
        endTimeListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no usable width or no range the touch is not consumed.
        if (!isEnabled || width <= paddingLeft + paddingRight || totalMin <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Keeps scrolling parents from taking the drag until the finger lifts.
                parent?.requestDisallowInterceptTouchEvent(event.actionMasked != MotionEvent.ACTION_UP)
                val fraction = ((event.x - paddingLeft) / (width - paddingLeft - paddingRight)).coerceIn(0f, 1f)
                // Rounds to the nearest step: 0.51 of 360 is 183.6, or 36.72 steps, rounded to 37,
                // giving 185.
                val min = (Math.round(fraction * totalMin / STEP_MIN) * STEP_MIN).coerceAtMost(totalMin)
                // The listener fires only when the step changes, not on every move.
                if (min != selectedMin) {
                    selectedMin = min
                    invalidate()
                    endTimeListener?.invoke(currentDragTime)
                }
            }
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((24 * resources.displayMetrics.density).toInt(), heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val h = (height - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val top = paddingTop.toFloat()
        val radius = h / 2
        rect.set(left, top + h / 4, right, top + h * 3 / 4)
        paint.color = TRACK_COLOR
        canvas.drawRoundRect(rect, h / 4, h / 4, paint)
        // The thumb's centre runs from one radius inside the left end to one radius inside the
        // right, so the circle stays within the track's ends.
        val thumbX = left + radius + (right - left - 2 * radius) * (if (totalMin > 0) selectedMin.toFloat() / totalMin else 0f)
        // The same rect, cut at the thumb, is drawn again in the fill colour over the track.
        rect.right = thumbX
        paint.color = FILL_COLOR
        canvas.drawRoundRect(rect, h / 4, h / 4, paint)
        canvas.drawCircle(thumbX, top + radius, radius, paint)
        paint.color = Color.WHITE
        canvas.drawCircle(thumbX, top + radius, radius / 2, paint)
    }

    private companion object {
        const val STEP_MIN = 5
        val TRACK_COLOR = Color.parseColor("#E3E7F5")
        val FILL_COLOR = Color.parseColor("#6275CE")
    }
}
