/*
 * Draws a horizontal tick ruler and turns its scroll position into a tick count that is reported
 * to a listener. Scroll offsets come from the inherited scroller. onMeasure must run before the
 * count is meaningful, because it records the visible width and the middle tick. onDrawPointer
 * derives mCountScale from the scroller's final x and stores it in mCurrentTime. onDrawScale then
 * draws the tick at mCurrentTime taller than the rest. Touch drags move the view, and lifting the
 * finger snaps the scroller to a whole tick.
 */
package com.solnevik.schedule.widgets.ruler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.push.LogUtil
import app.format.dpToPxInt

class RulerScrollView(ctx: Context, attr: AttributeSet) : BaseScaleView(ctx, attr) {

    /**
     * Tick value drawn taller by onDrawScale; it changes only when onDrawPointer finds a new count
     * in 25..56.
     */
    private var mCurrentTime = 25
    /**
     * Extra height allowed below the ruler in onMeasure.
     */
    private val mPaddingBottom = dpToPxInt(30)

    override fun initVar() {
        // The content spans one mScaleMargin per tick step, so the width is the tick count times
        // the margin; for example, 31 steps at margin 10 gives 310.
        mRectWidth = (mMax - mMin) * mScaleMargin
        mRectHeight = (mScaleHeight * 4)
        mScaleMaxHeight = mScaleHeight * 3

        layoutParams = ViewGroup.MarginLayoutParams(mRectWidth, mRectHeight)
    }


    override fun onDrawPointer(canvas: Canvas?, paint: Paint?) {
        if (canvas == null || paint == null) return

        // The count is the scroller's final x in ticks, plus half the visible ticks, plus mMin.
        // For example, finalX 300, margin 10, width 400 and mMin 0 give 30 + 20 + 0 = 50.
        mCountScale = (Math.rint((mScroller!!.finalX / mScaleMargin).toDouble())
                + mScaleScrollViewRange / mScaleMargin / 2 + mMin).toInt()
        // Counts outside 25..56 only set curScale to the bound; they neither update mCurrentTime
        // nor notify the listener.
        if (mCountScale < 25) {
            curScale = 25
        } else if (mCountScale > 56) {
            curScale = 56
        } else {
            if (mCurrentTime != mCountScale) {
                mCurrentTime = mCountScale
                // Redraws only when the count moves, so the taller tick follows the scroll.
                invalidate()
            }
            // Reported value is (count - 24) * 5 + 20; for example, count 30 reports 50.
            mScrollListener?.onScaleScroll(((mCountScale - 24) * 5) + 20)
        }


    }

    override fun onDrawScale(canvas: Canvas?, paint: Paint?) {
        if (paint == null) return
        paint.textSize = mRectHeight.toFloat()
        paint.strokeWidth = dpToPxInt(3).toFloat()
        val scaleCount = mMax - mMin
        // Each tick i sits at x = i * mScaleMargin and is drawn from the bottom edge upward.
        for (i in 0..scaleCount) {
            if (canvas != null) {
                // Every fifth tick is long, at 0.7 of the max height. The current tick is drawn at
                // 1.1 times the max height if it is long, or 1.5 times the short height if it is
                // short.
                if (i % 5 == 0) {
                    // 长刻度
                    if ((mCurrentTime - mMin) == i) {
                        canvas.drawLine(
                            i * mScaleMargin.toFloat(),
                            mRectHeight.toFloat(),
                            i * mScaleMargin.toFloat(),
                            (mRectHeight - mScaleMaxHeight * 1.1).toFloat(), paint
                        )
                    } else {
                        canvas.drawLine(
                            i * mScaleMargin.toFloat(),
                            mRectHeight.toFloat(),
                            i * mScaleMargin.toFloat(),
                            (mRectHeight - mScaleMaxHeight * 0.7).toFloat(), paint
                        )
                    }

                } else {
                    // 短刻度
                    if ((mCurrentTime - mMin) == i) {
                        canvas.drawLine(
                            i * mScaleMargin.toFloat(),
                            mRectHeight.toFloat(),
                            i * mScaleMargin.toFloat(),
                            (mRectHeight - mScaleHeight * 1.5).toFloat(), paint
                        )
                    } else {
                        canvas.drawLine(
                            i * mScaleMargin.toFloat(),
                            mRectHeight.toFloat(),
                            i * mScaleMargin.toFloat(),
                            mRectHeight - mScaleHeight.toFloat(), paint
                        )
                    }

                }
            }
        }
    }


    override fun onDrawLine(canvas: Canvas?, paint: Paint?) {
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is capped at the ruler plus the bottom padding; the width comes from the parent's
        // spec.
        super.onMeasure(
            widthMeasureSpec,
            View.MeasureSpec.makeMeasureSpec(mRectHeight + mPaddingBottom, View.MeasureSpec.AT_MOST)
        )
        mScaleScrollViewRange = measuredWidth
        mTempScale = (mScaleScrollViewRange / mScaleMargin / 2) + mMin
        // Tick under the horizontal centre at zero scroll; width 400, margin 10 and mMin 0 give
        // 20.
        mMidCountScale = (mScaleScrollViewRange / mScaleMargin / 2) + mMin
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 如果当前还在滚动中手指按下的话,就停下来
                if (mScroller != null) {
                    if (!mScroller!!.isFinished) {
                        // Stops a running fling so the new drag starts from where the ruler is
                        // now.
                        mScroller!!.abortAnimation()
                    }
                }
                mScrollLastX = x
                true
            }
            MotionEvent.ACTION_MOVE -> {

                // Counts at or beyond the edges map to 24 or 57. The checks below use these values
                // to refuse drags that would push further outward.
                mTempScale = when {
                    mCountScale <= 25 -> {
                        curScale = 25
                        24
                    }
                    mCountScale >= 56 -> {
                        curScale = 56
                        57
                    }
                    else -> mCountScale
                }
                // 偏移量
                val detaX = mScrollLastX - x
                if (mTempScale <= 24 && detaX < 0) {
                    true
                } else if (mTempScale >= 57 && detaX > 0) {
                    true
                } else {
                    if (mCountScale - mTempScale < 0) {
                        if (mCountScale <= 25) {
                            // An edge case that drifts the wrong way is handed to the base class
                            // instead of being scrolled here.
                            return super.onTouchEvent(event)
                        }
                    } else if (mCountScale - mTempScale > 0) {
                        if (mCountScale >= 56) {
                            return super.onTouchEvent(event)
                        }
                    }
                    smoothScrollBy(detaX, 0)
                    LogUtil.instance.logAlert("滑动")
                    // Stores x so the next move scrolls only by the newly dragged distance.
                    mScrollLastX = x
                    postInvalidate()
                    mTempScale = when {
                        mCountScale <= 25 -> {
                            curScale = 25
                            24
                        }
                        mCountScale >= 56 -> {
                            curScale = 56
                            57
                        }
                        else -> mCountScale
                    }
                    true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (mCountScale < mMin) {
                    mCountScale = mMin
                }
                if (mCountScale > mMax) {
                    mCountScale = mMax
                }
                // Snaps to a whole tick relative to the middle tick; count 30, mid 20 and margin
                // 10 give finalX 100.
                val toX: Int = (mCountScale - mMidCountScale) * mScaleMargin
                mScroller!!.finalX = toX
                postInvalidate()
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    override fun scrollToScale(time: Int) {
        if (time in 25..56) {
            // Scrolls by the tick difference times the margin; only values in 25..56 are accepted.
            val willScrl = (time - mCountScale) * mScaleMargin
            smoothScrollBy(willScrl, 0)
        }

    }

}
