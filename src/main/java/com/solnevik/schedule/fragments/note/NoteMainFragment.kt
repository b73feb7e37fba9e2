/*
 * Shared home screen for the notebooks of one type, which each subclass supplies through getType.
 * init builds both item decorations, initView registers the bus listeners and configures the
 * RecyclerView, and initData fetches the books. Each EventBus event whose type matches calls
 * loadNoteBook again. loadNoteBook copies the server list into NoteBookCache and, only when the
 * type is this fragment's own, replaces bookList, which is the list the adapter wraps, and adds an
 * add-button entry at the end. Layout manager, decoration and view holder choice all follow the
 * same grid-or-list flag.
 */
package com.solnevik.schedule.fragments.note

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.note.NoteMainViewModel
import com.solnevik.schedule.beans.event.note.AddNoteRecorderEvent
import com.solnevik.schedule.beans.event.note.ChangeNoteOrderEvent
import com.solnevik.schedule.beans.event.note.RefreshNoteMainEvent
import com.solnevik.schedule.beans.event.note.RemoveNoteMainEvent
import com.solnevik.schedule.beans.event.note.RemoveNoteRecorderEvent
import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.databinding.FragmentNoteMainBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.itemDecoration.GridNoteItemDecoration
import com.solnevik.schedule.widgets.itemDecoration.HonItemDividerItemDecoration
import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.notebook.list.AddNoteBookGridHolder
import app.notebook.list.AddNoteBookHolder
import app.notebook.list.AddNoteBookNormalHolder
import app.notebook.list.NoteBookGridBinder
import app.notebook.list.NoteBookListBinder
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.NoteBookCache
import app.push.ToastHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import me.simple.nsv.NiceStateView

abstract class NoteMainFragment : ELazyFragment<FragmentNoteMainBinding>() {

    /**
     * The view model is scoped to the host activity, so sibling note fragments in that activity
     * share one NoteMainViewModel and its LiveData.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            NoteMainViewModel::class.java
        )
    }

    /**
     * This decoration and gridDecoration stay null until init runs. Before then,
     * refreshItemDecoration adds nothing.
     */
    private var dividerDecoration: HonItemDividerItemDecoration? = null

    private var gridDecoration: GridNoteItemDecoration? = null


    private fun newLoadingManager() =
        NiceStateView.newBuilder().registerLoading(R.layout.layout_loading).wrapContent(binding.loadingContent)

    /**
     * Holds a lazy value rather than a plain lazy delegate, so that initView can replace it and
     * the next access wraps the loadingContent of the current binding.
     */
    private var loadingManagerHolder = lazy { newLoadingManager() }

    private val loadingManager
        get() = loadingManagerHolder.value

    //本子列表
    private val bookList = ArrayList<BookData>()

    private fun removeBook(bookData: BookData) {
        bookList.remove(bookData)
    }

    private fun setBook(index: Int, bookData: BookData) {
        bookList[index] = bookData
    }

    private fun insertBook(index: Int, bookData: BookData) {
        bookList.add(index, bookData)
    }

    /**
     * The adapter wraps bookList directly, so any change to bookList changes the rows. Nothing
     * here notifies the adapter except loadNoteBook.
     */
    val adapter = MultiTypeAdapter(bookList)

    /**
     * singleShow forces list mode. Otherwise the saved toggle for this fragment's type decides:
     * noteBookToggle for type 0 and diaryBookToggle for any other type.
     */
    private val isGrid: Boolean
        get() = if (arguments?.getBoolean("singleShow") == true){
            false
        }else{
            if (getType() == TYPE_NOTE) {
                AppPrefs.instance.noteBookToggle
            } else {
                AppPrefs.instance.diaryBookToggle
            }
        }

    /**
     * Both decorations are removed first, so that switching modes never leaves the two stacked.
     * Then only the one matching the current isGrid is added.
     */
    fun refreshItemDecoration() {
        binding.listView.apply {
            dividerDecoration?.let {
                removeItemDecoration(it)
            }
            gridDecoration?.let {
                removeItemDecoration(it)
            }
            if (isGrid) {
                gridDecoration?.let {
                    addItemDecoration(it)
                }
            } else {
                dividerDecoration?.let {
                    addItemDecoration(it)
                }
            }
        }
    }


    override fun initView() {
        // A fresh lazy is made on each initView, so loading states attach to this view's container
        // and not to one kept from an earlier view.
        loadingManagerHolder = lazy { newLoadingManager() }
        // The isRegistered check prevents a second register call, which EventBus rejects, when
        // initView runs again on the same instance. The matching unregister happens only in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupRecyclerView()
        observeNewNoteBook()
    }

