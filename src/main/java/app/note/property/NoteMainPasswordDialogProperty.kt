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
        return (receiver as NoteMainActivity).aboutPasswordDialog
    }

    /**
     * Null or a value that is not a PasswordDialog throws, as the field is lateinit.
     */
    public override fun set(value: Any?) {
        (receiver as NoteMainActivity).aboutPasswordDialog = value as PasswordDialog
    }
}
