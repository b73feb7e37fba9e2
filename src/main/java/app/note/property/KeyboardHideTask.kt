/*
 * Runnable that calls KeyboardUtils.showSoftInput each time it runs.
 */
package app.note.property

import com.blankj.utilcode.util.KeyboardUtils

object KeyboardHideTask : Runnable {
    override fun run() {
        KeyboardUtils.showSoftInput()
    }
}
