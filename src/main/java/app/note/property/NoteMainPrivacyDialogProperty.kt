package app.note.property

import app.note.dialog.PrivacyDescDialog
import com.solnevik.schedule.activities.note.NoteMainActivity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * NoteMainActivity 中的 openPrivacyDesDialog 属性引用
 * 获取/设置隐私描述对话框。
 */
class NoteMainPrivacyDialogProperty(activity: NoteMainActivity) :
    MutablePropertyReference0Impl(
        activity,
        NoteMainActivity::class.java,
        "openPrivacyDesDialog",
        "getOpenPrivacyDesDialog()Lcom/solnevik/schedule/dialogs/note/OpenPrivacyDesDialog;",
        0
    ) {
    /**
     * Reads the dialog through NoteMainActivity's static getter. The receiver cast throws for
     * other types.
     */
    public override fun get(): Any? {
        return (receiver as NoteMainActivity).openPrivacyDesDialog
    }

    /**
     * Takes a PrivacyDescDialog; null or other types fail the cast, as the field is lateinit.
     */
    public override fun set(value: Any?) {
        (receiver as NoteMainActivity).openPrivacyDesDialog = value as PrivacyDescDialog
    }
}
