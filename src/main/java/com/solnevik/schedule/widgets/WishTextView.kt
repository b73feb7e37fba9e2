/*
 * Shows a wish as a small round bubble that pops up, widens to reveal its text, then slides off to
 * the left. startPop is the entry point. It runs a 50 ms lift, and the end of that lift calls
 * startExpand. startExpand runs a short leftward nudge and a 400 ms width animation together, and
 * the end of the width animation turns on text drawing and starts a 5 second slide through
 * starTrans. Each stage keeps its animator in a field so pause, resume and the detach cleanup can
 * reach it, and owners learn the bubble is finished through needRemoveView.
 */
package com.solnevik.schedule.widgets

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.Dimension
import androidx.appcompat.widget.AppCompatTextView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.WishBean
import me.jessyan.autosize.utils.AutoSizeUtils

@SuppressLint("AppCompatCustomView")
class WishTextView : AppCompatTextView {

    companion object {

        /**
         * 半径
         */
        const val circleRadius = 80f

        const val popDistance = 80f

        private const val TAG = "WishTextView"

        /**
         * 心愿外环颜色
         */
        const val MINE_STROKE = "#AE69FF"

        /**
         * 心愿内色
         */
        const val MINE_FILL = "#69ac65ff"


        /**
         * 心愿外环颜色
         */
        const val OTHER_STROKE = "#4d9562ff"

        /**
         * 心愿内色
         */
        const val OTHER_FILL = "#4d331786"
    }

    /**
     * 弹出的距离
     */
    var popDistance: Int = 0

    /**
     * 平移 动画
     */

    var transAnim: ObjectAnimator? = null

    /**
     * 平移 动画
     */

    var transLittleAnim: ObjectAnimator? = null

    /**
     * 扩大动画
     */
    var expandAnim: ValueAnimator? = null

    /**
     * 当前心愿
     */
    var wishData = WishBean()

    val ctx: Context

    /**
     * 当前是否显示文字
     */
    var showText = false

    constructor(ctx: Context, attr: AttributeSet?) : super(ctx, attr) {

        this.ctx = ctx

        // The 11dp horizontal padding on each side is part of compoundPaddingLeft and
        // compoundPaddingRight, which startExpand adds to the text width to get the final width.
        setPadding(
            AutoSizeUtils.dp2px(ctx, 11f),
            AutoSizeUtils.dp2px(ctx, 6f),
            AutoSizeUtils.dp2px(ctx, 11f),
            AutoSizeUtils.dp2px(ctx, 5f)
        )

        setTextSize(Dimension.SP, 13f)

        gravity = Gravity.CENTER

        includeFontPadding = false

        // minWidth also sets the lowest width startExpand will use: if it comes to 150 px and the
        // text measures 120 px, the target text width becomes 150.
        minWidth = AutoSizeUtils.dp2px(ctx, 50f)

        paint.isAntiAlias = true

        paint.isDither = false


        setTextColor(Color.WHITE)

        setBackgroundResource(R.drawable.bg_wish)

    }

    /**
     * 我的心愿
     */
    var isMine: Boolean = false
        set(value) {

            // Only a true value changes the background, and false only stores the flag; if isMine
            // and isVip are both set true, whichever setter runs last decides the background.
            if (value) {
                setBackgroundResource(R.drawable.bg_my_wish)
            }

            field = value

        }

    var isVip: Boolean = false
        set(value) {

            if (value) {
                // The VIP look also changes the text colour, which only shows once showText lets
                // onDraw draw text.
                setBackgroundResource(R.drawable.bg_wish_vip)
                setTextColor(Color.parseColor("#FFBC3C"))
            }

            field = value

        }


    /**
     * 是否需要移除View
     */
    var needRemoveView: ((WishTextView) -> Unit)? = null

    /**
     * 销毁
     */

    private fun destroy() {

        // Each animator is cancelled only while it runs; cancelling transAnim still delivers
        // onAnimationEnd, so needRemoveView is called for a bubble that is detached during its
        // slide.
        if (expandAnim?.isRunning == true) {

            expandAnim?.cancel()

        }

        if (transAnim?.isRunning == true) {

            transAnim?.cancel()

        }

        if (transLittleAnim?.isRunning == true) {

            transLittleAnim?.cancel()

        }

    }


