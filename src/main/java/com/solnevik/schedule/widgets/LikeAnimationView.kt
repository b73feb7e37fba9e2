/*
 * Floats copies of one drawable from the top edge of the view down past its bottom, each on its
 * own straight path and speed, then removes the view from its parent once all of them have fallen
 * out. start() seeds one item and arms animationRunnable on a main-looper handler, which adds
 * another item every 100 ms up to maxCount. onDraw places each item by elapsed time, drops
 * finished ones and calls postInvalidate to draw every frame. The animationing flag gates both
 * spawning and drawing, so clearing it on detach or close stops everything.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.push.EventTracker
import com.solnevik.schedule.R

class LikeAnimationView : View {
    /**
     * Live items, added by the runnable on the main looper and read and pruned in onDraw.
     */
    val points = ArrayList<ItemPoint>()

    val animationHandler = Handler(Looper.getMainLooper())

    var heartDrawable: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.icon_news_tips, null)

    var animationing = false

    /**
     * Caps both the items spawned per run (count) and the items alive at once;
     * setImageDrawableAndCount replaces it.
     */
    var maxCount = 50

    var count = 0

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)


    /**
     * Coordinates are fractions of the view size: start at a random x in [0,1) on the top edge,
     * end at x in [-0.5,1.5) on the bottom edge, so a path may slant out of the sides; duration is
     * 2000 to 3999 ms.
     */
    private fun appendItem() {
        val item = ItemPoint()
        item.startTime = SystemClock.elapsedRealtime()
        item.x = Math.random().toFloat()
        item.y = 0.toFloat()

        item.endX = (Math.random() * 2 - 0.5f).toFloat()
        item.endY = 1.toFloat()

        item.animationTime = (2000 + Math.random() * 2000).toInt()
        points.add(item)
        count++
    }

    /**
     * Runs 100 ms later, then clears state and detaches the view; it does nothing if the view
     * already has no parent.
     */
    private fun close() {
        this.postDelayed({
            if (null == parent) {
                return@postDelayed
            }
            points.clear()
            animationing = false
            (parent as ViewGroup).removeView(this)
        }, 100)
    }

    private fun scaleDrawable(drawable: Drawable, scale: Float): Drawable {
        val bm: Bitmap = drawable.toBitmap()
        val newBm: Bitmap
        val matrix = Matrix()
        matrix.postScale(scale, scale)

        val w = bm.width
        val h = bm.height
        newBm = Bitmap.createBitmap(bm, 0, 0, w, h, matrix, true)
        return BitmapDrawable(context.resources, newBm)
    }

    val animationRunnable = object : Runnable {
        override fun run() {
            if (!animationing) {
                return
            }
            // Once either limit is reached the runnable is not posted again, so spawning stops
            // while existing items keep falling.
            if (count < maxCount && points.size < maxCount) {
                appendItem()
                startNext()
            }
        }
    }

    /**
     * If scaling throws, the error is logged and the unscaled drawable is used; the count argument
     * becomes maxCount.
     */
    fun setImageDrawableAndCount(drawable: Drawable, count: Int, scale: Float) {
        var reDrawable = drawable
        if (scale != 1.0f) {
            try {
                reDrawable = scaleDrawable(drawable, scale)
            } catch (e: Exception) {
                EventTracker.logCustomException(e, "")
            }
        }
        heartDrawable = reDrawable
        this.maxCount = count
    }


    private fun startNext() {
        animationHandler.postDelayed(animationRunnable, 100)
    }

    fun start() {
        points.clear()
        // Removing pending callbacks first keeps a restart from running two spawn chains at once.
        animationHandler.removeCallbacks(animationRunnable)
        appendItem()
        count = 0
        animationing = true
        startNext()
        postInvalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationing = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!animationing) {
            return
        }
        // Every item has left the view, so the view tears itself down.
        if (points.isEmpty() && animationing) {
            close()
            return
        }

        if (heartDrawable == null) {
            return
        }

        val removeItems = ArrayList<ItemPoint>()
        val currentTime = SystemClock.elapsedRealtime()
        for (item in points) {
            val startX = item.x * width
            val startY = item.y * height

            val endX = item.endX * width
            val endY = item.endY * height

            //计算出当前canvas位置
            val currentX = startX + (endX - startX) * (currentTime - item.startTime) / item.animationTime
            // Linear in elapsed time: with height 1000 and animationTime 2000, currentY is 250
            // after 500 ms; x moves the same way from startX to endX.
            val currentY = (endY - startY) * (currentTime - item.startTime) / item.animationTime

            //当前item已位于canvas外面，则移除
            if (currentY >= height + heartDrawable!!.intrinsicHeight) {
                removeItems.add(item)
                continue
            }

            // The drawable's bottom edge sits at currentY, and it is drawn at its intrinsic size
            // above that point.
            val top = (currentY - heartDrawable!!.intrinsicHeight).toInt()
            heartDrawable!!.setBounds(currentX.toInt(), top, (currentX + heartDrawable!!.intrinsicWidth).toInt(), currentY.toInt())
            heartDrawable!!.draw(canvas)
        }
        // Removed after the loop because the list can't change while it is being iterated.
        points.removeAll(removeItems)

        // Schedules the next frame; drawing goes on until animationing is false or close runs.
        postInvalidate()
    }
}
