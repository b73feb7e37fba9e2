/*
 * Extends the note record rows with a long-press option menu that offers move and delete. A single
 * optionGroup field, shared by every row this binder binds, remembers the last opened row's
 * options, so any tap, long press or option button can close them first. Delete goes through a
 * confirm dialog, then a server call off the main thread. On success it posts
 * RemoveNoteRecorderEvent instead of changing the list itself. parentId and type should be set
 * before rows are tapped, since the move dialog and the event read them.
 */
package app.notebook.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.constraintlayout.widget.Group
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.dialog.ConfirmDialog
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.note.dialog.MoveNoteDialog
import app.push.EventLogger
import app.push.ToastHelper
import com.solnevik.schedule.activities.AddOrUpdateNoteActivity
import com.solnevik.schedule.activities.note.NoteMainActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.event.note.RemoveNoteRecorderEvent
import com.solnevik.schedule.beans.req.IdReq
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.databinding.ItemNoteRecordLayoutBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class NoteRecordBinder(ctx: NiceActivity<*>) : NoteRecordAdapter(ctx) {
    /**
     * Both stay -1 unless the owner assigns them. parentId feeds MoveNoteDialog and the removal
     * event, while type feeds only MoveNoteDialog.
     */
    var parentId = -1
    var type = -1

    // option group of the item whose options are currently opened
    private var optionGroup: Group? = null

    /**
     * Called from both the full bind and the payload bind, so the lambdas always capture the item
     * currently shown in the row.
     */
    private fun bindRootListeners(
        holder: BindingViewHolder<ItemNoteRecordLayoutBinding>,
        item: NoteListItem
    ) {
        holder.binding.apply {
            rootFrame.setClickDebounced {
                // Only one option group is remembered at a time. Tapping a different row first
                // hides the remembered group.
                if (this@NoteRecordBinder.optionGroup != optionGroup) {
                    this@NoteRecordBinder.optionGroup?.hideView()
                }
                // The visibility of coverView decides whether this tap closes the options or
                // opens the note editor.
                if (coverView.isVisible) {
                    optionGroup.hideView()
                } else {
                    // The analytics label is set just before the editor opens and depends on
                    // whether NoteMainActivity is in the back stack.
                    EventLogger
                        .pairTitle = if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(NoteMainActivity::class.java)) "本子内" else "看板本子内"

                    AddOrUpdateNoteActivity
                        .startForEditNote(it.context, item, item.bookId ?: -1, item.type)
                }
            }

            rootFrame.setOnLongClickListener {
                this@NoteRecordBinder.optionGroup?.hideView()
                // This row's group is shown and remembered only when coverView is gone. Otherwise
                // the field keeps the previous group, which has just been hidden.
                if (coverView.isGone) {
                    optionGroup.showView()
                    this@NoteRecordBinder.optionGroup = optionGroup
                }
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
    }

    /**
     * Loading is dismissed both on the normal path and in the exception handler, so a thrown error
     * does not leave it showing.
     */
    private fun delNote(item: NoteListItem) {
        activity.showLoading()

        launchWithLifecycle(activity,
            CoroutineExceptionHandler { _, e ->
                activity.dismissLoading()
                ApiManager.handleError(e)
            }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().deleteNoteMainData(IdReq(item.id.toInt()))
            }

            activity.dismissLoading()

            // A failed response shows the server message and keeps the row. On success the row is
            // removed only by whoever handles the posted event.
            if (resp.isSuccessful) {
                EventLogger.logNoteEdit(
                    "删除",
                    if (item.type == 0) "笔记" else "日记",
                    if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(NoteMainActivity::class.java)) "本子内" else "看板本子内"
                )
                RemoveNoteRecorderEvent(parentId, item.id.toInt(), item.type).postEvent()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Cancel only closes the dialog. Confirm starts the deletion and closes at once, without
     * waiting for the request.
     */
    private fun showDeleteDialog(item: NoteListItem) {
        ConfirmDialog(activity)
            .apply {
                show()
                setTitle("是否确认删除")
                setCancelButton("取消") {
                    dismiss()
                }
                setSureButton("确定") {
                    delNote(item)
                    dismiss()
                }
            }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoteRecordLayoutBinding>,
        item: NoteListItem,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind through the superclass. With payloads, only
        // the root listeners are reattached.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            this.bindRootListeners(holder, item)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNoteRecordLayoutBinding>,
        item: NoteListItem
    ) {
        // The superclass binds the content first, then this row's listeners and option buttons are
        // wired.
        super.onBindViewHolder(holder, item)
        bindRootListeners(holder, item)

        holder.binding.apply {
            // A new rounded background with 4dp corners is built on every bind.
            coverView.background = GradientDrawable().apply {
                color = ColorStateList.valueOf(Color.parseColor("#47000000"))
                cornerRadius = DimenUtils.dp2px(4).toFloat()
            }

            // Each option button first hides the remembered group, as a tap elsewhere does.
            moveToImg.setClickDebounced {
                this@NoteRecordBinder.optionGroup?.hideView()
                MoveNoteDialog(activity, parentId, type).showForRecord(item.id.toInt())
            }

            deleteImg.setClickDebounced {
                this@NoteRecordBinder.optionGroup?.hideView()
                showDeleteDialog(item)
            }
        }

    }

    /**
     * This hides the remembered group, as taps, moves and deletes do, and the field keeps its
     * value.
     */
    fun hideOptionGroup() {
        optionGroup?.hideView()
    }

}