    /**
     * 原始平移
     */
    private fun starTrans(): ObjectAnimator {

        // translationX is absolute, so this slide starts from wherever starTransLittle left the
        // view. A target of -right moves the right edge to the parent's left edge: with left 600
        // and right 680 the slide ends at -680.
        val transAnim = ObjectAnimator.ofFloat(this, "translationX", -right.toFloat())
            .setDuration(5000)

        transAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

                // This is the only point where owners are told to remove the view.
                needRemoveView?.invoke(this@WishTextView)

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })

        transAnim.start()

        return transAnim

    }

    /**
     * 平移一点点
     */
    private fun starTransLittle(xPos: Float): ObjectAnimator {

        // Moves left by half the target width, running alongside expandAnim; for example a toWidth
        // of 150 gives translationX -75 over 400 ms.
        val transAnim = ObjectAnimator.ofFloat(this, "translationX", -xPos).setDuration(400)

        transAnim.start()

        return transAnim

    }

    /**
     * 开始向右扩展
     */
    private fun startExpand(): ValueAnimator {

        val rectF = Rect()

        // Measures the text with an ellipsis appended; toWidth is that width, raised to minWidth
        // when it is smaller.
        paint.getTextBounds("$text...", 0, "$text...".length, rectF)

        var toWidth = rectF.width()

        if (rectF.width() < minWidth) {

            toWidth = minWidth

        }

        transLittleAnim = starTransLittle(toWidth / 2f)


        // Starts at dp_40, the size onMeasure reports, and ends at the text width plus the left
        // and right compound paddings.
        val expandAnim = ValueAnimator.ofInt(
            resources.getDimensionPixelSize(R.dimen.dp_40),
            toWidth + compoundPaddingLeft + compoundPaddingRight
        ).setDuration(400)

        expandAnim.repeatCount = 0

        expandAnim.addUpdateListener {

            // Each frame writes the animated width into layoutParams and asks for a new layout
            // pass.
            layoutParams.width = it.animatedValue as Int
            requestLayout()

        }

        expandAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

                // Text stays hidden until the width animation has finished.
                showText = true

                transAnim = starTrans()

            }

            override fun onAnimationCancel(animator: Animator) {


            }

            override fun onAnimationStart(animator: Animator) {

            }

        })


        expandAnim.start()


        return expandAnim

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroy()
    }

    override fun onDraw(canvas: Canvas?) {
        // View.draw paints the background before onDraw, so while showText is false only the
        // bubble shape is visible.
        if (showText) {
            super.onDraw(canvas)
        }
    }

    @SuppressLint("NewApi")
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {

        // Ignores both measure specs and always reports a dp_40 square.
        setMeasuredDimension(
            resources.getDimensionPixelSize(R.dimen.dp_40),
            resources.getDimensionPixelSize(R.dimen.dp_40)

        )

    }

    /**
     * 立即暂停
     */
    fun pause() {

        // Only running animators are paused; resume calls resume on every non-null animator, and
        // that call does nothing for an animator that is not paused.
        if (expandAnim?.isRunning == true) {

            expandAnim?.pause()

        }

        if (transAnim?.isRunning == true) {

            transAnim?.pause()

        }


        if (transLittleAnim?.isRunning == true) {

            transLittleAnim?.pause()

        }

    }

    /**
     * 从之前的位置及时开始
     */
    fun resume() {

        expandAnim?.resume()

        transAnim?.resume()

        transLittleAnim?.resume()

    }

    /**
     * 开始弹出
     */
    fun startPop(ypos: Int): ObjectAnimator {

        val evtObj = ObjectAnimator.ofFloat(
            this, "translationY", -ypos.toFloat()
        ).setDuration(50)

        evtObj.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

                // The end of this lift starts the expand stage, and through it the final slide.
                expandAnim = startExpand()

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }

        })


        evtObj.start()

        return evtObj

    }

}
