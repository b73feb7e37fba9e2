package app.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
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
     * Template: window set-up, then the layout of getLayoutId (0 = the subclass sets its own
     * content, e.g. a binding root, in its own onCreate), then initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initWindow(savedInstanceState)
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
        initView(savedInstanceState)
    }

    /** Must run before setContentView: drops the title bar and the theme's window background. */
    protected fun initWindow(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    open fun getLayoutId(): Int = 0

    /** Runs once the content view is set. */
    open fun initView(savedInstanceState: Bundle?) {
    }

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
            val metrics = context.resources.displayMetrics
            if (getWidthRatio() > 0f) params.width = (metrics.widthPixels * getWidthRatio()).toInt()
            if (getHeightRatio() > 0f) params.height = (metrics.heightPixels * getHeightRatio()).toInt()
            if (getHorizontalMargin() >= 0) {
                window.decorView.setPadding(getHorizontalMargin(), 0, getHorizontalMargin(), 0)
            }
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

    /** Share of the screen width, over getWidth when above 0. */
    open fun getWidthRatio(): Float = 0f

    /** Share of the screen height, over getHeight when above 0. */
    open fun getHeightRatio(): Float = 0f

    /** Left and right padding of the window's decor view in px; below 0 keeps the theme's. */
    open fun getHorizontalMargin(): Int = -1

}

/** The same dialog base under the name most dialogs use. */
typealias BaseDialog3 = BaseDialog
