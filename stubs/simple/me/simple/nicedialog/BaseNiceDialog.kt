// Stand-in for NiceDialog (me.simple.nicedialog by simplepeng, not served here): a Dialog that inflates setLayoutRes(), calls
// onCreateAfter(), and sizes, places and dims its window from the overridable values on each show.
package me.simple.nicedialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window

abstract class BaseNiceDialog(context: Context) : Dialog(context) {

    /** Layout of the content, or 0 when the subclass sets the content itself. */
    open fun setLayoutRes(): Int = 0

    /** Runs before the content is set: the window loses its title bar. */
    open fun onCreateBefore(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    open fun onCreateAfter(savedInstanceState: Bundle?) {}

    open fun setDimAmount(): Float = 0.5f

    open fun setGravity(): Int = Gravity.CENTER

    open fun setWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun setHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateBefore(savedInstanceState)
        val layoutRes = setLayoutRes()
        if (layoutRes != 0) {
            setContentView(layoutRes)
        }
        onCreateAfter(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        val window = window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.width = setWidth()
        params.height = setHeight()
        params.gravity = setGravity()
        params.dimAmount = setDimAmount()
        window.attributes = params
    }
}
