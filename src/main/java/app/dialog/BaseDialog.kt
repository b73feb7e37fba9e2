package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import me.simple.nm.R

/**
 *@Description 封装Dialog 默认居中
 */
abstract class BaseDialog : Dialog {

    constructor(context: Context) : super(context, R.style.NiceDialog)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Runs on every show, so subclass values are applied again each time. A null window skips all
     * of it.
     */
    override fun onStart() {
        super.onStart()
        val window = window
        if (window != null) {
            window.setWindowAnimations(getAnimationStyle())
            if (isAdjustResize()) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
            // Edited attributes take effect only once assigned back to window.attributes.
            val params = window.attributes
            params.width = getWidth()
            params.height = getHeight()
            params.dimAmount = getDimAmount()
            params.gravity = getGravity()
            window.attributes = params
        }
    }


    /**
     * When true, the soft keyboard is asked to show whenever the window gets focus.
     */
    open fun isAdjustResize(): Boolean {
        return false
    }

    open fun getAnimationStyle(): Int {
        return 0
    }

    open fun getDimAmount(): Float {
        return 0.5f
    }

    open fun getGravity(): Int {
        return Gravity.CENTER
    }

    open fun getWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    open fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

}
