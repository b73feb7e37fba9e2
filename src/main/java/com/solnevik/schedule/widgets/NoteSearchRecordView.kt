/*
 * Shows a paged list of note records grouped under month headers, loaded from the API, and serves
 * both browsing a book and searching by title. getNoteRecord fetches the page in currentPage, runs
 * the result through sort to insert headers and an optional end footer, and appends it to mItems.
 * The load-more listener calls getNoteRecord again, and reGetRecord resets the paging state to
 * start over. The type, bookId and keyText properties choose which query is sent, and type and
 * bookId also pass their values to the record binder.
 */
package com.solnevik.schedule.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import app.format.DimenUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.notebook.list.NoMoreRecordBinder
import app.notebook.list.NoteDayBinder
import app.notebook.list.NoteRecordBinder
import app.notebook.list.NoteSearchBinder
import app.push.DateUtils
import app.push.ToastHelper

import com.drakeet.multitype.MultiTypeAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.widgets.itemDecoration.FirstItemDecoration

import java.util.Date

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

import me.simple.nm.NiceActivity

import t.ext.hideView
import t.ext.showView
import me.simple.nsv.NiceStateView

class NoteSearchRecordView @SuppressLint("ClickableViewAccessibility") constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int
) :
    FrameLayout(context, attrs, defStyle) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)


    var mStateView: NiceStateView? = null
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.refreshLayout) }
    private val listView: RecyclerView? by lazy { findViewById(R.id.listView) }

    /**
     * Sets the binder's type as well, so it may only be set after init has created moveItemBinder
     * from a NiceActivity context; otherwise the lateinit access throws.
     */
    var type = 0

    set(value) {
        moveItemBinder.type = value
        field = value
    }

    private val mItems = mutableListOf<NoteListItem>()

    private val mAdapter = MultiTypeAdapter(mItems)

    private val emptyView: View? by lazy { findViewById(R.id.emptyView) }

    private val noteParentRoot: View? by lazy { findViewById(R.id.noteParentRoot) }


    private val searchBinder: NoteSearchBinder by lazy {
        NoteSearchBinder(context as NiceActivity<*>)
    }

    private lateinit var moveItemBinder: NoteRecordBinder


    /**
     * Like type, this setter writes to moveItemBinder and needs it to be initialised first.
     */
    var bookId = -1
        set(value) {
            moveItemBinder.parentId = value
            field = value
        }

    /**
     * A non-empty value makes getNoteRecord send a title-only query without bookId or type; an
     * empty value leaves the binder keyword and the background unchanged.
     */
    var keyText = ""
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                searchBinder.keyword = value
                noteParentRoot?.setBackgroundColor(Color.parseColor("#ECF8FE"))
            }
        }

    var isSearch: Boolean = false

    private var currentPage = 1

    /**
     * Holds the year-month label of the last header emitted, across pages, so a page that
     * continues the same month does not repeat its header.
     */
    private var lastDayStr = ""


    init {

        inflate(context, R.layout.layout_note_record_list, this)

        emptyView?.showView()

        (context as? NiceActivity<*>)?.let { activity ->

            moveItemBinder = NoteRecordBinder(activity)

            // Every row is a NoteListItem and itemType selects its binder: 0 is a month header, 1
            // is a record (the search binder while isSearch is true), and any other value is the
            // no-more footer.
            mAdapter.register(NoteListItem::class.java)
                .to(NoMoreRecordBinder(), NoteDayBinder(), searchBinder, moveItemBinder)
                .withKotlinClassLinker { _, item: NoteListItem ->

                    when (item.itemType) {
                        0 -> NoteDayBinder::class

                        1 -> if (isSearch) NoteSearchBinder::class
                        else NoteRecordBinder::class

                        else -> NoMoreRecordBinder::class
                    }
                }
        }

        refreshLayout?.setEnableRefresh(false)

        listView?.run {
            adapter = mAdapter
            addItemDecoration(FirstItemDecoration(DimenUtils.dp2px(3)))

            // Returning false leaves the touch to the RecyclerView for scrolling; an ACTION_DOWN
            // only closes any open option group first.
            setOnTouchListener { v, event ->
                if (event.action == MotionEvent.ACTION_DOWN) {
                    moveItemBinder.hideOptionGroup()
                }
                false
            }
        }

        refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(layout: RefreshLayout) {
                getNoteRecord()
            }
        })
    }


    /**
     * Called when a later page comes back empty: sort of an empty list with the footer flag yields
     * just the footer row, which is appended at the last index.
     */
    private fun setNoMoreData() {
        refreshLayout?.finishLoadMoreWithNoMoreData()
        sort(arrayListOf(), true).let {
            mItems.addAll(it)
            mAdapter.notifyItemInserted(mItems.size - 1)
        }
    }

    private fun showEmpty() {

        val contentView = mStateView?.showEmpty()

        // Type 0 picks the first label and any other type picks the second.
        val emptyText = if (type == 0) "笔记" else "日记"
        contentView?.view()?.findViewById<TextView>(R.id.contentTv)?.text = "你还没有${emptyText}啦~"

        if (isSearch) {
            emptyView?.hideView()
        }

    }


    /**
     * Marks each fetched item as a record and puts a header before it whenever its month differs
     * from lastDayStr. For example, two items from one month followed by one from the next month
     * produce header, item, item, header, item. An unparseable timeStr falls back to the current
     * time for grouping.
     */
    private fun sort(res: List<NoteListItem>, needAddNoMore: Boolean): List<NoteListItem> {
        val arrayList = ArrayList<NoteListItem>()


        res.forEach {
            it.itemType = 1
            //第一条时或者切换了月份就要新增一个时间栏目
            val date = DateUtils.dashDateFormat().parse(it.timeStr) ?: Date()
            val yearMonthStr = DateUtils.chineseYearMonthFormat().format(date.time)
            if (yearMonthStr != lastDayStr) {
                lastDayStr = yearMonthStr
                arrayList.add(NoteListItem(time = it.time, timeStr = it.timeStr, itemType = 0))
                arrayList.add(it)
            } else {
                arrayList.add(it)
            }

        }

        // The footer row uses itemType 2, which the linker maps to NoMoreRecordBinder.
        if (needAddNoMore) {
            arrayList.add(NoteListItem(time = "", timeStr = "", itemType = 2))
        }

        return arrayList
    }

    fun clear() {
        mItems.clear()
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Requests page currentPage with a page size of 20 and advances currentPage only after a
     * successful response. A failed call leaves currentPage unchanged, so the next load-more asks
     * for the same page again.
     */
    fun getNoteRecord() {
        if (currentPage == 1) {
            mStateView?.showLoading()
        }

        val params = if (keyText.isEmpty()) {
            mapOf(
                "pageIndex" to currentPage.toString(),
                "pageSize" to 20.toString(),
                "bookId" to bookId.toString(),
                "type" to type.toString()
            )
        } else {
            mapOf(
                "pageIndex" to currentPage.toString(),
                "pageSize" to 20.toString(),
                "title" to keyText
            )
        }

        // On a thrown error, the first page only restores the content view, while later pages end
        // the load-more spinner as failed.
        val exception = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            if (currentPage > 1) {
                refreshLayout?.finishLoadMore(false)
            } else {
                mStateView?.showContent()
            }
        }
        // Without an AppCompatActivity context nothing is requested, even though page 1 may
        // already be showing the loading state.
        val activity = context as? AppCompatActivity ?: return
        activity.launchWithLifecycle(exception) {
            val resp: BaseResp<List<NoteListItem>> = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getNoteMainData(params)
            }
            if (resp.isSuccessful) {

                if (resp.data.isNullOrEmpty()) {
                    if (currentPage == 1) {
                        mItems.clear()
                        mAdapter.notifyDataSetChanged()
                        showEmpty()
                    } else {
                        setNoMoreData()
                    }
                } else {
                    var needAddNoMore = false
                    if (currentPage == 1) {
                        mItems.clear()
                    }
                    mStateView?.showContent()
                    // A page shorter than 20 is treated as the last page. For example, 45 records
                    // arrive as 20, 20 and 5, and the third page gets the footer.
                    if (resp.data!!.size < 20) {
                        needAddNoMore = true
                        if (currentPage > 1) {
                            refreshLayout?.finishLoadMoreWithNoMoreData()
                        } else {
                            // The first page was not started by a load-more gesture, so instead of
                            // finishing one this only marks that no more data exists.
                            refreshLayout?.setNoMoreData(true)
                        }
                    } else {
                        if (currentPage > 1) {
                            refreshLayout?.finishLoadMore(true)
                        }
                    }

                    // lastDayStr is shared with the earlier pages, so headers continue correctly
                    // from the previous page's last month.
                    val mRes = sort(resp.data!!, needAddNoMore)

                    mItems.addAll(mRes)
                    if (currentPage == 1) {
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // The inserted range starts at the list size before mRes was added.
                        mAdapter.notifyItemRangeInserted(mItems.size - mRes.size, mRes.size)
                    }
                }
                currentPage++

            } else {
                ToastHelper.showLongToast(resp.msg)
                if (currentPage > 1) {
                    refreshLayout?.finishLoadMore(false)
                } else {
                    mStateView?.showContent()
                }
            }

        }

    }


    /**
     * Resetting lastDayStr makes the first item of the new first page always get a header;
     * resetNoMoreData re-enables load-more after an earlier last page.
     */
    fun reGetRecord() {
        currentPage = 1
        lastDayStr = ""
        emptyView?.showView()
        refreshLayout?.resetNoMoreData()
        getNoteRecord()
    }

}
