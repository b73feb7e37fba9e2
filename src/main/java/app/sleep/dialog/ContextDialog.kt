package app.sleep.dialog

import android.content.Context
import android.os.Bundle
import me.simple.nicedialog.NiceFullScreenDialog

abstract class ContextDialog(
    context: Context
) : NiceFullScreenDialog(context) {
    /**
     * Keeps the constructor's context available to subclasses as a property.
     */
    val ctx = context

    /** The dialogs here keep the default theme. */
    open fun getThemeResId(): Int = 0

    /** Sets the window up before the content is set: no title bar. */
    fun initWindow(savedInstanceState: Bundle?) = onCreateBefore(savedInstanceState)

    /** Binds the views once the content is set. */
    open fun initViews(savedInstanceState: Bundle?) {}
}
