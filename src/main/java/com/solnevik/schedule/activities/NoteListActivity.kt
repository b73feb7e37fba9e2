/*
 * Shows a paged list of notes filtered by a category picked from a toolbar popup, and lets the
 * user open, delete and add notes. Each server call runs in a lifecycle-bound coroutine that
 * fetches on Dispatchers.IO and then updates views, with its own exception handler that stops its
 * loading UI. All loaders share page, className and notes: loadNoteList and refresh reset page to
 * 1 and replace notes, while loadMore advances page and appends. The server's nosort category is
 * shown as the study record name, so requests map it back and incoming names are rewritten. Add
 * and update events from EventBus reload the current category.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.ConfirmDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.StatusBarUtil
import app.push.ToastHelper
import app.push.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BaseActivity
import com.solnevik.schedule.beans.event.AddNoteEvent
import com.solnevik.schedule.beans.event.UpdateNoteEvent
import com.solnevik.schedule.beans.req.DelNoteBody
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.databinding.ActivityNoteListBinding
import com.solnevik.schedule.dialogs.NoteClassifyPop
import com.solnevik.schedule.itembinders.NoteListItemBinder
import me.simple.ktx.registerOnCreate
import t.ext.setClickDebounced
import me.simple.nsv.NiceStateView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import razerdp.basepopup.BasePopupWindow

@Deprecated("")
class NoteListActivity : BaseActivity() {

    private val binding by lazy { ActivityNoteListBinding.inflate(layoutInflater) }
    /**
     * Category names, rebuilt by loadNoteNames with an empty first entry, matching the empty
     * className used for the unfiltered first load.
     */
    private val noteNames: MutableList<String> = mutableListOf()
    /**
     * The adapter is built on this same list, so every change here must be followed by a notify
     * call on the adapter.
     */
    private val notes: MutableList<NoteListItem> = mutableListOf()
    /**
     * Wraps refreshLayout and swaps it for the loading, empty or content layout.
     */
    private val loadingView: NiceStateView by lazy {
        NiceStateView.newBuilder()
                .registerEmpty(R.layout.layout_note_list_empty)
                .registerLoading(R.layout.layout_loading)
                .wrapContent(binding.refreshLayout)
    }
    private val classifyPop: NoteClassifyPop by lazy { NoteClassifyPop(this) }
    /**
     * Current page: 1 after any fresh load, and raised by one before each loadMore request.
     */
    private var page = 1
    /**
     * Selected category in display form, so study record rather than nosort; empty means no
     * filter.
     */
    private var className: String = ""
    private val adapter = MultiTypeAdapter(notes)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.container)
        EventTracker.reportSimpleEvent("note.im")
        // Registration is needed for onAddNoteEvent and onUpdateNoteEvent to receive events.
        EventBus.getDefault().registerOnCreate(this)
        binding.toolbar.apply {
            setToolbarTitle("")
            setBackClick(this@NoteListActivity)
            // A title tap opens or closes the category popup.
            setTitleClick {
                if (classifyPop.isShowing()) {
                    dismissClassifyPopup()
                } else {
                    showClassifyPopup()
                }
            }
        }
        StatusBarUtil.setStatusBarTransparent(this)
        initView()
        initListener()
        initData()
    }

    private object DismissListener : BasePopupWindow.OnPopupWindowShowListener {
        override fun onShowing() {
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches category names on every resume, not only on creation.
        loadNoteNames()
    }

    private fun initData() {
        loadNoteList("")
    }

    private fun initListener() {
        binding.ivAddNote.setClickDebounced {
            EventTracker.reportSimpleEvent("noteadd.ck")
            addNoteFor(className)
        }
    }

    private fun initView() {
        // The binder gets two callbacks: a click opens the note for editing, and the second, with
        // the item and its adapter position, asks for confirmation before removeNote.
        adapter.register(NoteListItem::class, NoteListItemBinder(mContext, {
            AddOrUpdateNoteActivity.startForEditNote(this@NoteListActivity, it, -1, -1)
        }, { model, position ->
            val commonDialog = ConfirmDialog(this@NoteListActivity)
            commonDialog.show()
            commonDialog.setTitle("\u662f\u5426\u786e\u8ba4\u5220\u9664")
            commonDialog.setCancelButton("") {
                commonDialog.dismiss()
            }
            commonDialog.setSureButton("") {
                // The position is the one captured when the dialog opened, and removeNote removes
                // that index from notes.
                removeNote(model, position)
                commonDialog.dismiss()
            }
        }))
        binding.apply {
            rvNoteList.layoutManager = LinearLayoutManager(mContext)
            rvNoteList.adapter = this@NoteListActivity.adapter
            refreshLayout.setOnRefreshListener { refresh() }
            refreshLayout.setOnLoadMoreListener { loadMore() }
        }
    }

    /**
     * Full reload behind the loading view. A failure response shows the empty state with the add
     * action. Success restores the list background and replaces notes.
     */
    private fun loadNoteList(name: String) {

        var name = if (name == "") "" else name
        // the study record category is requested under its nosort name
        if (getString(R.string.study_record) == name) {
            name = getString(R.string.nosort)
        }
        //reset
        page = 1
        // The page is reset before launch, so this request asks for page 1 and the next loadMore
        // asks for page 2.
        launchWithLifecycle(
                LoadNoteListExceptionHandler(this)
        ) {
            loadingView.showLoading()
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getNoteList(
                        name,
                        page
                )
            }
            if (resp.isFailure()) {
                bindAddButton()
                return@launchWithLifecycle
            }
            binding.container.setBackgroundResource(R.drawable.bg_note_list)
            loadingView.showContent()
            val list = resp.data!!
            notes.clear()
            // Relabels before adding: an item whose className equals nosort becomes study record,
            // and other items keep theirs.
            list.forEach {
                if (getString(R.string.nosort) == it.className) {
                    it.className = getString(R.string.study_record)
                }
            }
            notes.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Appends the next page. Example: after the first load page is 1, so the first load-more
     * requests page 2. A failure response is taken as the end of the data and sets the
     * no-more-data state.
     */
    private fun loadMore() {
        var name = if (className == "") "" else className
        if (getString(R.string.study_record) == name) {
            name = getString(R.string.nosort)
        }
        // The page is raised before the request is built, so the coroutine reads the new value.
        page++
        launchWithLifecycle(
                LoadMoreExceptionHandler(this)
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getNoteList(
                        name,
                        page
                )
            }
            if (resp.isFailure()) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
                return@launchWithLifecycle
            }
            binding.refreshLayout.finishLoadMore()
            val list = resp.data!!
            list.forEach {
                if (getString(R.string.nosort) == it.className) {
                    it.className = getString(R.string.study_record)
                }
            }
            notes.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Like loadNoteList but without the loading view. finishRefresh runs before the result check,
     * so the spinner stops on both outcomes. A failure response shows the empty state without
     * binding the add action.
     */
    private fun refresh() {
        var name = if (className == "") "" else className
        if (getString(R.string.study_record) == name) {
            name = getString(R.string.nosort)
        }
        page = 1
        launchWithLifecycle(
                RefreshExceptionHandler(this)
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getNoteList(
                        name,
                        page
                )
            }
            binding.refreshLayout.finishRefresh()
            if (resp.isFailure()) {
                loadingView.showEmpty()
                return@launchWithLifecycle
            }
            val list = resp.data!!
            notes.clear()
            list.forEach {
                if (getString(R.string.nosort) == it.className) {
                    it.className = getString(R.string.study_record)
                }
            }
            notes.addAll(list)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * True only when scheduleData and its detailsData are non-null and detailsData has at least
     * one entry.
     */
    private fun hasScheduleData(): Boolean {
        val scheduleData = UserManager.scheduleData
        return scheduleData?.detailsData?.isNotEmpty() ?: false
    }

    /**
     * If names are not loaded yet, this only shows the loading dialog and fetches them.
     * loadNoteNames does not open the popup, so the user must tap the title again.
     */
    private fun showClassifyPopup() {
        EventTracker.reportSimpleEvent("notelb.ck")
        if (noteNames.isEmpty()) {
            showLoading()
            loadNoteNames()
        } else {
            classifyPop.setBackgroundColor(Color.TRANSPARENT)
            classifyPop.showPopupWindow(binding.toolbar)
            classifyPop.setOnPopupWindowShowListener(DismissListener)
            // Picking an entry stores its title, or "" when null, sets it as the toolbar title,
            // closes the popup after 100 ms, and reloads page 1. loadNoteList maps study record
            // back to nosort for the request.
            classifyPop.itemClickListener = {
                className = it.title ?: ""
                binding.toolbar.setToolbarTitle(className)
                binding.toolbar.postDelayed({ classifyPop.dismiss() }, 100)
                loadNoteList(className)
                if (getString(R.string.study_record) == it.title) {
                    val ignore = getString(R.string.nosort)
                }
            }
        }
    }

    /**
     * Rebuilds noteNames as "" followed by the server names, with nosort renamed. Example: a
     * server list [A, nosort, B] gives ["", A, study record, B]. dismissLoading runs before the
     * result check, so the dialog from showClassifyPopup closes on both outcomes.
     */
    private fun loadNoteNames() {
        launchWithLifecycle(
                LoadNoteNamesExceptionHandler(this)
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getAllNotesClassNames()
            }
            dismissLoading()
            if (resp.isFailure()) {
                return@launchWithLifecycle
            }
            val data = resp.data!!
            noteNames.clear()
            noteNames.add("")
            val mutableList = data.className
            val index = mutableList.indexOf(getString(R.string.nosort))
            // indexOf returns -1 when nosort is absent, so the check skips renaming; only the
            // first match is replaced.
            if (index <= mutableList.lastIndex && index >= 0) {
                mutableList[index] = getString(R.string.study_record)
            }
            noteNames.addAll(mutableList)
        }
    }

    private fun dismissClassifyPopup() {
        classifyPop.dismiss()
    }

    /**
     * On success removes the row at the captured position and notifies just that row. If the list
     * is then empty, it shows the empty state with the add action.
     */
    private fun removeNote(model: NoteListItem, position: Int) {
        launchWithLifecycle(DeleteNoteExceptionHandler(this)) {
            showLoading()
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService()
                        .deleteNotes(DelNoteBody(model.id))
            }
            dismissLoading()
            if (resp.isDefeated()) {
                // Shows the message from the server response.
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            ToastHelper.showLongToast("")
            notes.removeAt(position)
            adapter.notifyItemRemoved(position)
            if (notes.isEmpty()) {
                bindAddButton()
            }
        }
    }

    /**
     * Shows the empty layout and makes its contentTv view start the new-note screen; also used by
     * the list-load exception handler.
     */
    private fun bindAddButton() {
        loadingView.showEmpty().setOnViewClickListener(R.id.contentTv) {
            AddOrUpdateNoteActivity.startForNewNote(mContext, -1, -1)
        }
        binding.container.setBackgroundColor(Color.parseColor(""))
    }

    private fun addNoteFor(categoryName: String) {
        if (categoryName == "") {
            AddOrUpdateNoteActivity.startForNewNote(this, -1, -1)
        } else {
            AddOrUpdateNoteActivity.startForNewNote(this, -1, -1)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NoteListActivity::class.java))
        }
    }

    /**
     * Delivered on the main thread; reloads the current category from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddNoteEvent(event: AddNoteEvent) {
        loadNoteList(className)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateNoteEvent(event: UpdateNoteEvent) {
        loadNoteList(className)
    }

    /**
     * Prints the stack trace and closes the loading dialog, without calling ApiManager.handleError
     * as the other handlers do.
     */
    private class LoadNoteNamesExceptionHandler(private val activity: NoteListActivity) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            activity.dismissLoading()
        }
    }

    /**
     * Same result as a failure response: the empty state with the add action.
     */
    private class LoadNoteListExceptionHandler(private val activity: NoteListActivity) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.bindAddButton()
        }
    }

    /**
     * Closes the dialog shown by removeNote; notes stays unchanged.
     */
    private class DeleteNoteExceptionHandler(private val activity: NoteListActivity) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.dismissLoading()
        }
    }

    /**
     * Ends the load-more spinner without the no-more-data flag, so load-more can be triggered
     * again.
     */
    private class LoadMoreExceptionHandler(private val activity: NoteListActivity) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Ends the refresh spinner; notes keeps its earlier items.
     */
    private class RefreshExceptionHandler(private val activity: NoteListActivity) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            activity.binding.refreshLayout.finishRefresh()
        }
    }
}
