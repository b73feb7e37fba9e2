/*
 * Shows text as a marquee. restart places one MusicScrollChildView and, only if it is wider than
 * the layout, starts a linear leftward scroll after 500ms. While a copy scrolls, its update
 * listener adds a second copy just past the right edge once less than half the layout width of
 * travel remains, and that copy runs the same animation, so copies chain. Running animators are
 * kept so that restart and detaching can cancel them. Color and start gravity come from styled
 * attributes.
 */
package com.solnevik.schedule.activities.videoCapture

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.solnevik.schedule.R
import kotlin.math.abs
import app.push.LogUtil
import t.ext.ViewUtils

class MusicScrollLayout(
    context: Context, attrs: AttributeSet?,
    defStyle: Int
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    private var color = Color.WHITE
    /**
     * Holds the animators still in flight; restart and onDetachedFromWindow cancel everything in
     * it.
     */
    private var animators = mutableListOf<ObjectAnimator>()
    private var gravity = Gravity.CENTER
    var text = "静音"

    // scroll speed in px per millisecond
    private val speed = 0.08733334f


    init {
        // Index 0 gives the text color. Index 1 defaults to 1, and only the value 0 switches to
        // START. The array must be recycled after reading.
        context.obtainStyledAttributes(attrs, R.styleable.MusicScrollLayout).run {
            color = getColor(0, Color.WHITE)
            if (getInteger(1, 1) == 0) {
                gravity = Gravity.START
            }
            recycle()
        }
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
        // Listeners are removed first because cancel fires onAnimationEnd, which would otherwise
        // remove views and edit this list while it is being iterated.
        animators.forEach {
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
    }

    fun restart() {
        removeAllViews()
        // Views are already gone, so each cancel-triggered onAnimationEnd sees a null parent and
        // leaves animators untouched during forEach.
        animators.forEach {
            it.cancel()
        }
        animators.clear()
        MusicScrollChildView(context, color).apply {
            text = this@MusicScrollLayout.text
            // Kept invisible until the posted check, so the text is not shown before its width is
            // known.
            visibility = INVISIBLE
        }.run {
            addView(
                this,
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    this.gravity = this@MusicScrollLayout.gravity
                }
            )
            // Posted so that it runs after layout, when width and measuredWidth hold real values.
            post(object : Runnable {
                override fun run() {
                    LogUtil.logAlertWithTag("获取${this@run.right}", TAG)
                    this@run.visibility = VISIBLE
                    // Text that fits stays still at the configured gravity; only overflowing text
                    // scrolls.
                    if (this@run.width > this@MusicScrollLayout.measuredWidth) {
                        this@run.run {
                            layoutParams = (layoutParams as LayoutParams).apply {
                                this.gravity = Gravity.START
                            }
                        }
                        this@MusicScrollLayout.postDelayed(object : Runnable {
                            override fun run() {
                                if (this@run.parent != null) {
                                    // The distance is the child's right edge, so a child with
                                    // right 600 moves 600px left and ends just off the left edge.
                                    animators.add(this@run.animateScroll(this@run.right.toFloat()))
                                }
                            }
                        }, 500)
                    }
                }
            })
        }
    }

    private fun View.animateScroll(screenTranslationX: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(this, "translationX", -screenTranslationX)
            .setDuration((screenTranslationX.div(speed)).toLong()).apply {
                interpolator = LinearInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        // After restart or detach has removed the view, this check skips both the
                        // removal and the list edit.
                        if (parent != null) {
                            (parent as? ViewGroup)?.run {
                                removeView(this@animateScroll)
                            }
                            //动画移除
                            animators.remove(animator)
                            LogUtil.logAlertWithTag("移除${childCount}", TAG)

                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
                addUpdateListener {
                    val toFloat = it.animatedValue as Float
                    // Example: with a layout width of 400 and a distance of 600, the check fires
                    // once the value reaches -400, leaving 200 <= 200. childCount <= 1 stops later
                    // frames from adding more copies while two are present.
                    if (screenTranslationX - abs(toFloat) <= (this@MusicScrollLayout.measuredWidth shr 1).toFloat()
                        && childCount <= 1
                    ) {
                        LogUtil.logAlertWithTag("添加$childCount--${Thread.currentThread().name}", TAG)
                        //添加新的
                        MusicScrollChildView(this@MusicScrollLayout.context, color).apply {
                            text = this@MusicScrollLayout.text
                        }.run {
                            // A start margin equal to the layout width places the new copy just
                            // beyond the right edge.
                            addView(
                                this,
                                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                                    //添加到右侧
                                    marginStart = this@MusicScrollLayout.measuredWidth
                                }
                            )
                            post {
                                // Posted so that measuredWidth is known; travelling child width
                                // plus layout width carries it from the right edge to fully off
                                // the left.
                                animators.add(
                                    this@run.animateScroll(
                                        (this@run.measuredWidth + this@MusicScrollLayout.measuredWidth).toFloat()
                                    )
                                )
                            }
                        }
                    }
                }
                start()
            }

    }


    companion object {
        private const val TAG = "MusicScrollLayout"
    }

}
