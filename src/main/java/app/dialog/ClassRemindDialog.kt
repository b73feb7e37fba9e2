/*
 * Supplies a reminder dialog that reuses every AlertCommonDialog behaviour and changes only the
 * inflated layout, passing its title, button texts and click callbacks straight through.
 */
package app.dialog

import android.content.Context
import com.solnevik.schedule.R

class ClassRemindDialog(
    context: Context,
    private val title: CharSequence? = null,
    private val sureText: String? = null,
    private val cancelText: String? = null,
    private val sureClick: (() -> Unit)? = null,
    private val cancelClick: (() -> Unit)? = null
) : AlertCommonDialog(context,title,sureText,cancelText,sureClick,cancelClick) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_class_remind_note
    }

}
