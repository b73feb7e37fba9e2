package app.note.property

import app.note.dialog.ChangeNoteBookOrderDialog
import com.solnevik.schedule.activities.note.NoteMainActivity
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * NoteMainActivity 中的 changeOrderDialog 属性引用
 * 获取/设置 ChangeNoteBookOrderDialog。
 */
class NoteMainChangeOrderDialogProperty(activity: NoteMainActivity) :
    MutablePropertyReference0Impl(
        activity,
        NoteMainActivity::class.java,
        "changeOrderDialog",
        "getChangeOrderDialog()Lcom/solnevik/schedule/dialogs/note/ChangeNoteBookOrderDialog;",
        0
    ) {
    /**
     * Reads through NoteMainActivity's static getter. Any other receiver type throws on the cast.
     */
    public override fun get(): Any? {
        return (receiver as NoteMainActivity).changeOrderDialog
    }

    /**
     * Null or anything not a ChangeNoteBookOrderDialog throws, as the field is lateinit.
     */
    public override fun set(value: Any?) {
        (receiver as NoteMainActivity).changeOrderDialog = value as ChangeNoteBookOrderDialog
    }
}
