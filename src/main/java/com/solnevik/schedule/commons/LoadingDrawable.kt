/*
 * Draws a resource bitmap centred in a view and spins it. Each draw adds 30 degrees and schedules
 * a handler message 150 ms later. Handling that message invalidates the drawable, which causes the
 * next draw. start() sends the first message, and the loop keeps going for as long as draws keep
 * happening.
 */
package com.solnevik.schedule.commons

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.view.View

/**
 * @Description:加载中的Drawable
 */
class LoadingDrawable(private val imageView: View, resId: Int) : Drawable() {
    private val mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mBitmap: Bitmap = BitmapFactory.decodeResource(imageView.resources, resId)

    //旋转角度
    private var mDegrees = 0f

    override fun draw(canvas: Canvas) {
        //旋转角度以中心点开始旋转
        mDegrees += 30
        // Rotating about the view's centre keeps the centred bitmap in place while it turns.
        // Twelve frames, about 1.8 s, make a full turn.
        canvas.rotate(mDegrees, intrinsicWidth / 2f, intrinsicHeight / 2f)

        canvas.drawBitmap(
            mBitmap,
            (intrinsicWidth / 2.0F - mBitmap.width / 2),
            intrinsicHeight / 2.0F - mBitmap.height / 2,
            mPaint
        )
        //每150ms刷新一次画面
        delayStat()
    }

    /**
     * 开始动画
     */
    fun start() {
        handler.sendEmptyMessage(110)
    }

    /**
     * Handler(Callback) binds to the constructing thread's Looper, so this drawable must be
     * created on a thread that has one, normally the main thread.
     */
    private val handler: Handler = Handler { msg: Message ->
        if (msg.what == 110) {
            this@LoadingDrawable.invalidateSelf()
        }
        true
    }

    private fun delayStat() {
        // Clearing any pending message first keeps at most one refresh queued, so extra draws
        // cannot make it spin faster.
        handler.removeMessages(110)
        handler.sendEmptyMessageDelayed(110, 150)
    }

    override fun setAlpha(alpha: Int) {
        mPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        mPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicHeight(): Int {
        return imageView.measuredHeight
    }

    override fun getIntrinsicWidth(): Int {
        return imageView.measuredWidth
    }

}