    private fun observeNewNoteBook() {
        // The payload is cast to BookData and ignored if it is anything else. Only a book of this
        // fragment's type logs a click under the note or diary page name and then calls
        // openCreateBook, which applies the subclass's limit.
        LiveDataBus.get().with("addNewNoteBook")
            .observe(viewLifecycleOwner, Observer<Any?> { it1 ->
                (it1 as? BookData)?.let {
                    if (it.type == getType()) {
                        if (getType() == TYPE_NOTE) {
                            EventLogger.instance.logUiClick("新建本子","笔记主页")
                        }else{
                            EventLogger.instance.logUiClick("新建本子","日记主页")
                        }
                        openCreateBook()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }


    /*事件 start*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNoteOrderEvent(event: ChangeNoteOrderEvent) {
        // Each of these handlers reloads from the server instead of patching bookList, so the
        // order, additions and removals always come from a fresh fetch.
        if (event.type == getType()) {
            loadNoteBook(getType())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshNoteMainEvent(event: RefreshNoteMainEvent) {
        if (event.book.type == getType()) {
            loadNoteBook(getType())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeNoteMainEvent(event: RemoveNoteMainEvent) {
        if (event.book.type == getType()) {
            loadNoteBook(getType())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addNoteRecord(event: AddNoteRecorderEvent) {
        if (event.type == getType()) {
            loadNoteBook(getType())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removeNoteRecord(event: RemoveNoteRecorderEvent) {
        if (event.type == getType()) {
            loadNoteBook(getType())
        }
    }

    /*事件 end*/


    //0学习笔记 1日记主页
    abstract fun getType(): Int

    /**
     * Used only in init, as the top spacing argument of the list-mode divider decoration.
     */
    abstract fun getTopDistance(): Int

    /**
     * paramsType can differ from getType(). In that case the result only fills the cache, and this
     * fragment's list and switchState are left unchanged.
     */
    fun loadNoteBook(paramsType: Int) {
        loadingManager.showLoading()
        // On an exception, the loading view is swapped back to content before ApiManager handles
        // the error, so the spinner does not stay up.
        launchWithLifecycle(CoroutineExceptionHandler { _, it ->
            loadingManager.showContent()
            ApiManager.handleError(it)
        }) {
            val test =
                withContext(Dispatchers.IO) { ApiManager.getApiService().getNoteBook(paramsType) }
            loadingManager.showContent()
            if (test.isSuccessful) {
                test.data?.let {
                    if (paramsType == TYPE_NOTE) {
                        // Type 0 goes to primaryBooks and every other type goes to secondaryBooks.
                        // A null list stores null.
                        NoteBookCache.instance.primaryBooks = it.list?.toMutableList()
                    } else {
                        NoteBookCache.instance.secondaryBooks = it.list?.toMutableList()
                    }
                    NoteBookCache.instance.user = it.bookUser
                    if (paramsType == getType()) {
                        // For example, a server list of 3 books becomes 4 entries. The last entry
                        // is a BookData with only its type set, and the linker treats it as the
                        // add button.
                        bookList.clear()
                        bookList.addAll(it.list ?: arrayListOf())
                        //添加本子按钮
                        bookList.add(BookData(type = getType()))
                        refreshItemDecoration()
                        adapter.notifyDataSetChanged()
                    }
                }
                // switchState is set to true for a successful own-type response even when data is
                // null.
                if (paramsType == getType()){
                    viewModel.switchState.value = true
                }
            } else {
                ToastHelper.instance.showLongToast(test.msg)
            }
        }
    }

    abstract fun openCreateBook()

    /**
     * The grid decoration's span count of 2 matches the 2-column GridLayoutManager in
     * setupRecyclerView. The divider values are in dp, converted to pixels.
     */
    override fun init() {
        dividerDecoration = HonItemDividerItemDecoration(
            DimenUtils.dp2px(16),
            DimenUtils.dp2px(40),
            DimenUtils.dp2px(40), getTopDistance()
        )
        gridDecoration = GridNoteItemDecoration(2,DimenUtils.dp2px(38))

    }

    override fun lazyLoad() {

    }

    override fun initData() {
        loadNoteBook(getType())
    }

    /**
     * isGrid is worked out here from the same rules as the isGrid property. The linker lambda
     * captures this local value, so rows keep this mode until setupRecyclerView runs again.
     */
    fun setupRecyclerView(){
        val singleShowFlag = (arguments?.getBoolean("singleShow") == true)
        val isGrid:Boolean = if (singleShowFlag){
            false
        }else{
            if (getType() == TYPE_NOTE) {
                AppPrefs.instance.noteBookToggle
            } else {
                AppPrefs.instance.diaryBookToggle
            }
        }
        adapter.apply {
            register(BookData::class.java)
                .to(
                    NoteBookListBinder(getType(),requireActivity()),
                    AddNoteBookHolder(),
                    AddNoteBookNormalHolder(),
                    NoteBookGridBinder(getType(),requireActivity()),
                    AddNoteBookGridHolder()
                ).withKotlinClassLinker { position, bookBean ->
                    if (bookBean.id == null) {
                        if (isGrid) {
                            AddNoteBookGridHolder::class
                        } else {
                            if (bookList.size == 1) {
                                AddNoteBookHolder::class
                            } else {
                                AddNoteBookNormalHolder::class
                            }
                        }
                    } else {
                        if (isGrid) {
                            NoteBookGridBinder::class
                        } else {
                            NoteBookListBinder::class
                        }
                    }
                }
        }

        binding.listView.layoutManager = if (isGrid){
            GridLayoutManager(requireActivity(),2)
        }else{
            // List mode scrolls horizontally, and grid mode uses 2 vertical columns.
            LinearLayoutManager(requireActivity(),RecyclerView.HORIZONTAL,false)
        }
        binding.listView.adapter = adapter
    }

    companion object{
        /**
         * These values are the ones the subclasses return from getType.
         */
        const val TYPE_NOTE = 0
        const val TYPE_DAY_RECORD = 1
    }
}
