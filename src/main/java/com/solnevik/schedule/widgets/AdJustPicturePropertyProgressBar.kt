/*
 * Draws a horizontal slider whose draggable large circle sets an integer value and reports it
 * through dragListener. With the start-from-zero attribute the value runs from 0 at the left edge
 * to 100 at the right. Without it, the middle is 0, the left edge is -100 and the right edge is
 * 100. Touch events pass through computePos, which moves the lastPos thumb box, works out
 * currentValue and redraws. initValue places the thumb from a known value after layout, and reset
 * returns it to its starting place.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils
import me.jessyan.autosize.utils.AutoSizeUtils.dp2px

/**
 * 功能描述:调整图片属性的进度条;
 */
class AdJustPicturePropertyProgressBar(val ctx: Context, attributeSet: AttributeSet) :
        View(ctx, attributeSet) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so it expects use from the UI thread only. The
     * centered alignment keeps the value label centered on the x passed to drawText.
     */
    private val textPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            textSize = AutoSizeUtils.dp2px(ctx, 10f).toFloat()
            color = Color.parseColor("#333333")
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
    }
    /**
     * Both track lines and both circles use this one paint, so onDraw sets its color before each
     * step.
     */
    private val otherPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.parseColor("#333333")
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    var dragListener: ((Int) -> Unit)? = null

    /**
     * The radii are in pixels. Doubling bigCircleRadius (shl 1) gives the thumb's width and
     * height.
     */
    private val bigCircleRadius = AutoSizeUtils.dp2px(ctx, 8f)

    private val littleCircleRadius = AutoSizeUtils.dp2px(ctx, 3f)

    /**
     * This is the x of the small dot where the dark progress line starts.
     */
    private var littleCircleCenterX = 0f

    /**
     * This is the x center of the thumb. A value of 0 means the thumb is not placed yet, and
     * onDraw then sets its starting position.
     */
    private var currentXValue = 0f

    private var currentValue = 0

    private var lastDownX = 0f

    /**
     * This is the thumb's bounding square, with its bottom at the view's bottom. Its horizontal
     * position decides currentValue.
     */
    private var lastPos = Rect()

    /**
     * This is set to the whole view on the first draw, so a touch-down anywhere in the view starts
     * a drag.
     */
    private var linePos = Rect()

    var canDrag = false

    private var isStartFromZero = false

    init {
        context.obtainStyledAttributes(attributeSet, R.styleable.AdJustPicturePropertyProgressBar).apply {
            // Index 0 is the start-from-zero flag.
            isStartFromZero = getBoolean(0, false)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isStartFromZero) {
            littleCircleCenterX = littleCircleRadius.toFloat()
            if (currentXValue == 0F) {
                currentXValue = bigCircleRadius.toFloat()
                lastPos.set(0, measuredHeight - (bigCircleRadius shl 1),
                        bigCircleRadius shl 1, measuredHeight)
            }
        } else {
            if (currentXValue == 0f) {
                currentXValue = (measuredWidth shr 1).toFloat()
                littleCircleCenterX = currentXValue
                lastPos.set(currentXValue.toInt() - bigCircleRadius,
                        measuredHeight - (bigCircleRadius shl 1),
                        currentXValue.toInt() + bigCircleRadius, measuredHeight)
            }
        }
        canvas?.run {
            /**画底色的进度条*/
            otherPaint.color = Color.parseColor("#C0C0C0")
            otherPaint.strokeWidth = dp2px(ctx, 2f).toFloat()
            // The track sits at height minus bigCircleRadius, which is the thumb's vertical
            // center.
            drawLine(0f, measuredHeight - bigCircleRadius.toFloat(), measuredWidth.toFloat()
                    , measuredHeight - bigCircleRadius.toFloat(), otherPaint)
            //设置大圆中心点左右边界
            if (linePos.centerX() == 0) {
                linePos.set(0, 0, measuredWidth, measuredHeight)
            }

            /**画调度的进度条*/
            otherPaint.color = Color.parseColor("#333333")
            // The dark line runs from the fixed dot to the thumb's center, so it shows the
            // distance from the start or from the middle.
            drawLine(littleCircleCenterX, measuredHeight - bigCircleRadius.toFloat(),
                    lastPos.centerX().toFloat(), measuredHeight - bigCircleRadius.toFloat(), otherPaint)
            //画圆点
            drawCircle(littleCircleCenterX, measuredHeight - bigCircleRadius.toFloat(),
                    littleCircleRadius.toFloat(), otherPaint)

            //写对于的刻度值
            drawText(currentValue.toString(), lastPos.centerX().toFloat(),
                    dp2px(ctx, 14f).toFloat(), textPaint)
            //画大圆
            drawCircle(currentXValue, measuredHeight - bigCircleRadius.toFloat(),
                    bigCircleRadius.toFloat(), otherPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width is taken from the spec size whatever its mode, and the height is fixed at
        // 35dp.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                dp2px(ctx, 35f))
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!canDrag) return false
        event?.run {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    lastDownX = x
                    //点击大圆便不改变加入父视图的拦截事件 让其滑动
                    val d = lastPos.left - lastDownX
                    computePos(d)
                    if (lastPos.contains(lastDownX.toInt(), y.toInt())
                            || linePos.contains(lastDownX.toInt(), y.toInt())) {
                        // This stops the parent from taking later moves, and returning true keeps
                        // ACTION_MOVE events coming to this view.
                        parent.requestDisallowInterceptTouchEvent(true)
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    // The offset is old x minus new x. For example, a move from 100 to 130 gives
                    // -30, and computePos shifts the thumb 30px right.
                    val d = lastDownX - x
                    lastDownX = x
                    computePos(d)
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun computePos(distance: Float) {
        // The update runs only while the thumb lies inside 0 to measuredWidth. Overshoot is
        // clamped so one edge stays on the view's border.
        if (lastPos.left >= 0 && lastPos.right <= measuredWidth) {
            lastPos.apply {
                left -= distance.toInt()
                right -= distance.toInt()
                if (left < 0) {
                    set(0, top, bigCircleRadius shl 1, bottom)
                }
                if (right > measuredWidth) {
                    set(measuredWidth - (bigCircleRadius shl 1),
                            top, measuredWidth, bottom)
                }
            }

            currentXValue = lastPos.left + bigCircleRadius.toFloat()
            if (isStartFromZero) {
                // With width 400 and right at 200, the value is 50. It is 0 while the center stays
                // within one radius of the left edge.
                currentValue = if (lastPos.centerX() > bigCircleRadius)
                    (lastPos.right.toFloat() / measuredWidth * 100).toInt()
                else 0
            } else {
                // With width 400 and half 200, left 100 gives -100 - (-50) = -50, and right 300
                // gives (300-200)/200*100 = 50.
                currentValue = when {
                    lastPos.centerX() < (measuredWidth shr 1) -> {
                        -100 - (lastPos.left.toFloat() / (measuredWidth shr 1) * -100).toInt()
                    }
                    lastPos.centerX() > (measuredWidth shr 1) -> {
                        ((lastPos.right.toFloat() - (measuredWidth shr 1)) /
                                (measuredWidth shr 1) * 100).toInt()
                    }
                    else -> 0
                }
            }
            dragListener?.invoke(currentValue)

            invalidate()

        }


    }

    internal fun initValue(fl: Int, needInvokeListener: Boolean) {
        // A value of 0 changes nothing, so the thumb stays where onDraw or an earlier call put it.
        if(fl!=0){
            if (needInvokeListener) dragListener?.invoke(fl)
            // post runs this later on the UI thread. The surrounding check and the listener call
            // run at once.
            post {
                if (isStartFromZero) {
                    val currentXValue = (fl / 100f * measuredWidth)
                            .coerceAtLeast((bigCircleRadius shl 1).toFloat())
                    lastPos.set((currentXValue - (bigCircleRadius shl 1)).toInt(),
                            measuredHeight - (bigCircleRadius shl 1),
                            currentXValue.toInt(), measuredHeight)

                } else {
                    if (fl > 0) {
                        // With width 400 and fl 50, x is 50/100*200+200 = 300, which becomes the
                        // thumb's right edge. This reverses computePos.
                        val currentXValue = fl / 100f * (measuredWidth shr 1) + (measuredWidth shr 1)
                        lastPos.set((currentXValue - (bigCircleRadius shl 1)).toInt(),
                                measuredHeight - (bigCircleRadius shl 1),
                                currentXValue.toInt(), measuredHeight)
                    } else if (fl < 0) {
                        // With width 400 and fl -50, x is (-50)/(-100)*200 = 100, which becomes
                        // the thumb's left edge. This matches the left branch of computePos.
                        val currentXValue = ((-100f) - fl) / (-100) * (measuredWidth shr 1)
                        lastPos.set(currentXValue.toInt(), measuredHeight - (bigCircleRadius shl 1),
                                (currentXValue + (bigCircleRadius shl 1)).toInt(), measuredHeight)
                    }
                }
                // The local currentXValue above shadows the field, so the thumb's center is
                // assigned back to the field here.
                currentXValue = lastPos.centerX().toFloat()
                currentValue = fl
                invalidate()

            }
        }

    }

    internal fun reset() {
        // Zeroing this makes the next onDraw place the thumb again at the left edge or the middle.
        currentXValue = 0f
        currentValue = 0
        invalidate()
    }
}
