/*
 * Builds a centred toast whose content is a 280 x 193 dp layout that shows a message with a
 * success or failure icon. showToast only configures the toast and returns it; show() is still
 * needed to display it.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ToastSpecialBinding
import app.format.dpToPxInt

class SpecialToast(context: Context) : Toast(context) {
    /**
     * Inflated on first use with no parent; showToast attaches its root to the FrameLayout set in
     * init.
     */
    val mBinding by lazy {
        ToastSpecialBinding.inflate(LayoutInflater.from(context))
    }

    init {
        view = FrameLayout(context)
    }

    fun showToast(
        success: Boolean,
        toast: String
    ): SpecialToast {
        setGravity(Gravity.CENTER, 0, 0)
        view?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        (view as FrameLayout).addView(
            mBinding.root,
            280.dpToPxInt(),
            193.dpToPxInt()
        )
        mBinding.tvToast.text = toast
        mBinding.ivState.setImageResource(
            if (success) {
                R.drawable.ic_special_pay_success
            } else {
                R.drawable.ic_special_pay_failed
            }
        )
        return this
    }
}
