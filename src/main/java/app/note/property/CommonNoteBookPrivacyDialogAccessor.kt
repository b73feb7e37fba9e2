/*
 * Property reference to openPrivacyDesDialog, bound to the given CommonNewNoteBookActivity as its
 * receiver. get and set do not touch the field directly. They go through the activity's static
 * getPrivacyDialogChecked and setPrivacyDialogOf methods.
 */
package app.note.property

import app.note.dialog.PrivacyDescDialog
import com.solnevik.schedule.activities.note.CommonNewNoteBookActivity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * CommonNewNoteBookActivity 中的 openPrivacyDesDialog 变量
 * Get PrivacyDescDialog
 * set PrivacyDescDialog
 * 获取并设置属性值。
 */
class CommonNoteBookPrivacyDialogAccessor(activity: CommonNewNoteBookActivity) :
    MutablePropertyReference0Impl(
        activity,
        CommonNewNoteBookActivity::class.java,
        "openPrivacyDesDialog",
        "getOpenPrivacyDesDialog()Lcom/solnevik/schedule/dialogs/note/OpenPrivacyDesDialog;",
        0
    ) {
    public override fun get(): Any? {
        // The bound receiver is cast back to the activity type before the static getter is called.
        return CommonNewNoteBookActivity.getPrivacyDialogChecked(receiver as CommonNewNoteBookActivity)
    }

    public override fun set(value: Any?) {
        // The cast is to the nullable type, so null is passed through, while any other type throws
        // ClassCastException.
        CommonNewNoteBookActivity.setPrivacyDialogOf(receiver as CommonNewNoteBookActivity, value as PrivacyDescDialog?)
    }
}
