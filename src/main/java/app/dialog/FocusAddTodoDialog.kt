/*
 * Reuses the shared alert dialog's title, buttons and callbacks, passing false as the last
 * argument, and supplies only its own layout.
 */
package app.dialog

import android.content.Context
import com.solnevik.schedule.R

open class FocusAddTodoDialog(
    context: Context,
    private val title: CharSequence? = null,
    private val sureText: String? = null,
    private val cancelText: String? = null,
    private val sureClick: (() -> Unit)? = null,
    private val cancelClick: (() -> Unit)? = null
) : AlertCommonDialog(context, title, sureText, cancelText, sureClick, cancelClick, false) {
    /**
     * Only this layout differs from the base dialog.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_focus_add_todo
    }
}
