/*
 * StickerView keeps one bitmap sticker inside a parent group and stores its whole placement in a
 * single Matrix that maps bitmap pixels to the parent's content coordinates. Every translate,
 * rotate and scale is post-concatenated onto that matrix and then refreshes mDstPoints, the mapped
 * corners and centre, which drawing, the pivot and the gesture maths all read. The parent must
 * feed touches in order: actionDown, then actionMove or actionPointerDown, then actionUp. The down
 * step picks a corner button or a drag, moves apply it, and up clicks the button and clears
 * gesture state. Button hits are tested in bitmap space through the inverted matrix, against
 * rectangles set once at construction.
 */
package com.solnevik.schedule.widgets

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import android.view.ViewGroup
import com.solnevik.schedule.R
import t.ext.dpToPxFloat
import app.push.EventTracker
import app.push.ToastHelper
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * The parent is cast to StickerViewGroup when a button is clicked, and its width and height drive
 * the 1242-reference conversions and centring.
 */
class StickerView(
    val code: String, val url: String, val bitmap: Bitmap, private val parent: ViewGroup
) {
    companion object {
        const val TAG = "FurnitureSpirit"
        private const val PADDING = 0
        private const val KEY_UP = "key_up"
        private const val KEY_DOWN = "key_down"
        private const val KEY_DEL = "key_del"
        private const val KEY_SCALE = "key_scale"

        /**
         * mMode starts at MODE_NONE and reset() returns it there; actionMove acts only in
         * MODE_SINGLE.
         */
        private const val MODE_NONE = 0
        private const val MODE_SINGLE = 1
        private const val MODE_MULTIPLE = 2
    }

    private var selectedFlag: Boolean = false

    private val resource: Resources = parent.resources

    /**
     * Holds the key of the button hit at actionDown, or an empty string when the gesture is a
     * drag; reset() clears it.
     */
    private var mTouchKey: String = ""


    private val mStokeColor = Color.parseColor("#FFDDA5")

    // matrix
    private val mStickerBitmap = bitmap
    /**
     * Starts as identity, so the sticker sits at the parent origin until the first translate.
     */
    private val mStickerBitmapMatrix = Matrix()
    private val mStickerBitmapBound = RectF()

    // The left-top, right-top, right-bottom, left-bottom, center
    private val mSrcPoints = floatArrayOf(
        0.toFloat(),
        0.toFloat(),
        bitmap.width.toFloat(),
        0.toFloat(),
        bitmap.width.toFloat(),
        bitmap.height.toFloat(),
        0.toFloat(),
        bitmap.height.toFloat(),
        bitmap.width / 2.toFloat(),
        bitmap.height / 2.toFloat()
    )
    /**
     * Same layout as mSrcPoints but mapped through the matrix; indices 8 and 9 are the centre. For
     * example, a 200x100 bitmap after translate(50, 30) has left-top (50, 30) and centre (150,
     * 80).
     */
    private val mDstPoints = mSrcPoints.copyOf()
    /**
     * Pivot for rotate and scale; updatePoints moves it to the mapped centre, so both always turn
     * and grow about the sticker's current middle.
     */
    private val mMidPointF = PointF((0 + bitmap.width) / 2.toFloat(), (0 + bitmap.height) / 2.toFloat())

    // 向上按钮
    private val mUpBitmap = BitmapFactory.decodeResource(resource, R.drawable.ic_sticker_level_up)
    private val mUpBound = RectF()

    //向下按钮
    private val mDownBitmap = BitmapFactory.decodeResource(resource, R.drawable.ic_sticker_level_down)
    private val mDownBound = RectF()

    //删除按钮
    private val mDelBitmap = BitmapFactory.decodeResource(resource, R.drawable.ic_sticker_del)
    private val mDelBound = RectF()

    //旋转按钮
    private val mScaleBitmap = BitmapFactory.decodeResource(resource, R.drawable.ic_sticker_rotate)
    private val mScaleBound = RectF()
    /**
     * mapOf keeps insertion order, so when rectangles overlap the first match wins in the order
     * up, down, del, scale.
     */
    private val mButtonBounds =
        mapOf(KEY_UP to mUpBound, KEY_DOWN to mDownBound, KEY_DEL to mDelBound, KEY_SCALE to mScaleBound)


    // touch event
    private var mMode: Int = MODE_NONE
    /**
     * Raw event coordinates without scrollY; only differences between two of them are used for
     * dragging.
     */
    private val mLastSinglePoint = PointF()
    /**
     * Centre-to-finger distance for the scale button; the next distance divided by this one gives
     * the scale factor.
     */
    private var mLastSingleDistance: Float = 0.toFloat()

    private val mFirstPoint = PointF()
    private val mSecondPoint = PointF()
    private var mLastDistance: Float = 0.toFloat()
    private val mDistanceVector = PointF()
    private val mLastDistanceVector = PointF()


    /**
     * Scratch array reused by getRotate and getScale for Matrix.getValues.
     */
    private val mMatrixArray = FloatArray(9)

    private var mDegrees: Float = 0.toFloat()
    private var mScale = 1f

    /**
     * Rotation and scaling pivot on the centre, so these sums equal how far the centre has moved
     * from where it started.
     */
    private var mTransX: Float = 0f

    private var mTransY: Float = 0f
    init {
        // The matrix is still identity here, so the button rectangles sit on the bitmap's own
        // corners, which is where isTouchOnButton maps touches back to.
        updateBounds()
    }

    /**
     * Screen y grows downward, so a positive result is clockwise, the same sense as
     * Matrix.postRotate. For example, last (1, 0) and current (0, 1) give 90. Crossing the
     * negative x axis can give about 358 instead of -2, which turns the matrix to the same place.
     */
    private fun calculateDegrees(lastVector: PointF, currentVector: PointF): Float {
        val lastDegrees = atan2(lastVector.y.toDouble(), lastVector.x.toDouble())
        val currentDegrees = atan2(currentVector.y.toDouble(), currentVector.x.toDouble())
        return Math.toDegrees(currentDegrees - lastDegrees).toFloat()
    }


    private fun calculateDistance(firstPointF: PointF, secondPointF: PointF): Float {
        val x = firstPointF.x - secondPointF.x
        val y = (firstPointF.y - secondPointF.y).toDouble()
        return sqrt(x * x + y * y).toFloat()
    }

    private fun calculateDistance(firstX: Float, firstY: Float, secondX: Float, secondY: Float): Float {
        val x = firstX - secondX
        val y = firstY - secondY
        return sqrt(x * x + y * y)
    }

    /**
     * KEY_SCALE and an empty key do nothing here; the scale button acts during moves instead.
     */
    private fun dispatchClick(key: String) {
        when (key) {
            KEY_UP -> (parent as StickerViewGroup).upLevel(this)
            KEY_DOWN -> (parent as StickerViewGroup).downLevel(this)
            KEY_DEL -> (parent as StickerViewGroup).remove(this)
        }
    }

    private fun drawBackground(canvas: Canvas, paint: Paint) {
        if (!selectedFlag) {
            return
        }
    }

    /**
     * Icons are drawn in parent coordinates without the matrix, so they stay upright and full
     * size: up at left-top, del at right-top, scale at right-bottom, down at left-bottom.
     */
    private fun drawButtons(canvas: Canvas, paint: Paint) {
        if (!selectedFlag) {
            return
        }
        canvas.drawBitmap(
            mUpBitmap,
            mDstPoints[0] - mDelBitmap.width / 2 - PADDING,
            mDstPoints[1] - mDelBitmap.height / 2 - PADDING,
            paint
        )
        canvas.drawBitmap(
            mDelBitmap,
            mDstPoints[2] - mDelBitmap.width / 2 + PADDING,
            mDstPoints[3] - mDelBitmap.height / 2 - PADDING,
            paint
        )
        canvas.drawBitmap(
            mScaleBitmap,
            mDstPoints[4] - mDelBitmap.width / 2 + PADDING,
            mDstPoints[5] - mDelBitmap.height / 2 + PADDING,
            paint
        )
        canvas.drawBitmap(
            mDownBitmap,
            mDstPoints[6] - mDelBitmap.width / 2 - PADDING,
            mDstPoints[7] - mDelBitmap.height / 2 + PADDING,
            paint
        )
    }

    private fun drawStickers(canvas: Canvas, paint: Paint) {
        // Clears the colour and stroke width left by the previous frame's outline, so the bitmap
        // draws with a default paint.
        paint.reset()
        canvas.drawBitmap(mStickerBitmap, mStickerBitmapMatrix, paint)

    }

    /**
     * The outline joins the four mapped corners, so it follows rotation and scale.
     */
    private fun drawStrokeLine(canvas: Canvas, paint: Paint) {
        if (!selectedFlag) {
            return
        }
        //画选中框
        paint.color = mStokeColor
        paint.strokeWidth = dpToPxFloat(1.5f)
        val size = PADDING

        canvas.drawLine(mDstPoints[0] - size, mDstPoints[1] - size, mDstPoints[2] + size, mDstPoints[3] - size, paint)
        canvas.drawLine(mDstPoints[2] + size, mDstPoints[3] - size, mDstPoints[4] + size, mDstPoints[5] + size, paint)
        canvas.drawLine(mDstPoints[4] + size, mDstPoints[5] + size, mDstPoints[6] - size, mDstPoints[7] + size, paint)
        canvas.drawLine(mDstPoints[6] - size, mDstPoints[7] + size, mDstPoints[0] - size, mDstPoints[1] - size, paint)
    }

    /**
     * Maps the touch back into the sticker's own bitmap coordinates so the corner buttons can be
     * tested as plain rectangles, whatever the current rotation. The icons are drawn at full size
     * whatever the scale, so the touch's offset from a button's centre is scaled back first. If the
     * matrix cannot be inverted, the user is shown a toast and the point tested stays at (0, 0).
     */
    private fun isTouchOnButton(key: String, bound: RectF, x: Float, y: Float): Boolean {
        val invertDstPoints = FloatArray(2)
        val touchPoints = floatArrayOf(x, y)

        val invertMatrix = Matrix()
        if (mStickerBitmapMatrix.invert(invertMatrix)) {
            invertMatrix.mapPoints(invertDstPoints, touchPoints)
        } else {
            EventTracker.logCustomError("can not Inverse")
            ToastHelper.showLongToast("不能反转该贴纸哦，换个贴纸试试吧~")
        }


        // Example: with a 40 px icon at scale 2, a touch 15 px right of the corner maps to 7.5 in
        // bitmap space, which becomes 15 again, inside the 20 px half-width, so it hits.
        val scale = getScale()
        return bound.contains(bound.centerX() + (invertDstPoints[0] - bound.centerX()) * scale,
            bound.centerY() + (invertDstPoints[1] - bound.centerY()) * scale)
    }


    /**
     * mLastSingleDistance and the two pointer points are not cleared; the next down gesture
     * overwrites them.
     */
    private fun reset() {
        mLastSinglePoint.set(0f, 0f)
        mLastDistanceVector.set(0f, 0f)
        mDistanceVector.set(0f, 0f)
        mLastDistance = 0f
        mMode = MODE_NONE
        mTouchKey = ""
    }

    private fun rotate(degrees: Float) {
        mDegrees += degrees
        mStickerBitmapMatrix.postRotate(degrees, mMidPointF.x, mMidPointF.y)
        updatePoints()
    }

    /**
     * The factor multiplies the current size; a factor of 0 makes the matrix singular, so later
     * inversions fail.
     */
    private fun scale(scale: Float) {
        mStickerBitmapMatrix.postScale(scale, scale, mMidPointF.x, mMidPointF.y)
        updatePoints()

    }

    private fun translate(dx: Float, dy: Float) {
        mTransX += dx
        mTransY += dy
        mStickerBitmapMatrix.postTranslate(dx, dy)
        updatePoints()
    }

    /**
     * Returns the first key whose rectangle holds the touch, or an empty string when none does.
     */
    private fun traverseTouchKey(x: Float, y: Float): String {
        mButtonBounds.forEach { (t, u) ->
            if (isTouchOnButton(t, u, x, y)) {
                return t
            }
        }
        return ""
    }

    /**
     * Each rectangle is icon-sized and centred on a corner in bitmap space; halves use integer
     * division, so a 41 px icon gives 20.
     */
    private fun updateBounds() {
        val padding = PADDING.toFloat()

        mUpBound.set(
            mDstPoints[0] - padding - (mUpBitmap.width / 2),
            mDstPoints[1] - padding - (mUpBitmap.height / 2),
            mDstPoints[0] - padding + (mUpBitmap.width / 2),
            mDstPoints[1] - padding + (mUpBitmap.height / 2)
        )

        mDownBound.set(
            mDstPoints[6] + padding - (mDownBitmap.width / 2),
            mDstPoints[7] - padding - (mDownBitmap.height / 2),
            mDstPoints[6] + padding + (mDownBitmap.width / 2),
            mDstPoints[7] - padding + (mDownBitmap.height / 2)
        )
        mDelBound.set(
            mDstPoints[2] - padding - (mDelBitmap.width / 2),
            mDstPoints[3] + padding - (mDelBitmap.height / 2),
            mDstPoints[2] - padding + (mDelBitmap.width / 2),
            mDstPoints[3] + padding + (mDelBitmap.height / 2)
        )
        mScaleBound.set(
            mDstPoints[4] + padding - (mDelBitmap.width / 2),
            mDstPoints[5] + padding - (mDelBitmap.height / 2),
            mDstPoints[4] + padding + (mDelBitmap.width / 2),
            mDstPoints[5] + padding + (mDelBitmap.height / 2)
        )

        // Half the larger side of the up icon, again with integer division.
        val max =  max(mUpBitmap.width, mUpBitmap.height) / 2

        val size = 0f - max

        // Extends half a button past every edge at scale 1; isIn also counts a touch on a corner
        // icon, at any scale, as inside the sticker.
        mStickerBitmapBound.set(
            size,
            size,
            mStickerBitmap.width  + padding + max,
            mStickerBitmap.height + padding + max
        )


    }

    /**
     * Must run after every matrix change; otherwise drawing, the pivot and gesture maths read
     * stale corners.
     */
    private fun updatePoints() {
        mStickerBitmapMatrix.mapPoints(mDstPoints, mSrcPoints)
        mMidPointF.set(mDstPoints[8], mDstPoints[9])
    }


    /**
     * scrollY is added to y because the matrix works in the scrolled parent's content coordinates
     * while the event is in view coordinates. The centre distance and vector recorded here are the
     * starting values for the scale button.
     */
    fun actionDown(scrollY: Int, event: MotionEvent) {
        mMode = MODE_SINGLE
        mTouchKey = traverseTouchKey(event.x, event.y + scrollY)
        mLastSinglePoint.set(event.x, event.y)
        mLastSingleDistance = calculateDistance(mDstPoints[8], mDstPoints[9], event.x, event.y + scrollY)
        mLastDistanceVector.set(event.x - mDstPoints[8], event.y - mDstPoints[9] + scrollY)
    }

    /**
     * On the scale button, a finger moving from 100 to 150 px from the centre scales by 1.5, then
     * rotates by the angle the finger swept around the centre.
     */
    fun actionMove(scrollY: Int, event: MotionEvent) {
        when (mMode) {
            MODE_SINGLE -> {
                if (mTouchKey.isNotEmpty() && mTouchKey == KEY_SCALE) {
                    // scale
                    val distance = calculateDistance(mDstPoints[8], mDstPoints[9], event.x, event.y + scrollY)

                    scale(distance / mLastSingleDistance)

                    mLastSingleDistance = distance

                    // rotate
                    mDistanceVector.set(event.x - mDstPoints[8], event.y - mDstPoints[9] + scrollY)
                    rotate(calculateDegrees(mLastDistanceVector, mDistanceVector))
                    mLastDistanceVector.set(mDistanceVector.x, mDistanceVector.y)
                } else {
                    // drag
                    translate(event.x - mLastSinglePoint.x, event.y - mLastSinglePoint.y)
                }
            }


        }
        // Updated after either branch, so the next drag delta counts from this event.
        mLastSinglePoint.set(event.x, event.y)
    }

    /**
     * Only a second pointer arriving is recorded; a third one leaves the state alone.
     */
    fun actionPointerDown(event: MotionEvent) {
        if (event.pointerCount == 2) {
            mMode = MODE_MULTIPLE
            mFirstPoint.set(event.getX(0), event.getY(0))
            mSecondPoint.set(event.getX(1), event.getY(1))
            mLastDistanceVector.set(mFirstPoint.x - mSecondPoint.x, mFirstPoint.y - mSecondPoint.y)
            mLastDistance = calculateDistance(mFirstPoint, mSecondPoint)
        }
    }

    /**
     * The click fires on release for the button pressed at down, even if the finger has moved off
     * it.
     */
    fun actionUp(event: MotionEvent) {
        if (mTouchKey.isNotEmpty() && mTouchKey != KEY_SCALE) {
            dispatchClick(mTouchKey)
        }
        reset()
    }

    /**
     * Order sets the layers: sticker, then outline, then buttons on top.
     */
    fun draw(canvas: Canvas, paint: Paint) {
        drawBackground(canvas, paint)

        drawStickers(canvas, paint)
        drawStrokeLine(canvas, paint)
        drawButtons(canvas, paint)

    }


    fun getDegrees(): Float = mDegrees

    fun getHeight(): Float = mStickerBitmap.height.toFloat()

    /**
     * Reads the angle back from the matrix and rounds it to whole degrees in -180..180, whereas
     * getDegrees keeps the raw running sum; a sum of 370 reads here as 10.
     */
    fun getRotate(): Float {
        mStickerBitmapMatrix.getValues(mMatrixArray)
        return (atan2(mMatrixArray[1], mMatrixArray[0]) * (180 / Math.PI)).roundToInt().toFloat()
    }

    /**
     * The length of (MSCALE_X, MSKEW_Y), so rotation does not change it. For example, scale 2 at 60° reads 2.0.
     */
    fun getScale(): Float {
        mStickerBitmapMatrix.getValues(mMatrixArray)
        return calculateDistance(0f, 0f, mMatrixArray[Matrix.MSCALE_X], mMatrixArray[Matrix.MSKEW_Y])
    }

    // Translation mapped to a reference width of 1242
    fun getTranslateX(): Float = ((mTransX / parent.width) * 1242)

    /**
     * Both axes are divided by parent.width, so x and y share one 1242-wide reference.
     */
    fun getTranslateY(): Float = ((mTransY / parent.width) * 1242)

    fun getWidth(): Float = mStickerBitmap.width.toFloat()

    /**
     * Maps the touch into bitmap space and tests the bounds that updateBounds enlarged, or a hit
     * on any corner button.
     */
    fun isIn(x: Float, y: Float): Boolean {
        val invertDstPoints = FloatArray(2)
        val touchPoints = floatArrayOf(x, y)
        val invertMatrix = Matrix()
        mStickerBitmapMatrix.invert(invertMatrix)
        invertMatrix.mapPoints(invertDstPoints, touchPoints)

        return mStickerBitmapBound.contains(invertDstPoints[0], invertDstPoints[1]) || traverseTouchKey(x, y).isNotEmpty()

    }

    fun isSelected(): Boolean = selectedFlag

    /**
     * The reverse of getTranslateX and getTranslateY: in a 621 px parent, pivotX 200 moves the
     * sticker 100 px.
     */
    fun setPivot(pivotX: Float, pivotY: Float) {
        translate(parent.width.toFloat() * (pivotX / 1242), parent.width.toFloat() * (pivotY / 1242))
    }

    /**
     * Moves by raw parent pixels, with no 1242 conversion.
     */
    fun setPivot(pivotY: Float) {
        translate(0f, pivotY)
    }

    /**
     * The angle is negated, so setRotate(30) turns the sticker 30° anticlockwise on screen.
     */
    fun setRotate(degrees: Float) = rotate(-degrees)

    /**
     * Multiplies the current scale rather than setting it, so calling setScale(2) twice gives 4.
     */
    fun setScale(scale: Float) = scale(scale)

    fun setSelected(isSelected: Boolean) {
        selectedFlag = isSelected
    }

    /**
     * Moves by half the parent's size; from identity this puts the top-left corner, not the
     * centre, at the parent's middle.
     */
    fun translatePivotToCenter() {
        translate(parent.width.toFloat() / 2, parent.height.toFloat() / 2)
    }


}
