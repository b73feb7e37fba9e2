/*
 * Binds each notebook row in a "move into notebook" list and moves one record into the notebook
 * the user taps. The caller sets selectedId to the record being moved before any tap. A tap shows
 * loading and sends an update request off the main thread. On success it posts a removal event for
 * the source book and an add event for the target book, then calls complete. The loading indicator
 * is dismissed after the response, or by MoveRecordErrorHandler when the request throws.
 */
package app.notebook.list

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.format.DimenUtils
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.ToastHelper
import com.solnevik.schedule.activities.note.NoteMainActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.event.note.AddNoteRecorderEvent
import com.solnevik.schedule.beans.event.note.RemoveNoteRecorderEvent
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.databinding.ItemMoveRecordNoteListLayoutBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ActivityUtils
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

/**
 * 移入指定笔记本
 */
class MoveRecordNoteBinder(
    val activity: NiceActivity<*>, private val bookId: Int,
    private val complete: () -> Unit
) : BaseBindingAdapter<BookData, ItemMoveRecordNoteListLayoutBinding>() {
    /**
     * Id of the record to move, sent unchanged as the item id in the request; it stays -1 until
     * the caller assigns it.
     */
    var selectedId = -1

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMoveRecordNoteListLayoutBinding>,
        item: BookData
    ) {
        with(holder.binding) {
            rootViewAlias.apply {
                val drawable = GradientDrawable()
                // -0x1 is the ARGB int 0xFFFFFFFF, so the card fill is opaque white.
                drawable.color = ColorStateList.valueOf(-0x1)
                drawable.cornerRadius = DimenUtils.dp(8).toFloat()
                drawable.setStroke(DimenUtils.dp(2), Color.parseColor(""))
                background = drawable
            }
            nameTv.text = item.title
            totalNumber.text = item.NoteNum.toString()
            // Both branches set visibility because recycled holders may still show the flag from a
            // previous book.
            if (item.needPassword()) {
                passwordFlag.visibility = View.VISIBLE
            } else {
                passwordFlag.visibility = View.GONE
            }
            root.setClickDebounced {
                // Rows whose book id is null ignore taps, and a null book type is sent and logged
                // as 0.
                item.id?.let {
                    submitMoveRecord(it, selectedId, item.type ?: 0)
                }
            }
        }
    }

    private fun submitMoveRecord(targetBookId: Int, itemId: Int, type: Int) {
        // Loading must be shown before launch; it is dismissed at the response or in the error
        // handler, whichever path runs.
        activity.showLoading()
        activity.launchWithLifecycleDefaults(MoveRecordErrorHandler(this)) {
            // The network call runs on the IO dispatcher; the code after it resumes on the launch
            // context, where it updates UI and posts events.
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().updateNoteMainData(
                    mapOf(
                        "" to itemId,
                        "bookId" to targetBookId
                    )
                )
            }
            activity.dismissLoading()
            // On failure the server message is toasted and complete is not called, so the caller's
            // screen stays open for another try.
            if (resp.isSuccessful()) {
                ToastHelper.showLongToast("")
                //事件打点
                EventLogger.logNoteEdit(
                    "",
                    if (type == 0) "" else "", if (ActivityUtils.isActivityExistsInStack(NoteMainActivity::class.java)) "" else ""
                )
                // The source book is the constructor's bookId, not the tapped row; listeners get
                // removal from the old book before addition to the new one, then complete runs.
                RemoveNoteRecorderEvent(
                    bookId,
                    itemId,
                    type,
                ).postEvent()
                AddNoteRecorderEvent(
                    targetBookId,
                    type
                ).postEvent()
                complete()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * When the request throws, the code after withContext never runs, so this handler must dismiss
     * the loading itself after passing the exception to ApiManager.handleError.
     */
    private class MoveRecordErrorHandler(private val binder: MoveRecordNoteBinder) :
        CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            binder.activity.dismissLoading()
        }
    }
}
