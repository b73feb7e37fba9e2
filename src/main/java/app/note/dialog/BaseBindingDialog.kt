/*
 * Provides a base dialog whose content view comes from a view binding that each subclass supplies.
 * onCreate sets up the window, installs the binding's root as content, then runs initView, which
 * turns off cancel-on-outside-touch. The dialog fills the width, is centered and has no animation
 * style.
 */
package app.note.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dialog.BaseDialog

abstract class BaseBindingDialog(val ctx: Context) : BaseDialog(ctx) {

    abstract fun getViewBinding(): ViewBinding

    override fun initView(savedInstanceState: Bundle?) {
        getViewBinding()
        setCanceledOnTouchOutside(false)
    }

    override fun dismiss() {
        // Before the dialog closes, the soft keyboard is hidden if the focused view is a TextView,
        // so it does not stay open after the window is gone.
        currentFocus?.let {
            if (it is TextView) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(it.windowToken, 0)
            }
        }
        super.dismiss()
    }

    override fun getWidth(): Int {
        return LinearLayout.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    /**
     * initWindow runs before setContentView, and initView runs after it, so the views exist when
     * initView sets them up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(getViewBinding().root)
        initView(savedInstanceState)
    }

}
