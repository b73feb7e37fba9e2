/*
 * A FrameLayout that shows a countdown as three two-digit fields (hours, minutes, seconds)
 * separated by two point views, and ticks it down once a second. start stores the seconds in
 * releaseTime and schedules a java.util.Timer task that runs on a background thread. Each tick
 * decrements releaseTime and sends it as the what of an empty message to handler, whose
 * handleMessage formats it through updateText. At zero the task posts finishCallBack to the main
 * looper and cancels itself. The styling methods only touch the inflated binding, and cancelCount
 * or leaving the window stops the timer.
 */
package com.solnevik.schedule.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.solnevik.schedule.databinding.ViewCountDownBinding
import app.format.dp
import java.util.Timer
import java.util.TimerTask

/**
 * The constructor requires an AttributeSet, so the view is built by layout inflation.
 */
class CountDownView(context: Context, attributeSet: AttributeSet):FrameLayout(context,attributeSet) {

    var binding:ViewCountDownBinding ?= null
    /**
     * Remaining seconds: written by start on the calling thread and decremented on the Timer
     * thread.
     */
    private var releaseTime = 0
    /**
     * Null while no countdown runs; each start replaces it with a new Timer.
     */
    private var timer: Timer? = null

    /**
     * Handler() without a Looper binds to the looper of the thread that constructs this view;
     * msg.what carries the remaining seconds.
     */
    private var handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateText(msg.what)
        }
    }

    /**
     * Both values pass through the dp extension before use; only the three number fields get
     * padding, the points keep theirs.
     */
    fun setPadding(vertical: Int, horizontal: Int) {
        binding?.let {
            it.hour.apply {
                setPadding(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
            }
            it.minute.apply {
                setPadding(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
            }
            it.second.apply {
                setPadding(horizontal.dp, vertical.dp, horizontal.dp, vertical.dp)
            }
        }

    }

    init {
        // With attachToParent true, the inflated layout becomes a child of this FrameLayout.
        binding = ViewCountDownBinding.inflate(LayoutInflater.from(context),this, true)
    }

    @SuppressLint("SetTextI18n")
    private fun updateText(time: Int) {
        val hour: Int
        val min: Int
        val second: Int
        hour = time / 3600 //剩余的秒数除以3600就可以得到小时
        min = (time % 3600) / 60 //剩余的秒数除以60取整就得到分钟
        second = (time % 3600) % 60 //剩余的秒数对60取余就是显示的秒数
        if (hour < 10) {
            binding?.let {
                it.hour?.text = "0$hour"
            }
        } else {
            binding?.let {
                it.hour?.text = "$hour"
            }
        }

        if (min < 10) {
            binding?.let {
                it.minute?.text = "0$min"
            }
        } else {
            binding?.let {
                it.minute?.text = "$min"
            }
        }

        if (second < 10) {
            binding?.let {
                it.second?.text = "0$second"
            }
        } else {
            binding?.let {
                it.second?.text = "$second"
            }
        }
    }

    /**
     * Any running Timer is cancelled first so two tasks never decrement the same releaseTime. With
     * delay 0 the first tick runs at once: start(3) shows 2, then 1, then 0 about two seconds
     * later, and start(0) clamps to 0 and finishes on the first tick.
     */
    fun start(time: Int) {
        releaseTime = time
        timer?.let {
            it?.cancel()
            timer = null
        }
        if (timer == null) {
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                releaseTime--
                if (releaseTime <= 0) {
                    releaseTime = 0
                    // A fresh main-looper Handler, so finishCallBack runs on the UI thread.
                    val handler = Handler(Looper.getMainLooper())
                    handler.post(object : Runnable {
                        override fun run() {
                            finishCallBack?.invoke()
                        }
                    })
                    // TimerTask.cancel stops later runs, but the message below is still sent, so
                    // the display ends at 00:00:00.
                    cancel()
                }
                handler.sendEmptyMessage(releaseTime)
            }
        }, 0, 1000)
    }

    /**
     * Read when the count hits zero, so it can be set any time before then.
     */
    var finishCallBack: (() -> Unit)? = null

    /**
     * The casts expect MarginLayoutParams on both points; reassigning layoutParams makes the
     * change take effect.
     */
    fun clearPointMargin(){
        binding?.let {
            it.point1.apply {
                var lay = this.layoutParams as ViewGroup.MarginLayoutParams
                lay.marginEnd = 0
                lay.marginStart = 0
                layoutParams = lay
            }
            it.point2.apply {
                var lay = this.layoutParams  as ViewGroup.MarginLayoutParams
                lay.marginEnd = 0
                lay.marginStart = 0
                layoutParams = lay
            }
        }
    }

    /**
     * res is passed to setTextColor as a color value, not a resource id.
     */
    fun setTextColor(res:Int){
        binding?.let {
            it.hour?.setTextColor(res)
            it.minute?.setTextColor(res)
            it.second?.setTextColor(res)
        }
    }

    fun setPointColor(color: Int){
        binding?.let {
            it.point1?.setTextColor(color)
            it.point2?.setTextColor(color)
        }
    }

    /**
     * Here res is a drawable resource id.
     */
    fun setTextBackground(res:Int){
        binding?.let {
            it.hour?.setBackgroundResource(res)
            it.minute?.setBackgroundResource(res)
            it.second?.setBackgroundResource(res)
        }
    }

    /**
     * Each field gets its own GradientDrawable; radius is used as raw pixels without dp
     * conversion.
     */
    fun setBackground(color:Int,radius:Int){
        binding?.let {
            it.hour?.apply {
                background = GradientDrawable().apply {
                    this.cornerRadius = radius.toFloat()
                    this.setColor(ColorStateList.valueOf(color))
                }
            }
            it.minute?.apply {
                background = GradientDrawable().apply {
                    this.cornerRadius = radius.toFloat()
                    this.setColor(ColorStateList.valueOf(color))
                }
            }
            it.second?.apply {
                background = GradientDrawable().apply {
                    this.cornerRadius = radius.toFloat()
                    this.setColor(ColorStateList.valueOf(color))
                }
            }
        }
    }

    /**
     * Fresh WRAP_CONTENT LinearLayout params replace the fields' existing ones, dropping any
     * margins or weights they had.
     */
    fun setStyle(){
        var hourLayParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        var minLayParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        var secondsLayParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        binding?.let {
            it.hour.apply {
                layoutParams = hourLayParams
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                paint.isFakeBoldText = true
            }
            it.minute.apply {
                layoutParams = minLayParams
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                paint.isFakeBoldText = true
            }
            it.second.apply {
                layoutParams = secondsLayParams
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                paint.isFakeBoldText = true
            }
            it.point1.apply {
                paint.isFakeBoldText = true
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
            it.point2.apply {
                paint.isFakeBoldText = true
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            }
        }
    }

    /**
     * releaseTime and the shown text keep their last values, and finishCallBack is not invoked.
     */
    fun cancelCount() {
        if (timer != null){
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Stops ticking once the view leaves the window so the task no longer sends messages to
     * handler.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (timer != null){
            timer?.cancel()
            timer = null
        }
    }

}
