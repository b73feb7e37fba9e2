/*
 * Bound property reference to openPrivacyDesDialog on a CommonNewNoteBookActivity, whose get and
 * set delegate to the activity's static accessor methods.
 */
package app.note.property

import app.note.dialog.PrivacyDescDialog
import com.solnevik.schedule.activities.note.CommonNewNoteBookActivity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * CommonNewNoteBookActivity 中的 openPrivacyDesDialog 属性
 */
class CommonNoteBookPrivacyDialogProperty(activity: CommonNewNoteBookActivity) :
    MutablePropertyReference0Impl(activity, CommonNewNoteBookActivity::class.java, "openPrivacyDesDialog", "getOpenPrivacyDesDialog()Lcom/solnevik/schedule/dialogs/note/OpenPrivacyDesDialog;", 0) {

    override fun get(): Any? {
        // Returns whatever getPrivacyDialogChecked gives for the bound activity.
        return CommonNewNoteBookActivity.getPrivacyDialogChecked(receiver as CommonNewNoteBookActivity)
    }

    override fun set(value: Any?) {
        // Null passes the nullable cast; a value that is not a PrivacyDescDialog throws.
        CommonNewNoteBookActivity.setPrivacyDialogOf(receiver as CommonNewNoteBookActivity, value as PrivacyDescDialog?)
    }
}
