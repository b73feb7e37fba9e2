/*
 * Shows a spinning load icon and then a complete icon. loading() plays the rotation a fixed number
 * of times and then runs the caller's callback, while alwaysloading() keeps spinning until
 * complete() is called.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.RotateAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.solnevik.schedule.R

class LoadingImageView : AppCompatImageView {
    private var anim: Animation? = null
    val ctx: Context

    fun loading(function: () -> Unit) {
        // The animation resource must be a RotateAnimation or this cast throws; repeatCount 2
        // gives three passes before onAnimationEnd.
        anim = AnimationUtils.loadAnimation(ctx, R.anim.anim_downloading_font) as RotateAnimation
        anim?.apply {
            repeatCount = 2
        }
        setImageResource(R.drawable.icon_load)
        startAnimation(anim)
        anim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                // The callback runs before the icon switches to complete.
                function()
                complete()
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })
    }

    /*
    * 一直显示
    * */
    fun alwaysloading() {
        anim = AnimationUtils.loadAnimation(ctx, R.anim.anim_downloading_font)
        setImageResource(R.drawable.icon_load)
        startAnimation(anim)
    }

    fun complete() {
        setImageResource(R.drawable.icon_complete)
        clearAnimation()
    }

    constructor(ctx: Context, attr: AttributeSet) : super(ctx, attr) {
        this.ctx = ctx
    }
}
