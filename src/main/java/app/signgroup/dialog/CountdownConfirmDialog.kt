/*
 * Confirmation dialog whose confirm button stays disabled for three seconds after startCountdown,
 * showing the remaining seconds in its label and re-enabling when the animator ends.
 */
package app.signgroup.dialog

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.view.animation.LinearInterpolator
import app.dialog.AlertCommonDialog

class CountdownConfirmDialog(
    context: Context,
    title: CharSequence? = null,
    sureText: String? = null,
    cancelText: String? = null,
    sureClick: (() -> Unit)? = null,
    cancelClick: (() -> Unit)? = null
) : AlertCommonDialog(context, title, sureText, cancelText, sureClick, cancelClick) {

    var countdownAnimator: ValueAnimator? = null

    /**
     * Cancelling an animator also fires onAnimationEnd, so dismissing mid-countdown restores the
     * enabled label.
     */
    override fun dismiss() {
        super.dismiss()
        countdownAnimator?.cancel()
    }


    fun startCountdown() {
        // show() comes first so the dialog has gone through onCreate before okView is read.
        show()
        okView?.isEnabled = false
        okView?.setTextColor(Color.parseColor("#806275CE"))
        // IntEvaluator truncates, so at 1500 ms the fraction 0.5 gives 3 - 1.5 = 1.5, shown as 1;
        // the label reads 3 only at the very start.
        countdownAnimator = ValueAnimator.ofInt(3,0)
        countdownAnimator?.duration = 3000
        countdownAnimator?.interpolator = LinearInterpolator()
        countdownAnimator?.addUpdateListener {
            val value = it.animatedValue as Int
            okView?.text = "确定（$value）"
        }
        countdownAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                okView?.setTextColor(Color.parseColor("#6275CE"))
                okView?.text = "确定"
                okView?.isEnabled = true
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        countdownAnimator?.start()
    }
}
