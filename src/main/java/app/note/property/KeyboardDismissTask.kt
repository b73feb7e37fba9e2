/*
 * Runnable that calls KeyboardUtils.showSoftInput each time it runs.
 */
package app.note.property

import com.blankj.utilcode.util.KeyboardUtils

object KeyboardDismissTask : Runnable {
    override fun run() {
        KeyboardUtils.showSoftInput()
    }
}
