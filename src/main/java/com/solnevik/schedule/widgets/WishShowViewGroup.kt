/*
 * Shows a queue of wishes as small text views that pop in at random spots, one per second. star
 * shows the head of the queue and starts a Handler loop that takes the next wish on each tick
 * while block is false. pause, resume and destory flip block and act on the newest pop animation
 * and on the children. Each wish gets its x and y when it is dequeued, and onLayout places
 * children from those values. When fewer than MIN_SIZE wishes remain, needPullNewWish asks the
 * owner to refill the queue through addWishList.
 */
package com.solnevik.schedule.widgets

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.ViewGroup
import app.push.UserManager
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.WishBean
import com.blankj.utilcode.util.ScreenUtils
import kotlin.random.Random

/**
 *  @name WishShowViewGroup
 *  @description Pops up queued wishes one after another at random positions
 */
class WishShowViewGroup(val ctx: Context, attr: AttributeSet) : ViewGroup(ctx, attr) {

    companion object {
        const val MIN_SIZE = 40;
    }


    /**
     * Posts the once-a-second ticks. It is created with no looper argument, so it runs them on the
     * thread that constructs the view.
     */
    private var myHandler = Handler()

    var block = false

    /**
     * Space kept free at the top of the view, 141/897 of screen height; a 1794-pixel screen gives
     * 282.
     */
    var distance = ScreenUtils.getScreenHeight() * 141 / 897

    private val wishData = mutableListOf<WishBean>()

    var needPullNewWish: (() -> Unit)? = null

    private var lastYpos = 0

    fun pause() {
        block = true
        popAnims?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
        for (index in 0 until childCount) {
            (getChildAt(index) as WishTextView).pause()
        }
    }


    fun resume() {
        // Any tick still queued is dropped, so the loop is restarted once here.
        block = false
        myHandler.removeCallbacksAndMessages(null)
        startDelay()
        popAnims?.let {
            it.resume()
        }
        for (index in 0 until childCount) {
            (getChildAt(index) as WishTextView).resume()
        }
    }

    fun addWishList(data: MutableList<WishBean>) {
        wishData.addAll(data)
    }

    /**
     * Queued ticks are not removed; the pending one runs once, sees block set and does not
     * reschedule.
     */
    fun destory() {
        block = true
        popAnims?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        removeAllViews()
    }

    private var popAnims: ObjectAnimator? = null

    fun star() {
        if (wishData.isNotEmpty()) {
            addWish(getWishItemBean())
        }
        startDelay()
    }

    /**
     * A tick reschedules itself only while block is false, so setting block ends the loop after at
     * most one more tick.
     */
    private fun startDelay() {
        myHandler.postDelayed({
            if (!block) {
                if (wishData.isNotEmpty()) {
                    addWish(getWishItemBean())
                }
                startDelay()
            }
        }, 1_000)
    }

    fun addMyWish(myWish: String) {
        // Inserted at the head so it is the next wish shown; its position is chosen now, not when
        // it is taken.
        wishData.add(0, getMyWishBean(myWish))
    }

    private fun getXpos(): Int {
        // Random x in [ScreenUtils.getScreenWidth()/2, ScreenUtils.getScreenWidth()). nextInt throws unless ScreenUtils.getScreenWidth() is positive.
        return Random.nextInt(ScreenUtils.getScreenWidth() / 2, ScreenUtils.getScreenWidth())
    }

    private fun addWish(text: WishBean) {
        val wish = createWishTextView(text.nickName + "：" + text.content).apply {
            popDistance = this@WishShowViewGroup.height - distance
            isMine = text.isMyself
            isVip = text.isVip ?: false
            wishData = text
            needRemoveView = {
                this@WishShowViewGroup.removeView(it)
            }
        }
        if (wish.parent != null) {
            (wish.parent as ViewGroup)
                    .removeView(wish)
        }

        // Each child is dp_40 square in its layout params. popAnims keeps only the newest pop
        // animation, which is the one pause, resume and destory act on.
        addView(wish, resources.getDimensionPixelSize(R.dimen.dp_40), resources.getDimensionPixelSize(R.dimen.dp_40))
        popAnims = wish.startPop(distance)
    }

    private fun getMyWishBean(myWish: String): WishBean {
        val msg = myWish.toString()
        return WishBean(nickName = UserManager.instance.getUser()?.nickName ?: "",
                isMyself = true, content = msg).apply {
            xPos = getXpos()
            yPos = getYpos()
            if (wishData.size < MIN_SIZE) {
                needPullNewWish?.invoke()
            }
        }
    }

    private fun getWishItemBean(): WishBean {
        // removeAt throws on an empty list, so callers check wishData first.
        return wishData.removeAt(0).apply {

            xPos = getXpos()
            yPos = getYpos()
            if (wishData.size < MIN_SIZE) {
                needPullNewWish?.invoke()
            }
        }
    }

    /**
     * Returns the bottom edge for the next wish. With height 1000, distance 282 and dp_40 of 80,
     * the draw falls in [362, 1000). If the last wish was at 500 and the draw is 530, the 30-pixel
     * gap is widened to 80, giving 580.
     */
    private fun getYpos(): Int {

        var ret = if (distance + resources.getDimensionPixelSize(R.dimen.dp_40) < height) {
            Random.nextInt(distance + resources.getDimensionPixelSize(R.dimen.dp_40), height)
        } else {
            Random.nextInt(height, distance + resources.getDimensionPixelSize(R.dimen.dp_40))
        }

        // keep at least one item height between consecutive wishes
        if (lastYpos < ret) {
            val diff = ret - lastYpos

            if (diff < resources.getDimensionPixelSize(R.dimen.dp_40)) {
                ret += (resources.getDimensionPixelSize(R.dimen.dp_40) - diff)
            }

        } else {
            val diff = lastYpos - ret
            if (diff < resources.getDimensionPixelSize(R.dimen.dp_40)) {
                ret -= (resources.getDimensionPixelSize(R.dimen.dp_40) - diff)
            }
        }

        // Subtracting can push ret above distance plus dp_40; in that case it is set to height,
        // the view's bottom edge.
        if (ret < (distance +
                        resources.getDimensionPixelSize(R.dimen.dp_40))) {
            ret = height
        }

        lastYpos = ret
        return lastYpos
    }

    @SuppressLint("SetTextI18n")
    fun createWishTextView(text: String): WishTextView {
        return WishTextView(ctx, null).apply {
            // Text longer than 20 characters keeps its first 20 characters and gets an ellipsis
            // appended.
            if (text.length > 20) {
                setText(text.substring(0, 20) + "...")
            } else {
                setText(text)
            }

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Each child's bottom-left corner sits at its wish's xPos and yPos, and its size comes from
     * its layout params.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        for (index in 0 until childCount) {
            val child = (getChildAt(index) as WishTextView)
            val wishBean = child.wishData
            val layoutParams = child.layoutParams

            child.layout(wishBean.xPos, wishBean.yPos - layoutParams.height,
                    wishBean.xPos + layoutParams.width,
                    wishBean.yPos)
        }
    }

}
