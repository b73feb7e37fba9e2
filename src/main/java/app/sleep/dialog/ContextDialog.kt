package app.sleep.dialog

import android.content.Context
import me.simple.nicedialog.NiceFullScreenDialog

abstract class ContextDialog(
    context: Context
) : NiceFullScreenDialog(context) {
    /**
     * Keeps the constructor's context available to subclasses as a property.
     */
    val ctx = context
}
