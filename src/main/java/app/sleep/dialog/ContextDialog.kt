package app.sleep.dialog

import android.content.Context
import t.a.e.d

abstract class ContextDialog(
    context: Context
) : d(context) {
    /**
     * Keeps the constructor's context available to subclasses as a property.
     */
    val ctx = context
}
