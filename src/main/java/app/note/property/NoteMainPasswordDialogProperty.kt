package app.note.property

import app.note.dialog.PasswordDialog
import com.solnevik.schedule.activities.note.NoteMainActivity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * NoteMainActivity 中的 aboutPasswordDialog 属性引用
 */
class NoteMainPasswordDialogProperty(activity: NoteMainActivity) :
    MutablePropertyReference0Impl(
        activity,
        NoteMainActivity::class.java,
        "aboutPasswordDialog",
        "getAboutPasswordDialog()Lcom/solnevik/schedule/dialogs/note/AboutPasswordDialog;",
        0
    ) {
    /**
     * Reads through the static getter. The receiver must be a NoteMainActivity.
     */
    public override fun get(): Any? {
        return NoteMainActivity.getAboutPasswordDialog(receiver as NoteMainActivity)
    }

    /**
     * Null passes the cast. A value that is not a PasswordDialog throws ClassCastException.
     */
    public override fun set(value: Any?) {
        NoteMainActivity.setAboutPasswordDialogAlt(receiver as NoteMainActivity, value as PasswordDialog?)
    }
}
