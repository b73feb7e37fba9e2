/*
 * A dialog that lets the user reorder notebooks by dragging rows and then sends the new order to
 * the server. Callers use setBookData, which shows the dialog and then fills the list. Showing it
 * runs onCreate, which sets up the window, the binding and the drag wiring. Confirming calls
 * saveOrder, which sends the ids in their current list order. A success posts ChangeNoteOrderEvent
 * and closes the dialog, a failed response shows a toast, and a thrown error goes to
 * SaveOrderExceptionHandler.
 */
package app.note.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import app.format.launchWithLifecycleDefaults
import app.net.common.ApiManager
import app.notebook.list.ChangeNoteOrderAdapter
import app.push.Analytics
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.event.note.ChangeNoteOrderEvent
import com.solnevik.schedule.beans.req.ChangeNoteOrderReq
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.databinding.DialogChangeNoteBookOrderLayoutBinding
import com.solnevik.schedule.helpers.NoteListItemDragHelper
import com.solnevik.schedule.widgets.scene.VibratorHelper
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class ChangeNoteBookOrderDialog(val activity: NiceActivity<*>) : BaseDialog3(activity) {

    /**
     * The adapter reads this same list, so its order when the user confirms is the order that
     * saveOrder sends.
     */
    private val bookList = arrayListOf<BookData>()
    private val adapter = MultiTypeAdapter(bookList)
    /**
     * Set by setBookData and passed unchanged into both the request and the success event; 0 is
     * logged as the note case and any other value as the diary case.
     */
    private var orderType = 0
    private lateinit var noteListItemDragHelper: NoteListItemDragHelper
    private lateinit var itemTouchHelper: ItemTouchHelper

    /**
     * Returns 0 because the content view comes from the view binding in onCreate, not from a
     * layout resource.
     */
    override fun getLayoutId() = 0

    override fun initView(savedInstanceState: Bundle?) {
        noteListItemDragHelper = NoteListItemDragHelper(adapter)
        itemTouchHelper = ItemTouchHelper(noteListItemDragHelper)
        // The row callback vibrates for 10 ms and hands the row to ItemTouchHelper.startDrag, so
        // dragging starts from whatever the row adapter reports.
        adapter.register(BookData::class.java, ChangeNoteOrderAdapter {
            VibratorHelper.instance.vibrate(10)
            itemTouchHelper.startDrag(it)
        })
        binding.closeImage.setClickDebounced {
            dismiss()
        }
        binding.sureImage.setClickDebounced {
            // With no notebooks there is nothing to reorder, so confirming just closes without a
            // request.
            if (bookList.isEmpty()) {
                dismiss()
                return@setClickDebounced
            }
            saveOrder()
        }
        binding.listView.adapter = adapter
        itemTouchHelper.attachToRecyclerView(binding.listView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set up first, then the binding root becomes the content, then initView
        // runs, because initView reads views from that binding.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    private fun saveOrder() {
        val bookIds = arrayListOf<Int>()
        bookList.forEach {
            // A notebook with a null id is sent as -1, so every list position still has an entry.
            bookIds.add(it.id?.toInt() ?: -1)
        }
        val req = ChangeNoteOrderReq(bookIds, orderType)
        // The loading indicator is hidden after a response below, or by the exception handler if
        // the call throws.
        activity.showLoading()

        activity.launchWithLifecycleDefaults(handler = SaveOrderExceptionHandler(this)) {
            // The network call runs on the IO dispatcher, and the code after it returns to the
            // launching context for UI work.
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().sortNoteBooks(req)
            }
            activity.dismissLoading()
            if (res.isSuccessful) {
                ChangeNoteOrderEvent(orderType).postEvent()
                dismiss()
            } else {
                // On a failed response the dialog stays open with the server message, so the user
                // can try again.
                ToastHelper.instance.showLongToast(res.msg)
            }
        }
    }

    private class SaveOrderExceptionHandler(private val dialog: ChangeNoteBookOrderDialog) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler) {

        /**
         * Reports the error through ApiManager and hides the loading indicator, leaving the dialog
         * open.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            dialog.activity.dismissLoading()
        }
    }

    fun setBookData(data: List<BookData>, type: Int) {
        Analytics.instance.logUiLaunch("本子排序弹窗", if (type == 0) "笔记" else "日记")
        // Shown before the views are touched, because showing the dialog runs onCreate, which sets
        // up the binding that the lines below use.
        show()
        bookList.clear()
        bookList.addAll(data)
        orderType = type
        adapter.notifyDataSetChanged()
        // An empty list hides the RecyclerView and shows the empty view instead, and the reverse
        // otherwise.
        if (data.isEmpty()) {
            binding.listView.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        } else {
            binding.listView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        }

    }

    private val binding by ViewBindingDelegate(DialogChangeNoteBookOrderLayoutBinding::class.java)

}
