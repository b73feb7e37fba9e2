/*
 * Animator listener that writes each animated value into the text view; the animator must produce
 * Ints, or the cast throws.
 */
package com.solnevik.schedule.activities

import android.animation.ValueAnimator
import android.widget.TextView

class TimeTextUpdater(private val timeTv: TextView) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val text = animation.animatedValue as Int
        timeTv.text = text.toString()
    }
}
