/*
 * Lets children be dragged within this layout, lets a press on the first child start that drag
 * while dimming it, and turns taps outside every child into camera autofocus. The drag helper's
 * clamp callbacks store the accepted offsets in dragHorizontalValue and dragVerticalValue.
 * onLayout reads those offsets back, so a child stays where it was dropped. refreshLayout, also
 * run by setRotation, clears them so the next layout recomputes the start position.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.SurfaceOrientedMeteringPointFactory
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.customview.widget.ViewDragHelper
import app.camera.CaptureConfig
import me.jessyan.autosize.utils.AutoSizeUtils
import java.util.concurrent.TimeUnit

class VDHLayout @JvmOverloads constructor(ctx: Context, attributeSet: AttributeSet) :
    ConstraintLayout(ctx, attributeSet) {

    interface OnDragViewListener {
        fun onDrag()
        fun onFocusCamera(x: Int, y: Int)
    }

    private var camera: Camera? = null

    /**
     * Gap kept between a child's visible edge and this layout's edge: 10dp in pixels.
     */
    val paddingValue: Int by lazy {
        return@lazy AutoSizeUtils.dp2px(context, 10f)
    }
    private var listener: OnDragViewListener? = null

    var dragHorizontalValue = 0

    var dragVerticalValue = 0

    private var lowerViewBottomMargin = 0

    private var lowerViewRightMargin = 0

    /**
     * The clamp callbacks treat 0 and 2 as upright and any other value as sideways, while onLayout
     * acts only on 0 and 1.
     */
    private var rotation = 0

    var isLayout = false

    private var actionDownTime: Long = 0

    private val dragHelper : ViewDragHelper = ViewDragHelper.create(this, 1.0f, object :
        ViewDragHelper.Callback() {
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // A child scaled about its centre spills w*(scale-1)/2 past each side, so the bounds
            // shift by that much; for example, width 100, scaleX 1.2, padding 10 and layout width
            // 1080 give a range of 20 to 960.
            val minLeft = (child.width * (child.scaleX - 1) / 2).toInt() + paddingValue
            if (rotation != 0 && rotation != 2) {
                // Rotated child: bounds follow the swapped width and height
                val rotatedMinLeft = ((child.height - child.width) / 2
                        + (child.scaleY - 1) * child.height / 2).toInt() + paddingValue
                val rotatedMaxLeft = width - child.width - rotatedMinLeft - paddingValue
                dragHorizontalValue =
                    left.coerceAtLeast(rotatedMinLeft).coerceAtMost(rotatedMaxLeft)
            } else {
                val maxLeft = (width - child.width
                        + child.width * (1 - child.scaleX) / 2).toInt() - paddingValue
                dragHorizontalValue = left.coerceAtLeast(minLeft).coerceAtMost(maxLeft)
            }

            return dragHorizontalValue
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            val minTop = (child.height * (child.scaleY - 1) / 2).toInt() + paddingValue
            if (rotation != 0 && rotation != 2) {
                // Sideways, the visible height comes from the width, so clampValue is how far the
                // layout box may sit outside the visible box vertically.
                val clampValue = ((child.height - child.width) / 2 - (child.scaleX - 1) / 2 * child.width).toInt() - paddingValue
                dragVerticalValue =
                    top.coerceAtLeast(-clampValue).coerceAtMost(height - child.height + clampValue - paddingValue)
            } else {
                val maxTop = (height - child.height
                        + child.height * (1 - child.scaleY) / 2).toInt() - paddingValue
                dragVerticalValue = top.coerceAtLeast(minTop).coerceAtMost(maxTop)
            }
            return dragVerticalValue
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }
    })

    val bufferSize = 80f

    /**
     * Does nothing until setCamera supplies a camera. Touch points are normalised against this
     * layout's size, and the request asks for autofocus only, cancelled after 5 seconds.
     */
    private fun focusCamera(event: MotionEvent) {
        if (camera != null) {
            var cameraControl = camera?.cameraControl
            var factory = SurfaceOrientedMeteringPointFactory(
                this.width.toFloat(),
                this.height.toFloat()
            );

            var point = factory.createPoint(event.x, event.y);
            listener?.onFocusCamera(event.x.toInt(), event.y.toInt())
            var action =
                FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                    .setAutoCancelDuration(5, TimeUnit.SECONDS).build()
            cameraControl?.startFocusAndMetering(action);
        }
    }

    /**
     * Uses each child's laid-out size plus translation, without scale or rotation; touches exactly
     * on an edge count as misses.
     */
    private fun isViewClick(fingerX: Float, fingerY: Float): Boolean {
        for (i in 0 until childCount) {
            var childView = getChildAt(i)!!
            if (fingerX > childView.x && fingerX < childView.x + childView.width && fingerY > childView.y && fingerY < childView.y + childView.height) {
                return true
            }
        }
        return false
    }

    /**
     * Same test as isViewClick, but for child 0 only, the view this layout dims and removes.
     */
    private fun isWaterViewPressing(fingerX: Float, fingerY: Float): Boolean {
        var isOk = false
        var childView: View? = null

        if (childCount > 0) {
            childView = getChildAt(0)
        }
        childView?.let {
            if (fingerX > it.x && fingerX < it.x + it.width && fingerY > it.y && fingerY < it.y + it.height) {
                isOk = true
            }
        }
        return isOk
    }
    private fun updateWaterViewAlpha(alpha:Float){
        var childView: View? = null

        if (childCount > 0) {
            childView = getChildAt(0)
        }
        childView?.alpha = alpha
    }
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        listener?.onDrag()
        ev?.let {
            // A down on child 0 dims it and claims the gesture, so onTouchEvent feeds it to the
            // drag helper. A down on no child focuses the camera. A down on any other child is
            // left to the helper's slop check.
            if (ev.action == MotionEvent.ACTION_DOWN) {
                actionDownTime = System.currentTimeMillis()
                var fingerX = ev.x
                var fingerY = ev.y
                var responseLongClick = isWaterViewPressing(fingerX, fingerY)
                if (!responseLongClick) {
                    if (!isViewClick(fingerX, fingerY)) {
                        focusCamera(ev)
                    }
                }
                if (responseLongClick) {
                    updateWaterViewAlpha(0.5f)
                    return true
                }
            }
            // Intercepts only once the helper sees a drag begin, so plain taps still reach the
            // children.
            return dragHelper.shouldInterceptTouchEvent(it)
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun layoutChild0(lowerRightData: CaptureConfig) {
        for (i in 0 until childCount) {
            var childView = getChildAt(i)
            childView.rotation = 0f
            // The start position comes from the first child: bottom-left, clear of scale overflow
            // and padding; for example, height 1920, child height 200, scaleY 1 and padding 30
            // give top 1690.
            if (dragVerticalValue == 0 && !(isLayout)) {
                dragVerticalValue = (height - childView.height -
                        (childView.height * (childView.scaleY - 1) / 2)).toInt() - paddingValue
                isLayout = true
                dragHorizontalValue = (childView.width * (childView.scaleX - 1) / 2).toInt() + paddingValue
            }
            childView.layout(
                dragHorizontalValue,
                dragVerticalValue,
                dragHorizontalValue + childView.width,
                dragVerticalValue + childView.height
            )
        }
    }

    private fun layoutChild90() {
        for (i in 0 until childCount) {
            var childView = getChildAt(i)
            childView.setRotation(90f)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // ConstraintLayout places children first; rotation 0 then overrides their positions,
        // rotation 1 only turns them 90 degrees, and other codes keep the constraint positions.
        super.onLayout(changed, left, top, right, bottom)
        val lowerRightData = CaptureConfig.create()
        when (rotation) {
            0 -> {
                layoutChild0(lowerRightData)
            }
            1 -> {
                layoutChild90()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            // Restores child 0 to full opacity after the half alpha set on press.
            if(event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL){
                updateWaterViewAlpha(1f)
            }
            dragHelper.processTouchEvent(this)
        }

        // Always consumes, so the layout keeps receiving the rest of any gesture it claimed.
        return true
    }

    fun getRotationValue(): Int {
        return rotation
    }

    fun setRotation(rotation: Int) {
        this.rotation = rotation
        refreshLayout()
    }

    /**
     * 刷新布局
     */
    fun refreshLayout() {
        // With isLayout false and both offsets zero, layoutChild0 computes the start position
        // again.
        dragHorizontalValue = 0
        dragVerticalValue = 0
        isLayout = false
        requestLayout()
    }

    fun removeWaterMarkView(){
        if (childCount > 0) {
            // The next child becomes index 0 and takes over the press-to-dim behaviour.
            removeView(getChildAt(0))
        }

    }

    fun setCamera(camera: Camera?) {
        this.camera = camera
    }

    fun setDragListener(listener: OnDragViewListener) {
        this.listener = listener
    }
}
