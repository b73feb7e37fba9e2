/*
 * A FrameLayout that inflates a storage-description layout into itself. It shows that layout with
 * a slide-in-from-top animation and optional text, and dismisses by detaching itself from its
 * parent.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.LayoutPopStorageDescViewBinding

class StorageDescView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val binding: LayoutPopStorageDescViewBinding by lazy {
        // The third argument attaches the inflated layout to this view, and the lazy delegate
        // means nothing is inflated until binding is first read.
        LayoutPopStorageDescViewBinding.inflate(LayoutInflater.from(context), this, true)
    }


    /**
     * 从parent中移除，如果有parent的话
     */
    private fun removeFromParent() {
        // Does nothing when the view is detached or its parent is not a ViewGroup.
        if (parent != null) {
            (parent as? ViewGroup)?.removeView(this)
        }
    }

    /**
     * 显示动画
     */
    private fun showInAnim() {
        val slideInAnimation =
            AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top)
        slideInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {

            }
        })

        // Assigns the animation to the view instead of calling startAnimation.
        binding.constraintLayout.animation = slideInAnimation
    }

    fun dismiss() {
        removeFromParent()
    }

    fun show(str: String = "") {

        // This is normally the first binding access, so the layout is inflated here.
        showInAnim()

        // An empty string leaves tvDes with whatever text it already had.
        if (str.isNotEmpty()) {
            binding.tvDes.text = str
        }
    }
}
