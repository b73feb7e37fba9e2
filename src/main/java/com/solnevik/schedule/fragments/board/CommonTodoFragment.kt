package com.solnevik.schedule.fragments.board

import android.util.ArrayMap
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.schedule.adapter.TodoListItemBinder
import app.dialog.AlertCommonDialog
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import com.solnevik.schedule.helpers.CalendarHelper
import app.push.EventLogger
import app.push.EventTracker
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import app.calendar.store.CalendarManager
import app.calendar.store.TodoManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.TodoAddUpdateActivity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.event.OutRefreshHomeTodoEvent
import com.solnevik.schedule.beans.event.RefreshTodoListEvent
import com.solnevik.schedule.beans.req.HandleTodoReq
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.helpers.TodoCalendarRecordHelper
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class CommonTodoFragment<V : ViewBinding> : BoardImplFragment<V>() {
    private var calendarView: RecyclerView? = null
    private var backToTodayImg: ImageView? = null
    private var addBtn: ImageView? = null
    private var todoListView: RecyclerView? = null
    private var calendarHelper: TodoCalendarRecordHelper? = null
    private var todoCache = ArrayMap<String, MutableList<TodoEntity>>()
    /**
     * Stays true until the first loadTodoForDay. The date listener passes its negation as
     * needLoading, so the first day shown loads without the loading indicator and later selections
     * show it.
     */
    private var isInitialLoad = true
    /**
     * Backing list of the adapter. Every change to it is followed by a notify call, or the
     * RecyclerView falls out of sync.
     */
    val todoItems = mutableListOf<TodoEntity>()
    private val adapter = MultiTypeAdapter(todoItems)
    
    abstract fun getType(): Int

    override fun init() {
        EventBus.getDefault().register(this)
    }

    private fun bindViews() {
        val root = binding.root
        calendarView = root.findViewById(R.id.calendar)
        backToTodayImg = root.findViewById(R.id.combackTodayImg)
        addBtn = root.findViewById(R.id.iv_add)
        todoListView = root.findViewById(R.id.rv_todo_list)
    }

    abstract fun getTodoSource():Int

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshHomeTodoEvent(event: RefreshTodoListEvent) {
        // The whole cache is dropped, not just the event's day, so every day is refetched after a
        // refresh. If event.time does not parse, the calendar falls back to today.
        todoCache.clear()
        val date = try {
            CalendarHelper.df_yyyy_MM_dd.parse(event.time)
        } catch (e: Exception) {
            Date()
        }
        val calendar = CalendarHelper.getCalendar()
        calendar.time = date
        calendarHelper?.resetToDate(calendar)
    }

    private fun setupAdapter() {
        adapter.register(
            TodoEntity::class.java,
            TodoListItemBinder(
                itemClick = { item, pos ->
                    if (!isBeforeToday()) {
                        EventLogger.instance.todoTitle = if (getType() == TODO_TYPE) "待办" else "看板快捷入口"
                        TodoAddUpdateActivity.startEdit(requireActivity(), item)
                    }
                },
                deleteClick = { item, pos ->
                    EventLogger.instance.logTodolistOp("删除", item.type == 1, null, null, null, null)
                    confirmDeleteTodo(item, pos)
                },
                completeClick = { item, pos ->
                    showLoading()
                    EventLogger.instance.logUiClick(
                        "待办-勾选完成",
                        if (getType() == BOARD_TYPE) "看板Tab" else "待办主页"
                    )
                    completeOrCancelTodo(item, pos, false)
                },
                studyClick = { item, pos ->
                    val today = CalendarHelper.df_yyyy_MM_dd.format(Date())
                    val currentSelectedDate = calendarHelper?.selectDayStamp?.let {
                        Date().apply { time = it }
                    } ?: Date()
                    val selectedDateStr = CalendarHelper.df_yyyy_MM_dd.format(currentSelectedDate)

                    if (today == selectedDateStr) {
                        EventLogger.instance.logUiClick("待办-去自习", if (getType() == BOARD_TYPE) "看板Tab" else "待办主页")
                        TodoManager.instance.quickStudyTodo(requireActivity(), item, getTodoSource(), {
                            // quickStudyTodo reports busy state through this callback, which maps
                            // true and false to showing and hiding the loading indicator.
                            if (it) showLoading() else dismissLoading()
                        })
                    }
                }
            )
        )
        todoListView?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        todoListView?.adapter = adapter
    }

    private fun completeOrCancelTodo(
        item: TodoEntity,
        pos: Int,
        forceDone: Boolean
    ) {
        val instanceLazy: TodoManager = TodoManager.instance
        // The server takes the day in seconds, so a selected stamp of 1_700_000_000_123 ms becomes
        // 1_700_000_000.
        val dayStamp = (calendarHelper?.selectDayStamp ?: System.currentTimeMillis()) / 1000
        val onTimeNotReached: ()->Unit = {dismissLoading();showTipsDialog(item, pos)}
        val onSuccess: (  Int, TodoEntity, Int )->Unit = { index,  newItem, adapterPos ->
            dismissLoading()
            OutRefreshHomeTodoEvent().postEvent()

            if (newItem.isDone == true) {
                EventLogger.instance.classroomName = if (getType() == BOARD_TYPE) "看板" else "待办"
                PartnerTodoHelper.showCompleteButton(requireActivity(), newItem, adapterPos)
            }

            if (index >= 0 && todoItems.size > index) {
                todoItems[index].isDone = newItem.isDone
                // moveTodo repositions the row according to its new done state. Because several
                // rows can shift, the whole list is re-notified below.
                TodoManager.instance.moveTodo(todoItems, index, todoItems[index].isDone)
                getTodayTodos()?.let {
                    // The cached copy for the selected day is refilled only when it already holds
                    // items, so the cache matches the reordered list on the next cache hit.
                    if (it.isNotEmpty()) {
                        it.clear()
                        it.addAll(todoItems.toList())
                    }
                }
                adapter.notifyDataSetChanged()
            }
        }
        val onError: (BaseResp<Int>?) -> Unit = { dismissLoading() }

        instanceLazy.completeTodo(item, pos, forceDone, onTimeNotReached, onSuccess, onError, dayStamp)
    }

    /**
     * Looks up the cache entry for the calendar's selected day, which need not be today. It
     * returns null when the cache is empty or that day was never cached.
     */
    private fun getTodayTodos(): MutableList<TodoEntity>? {
        val calendar = Date().apply { time = calendarHelper?.selectDayStamp ?: System.currentTimeMillis() }
        if (todoCache.isEmpty()) {
            return null
        }
        return todoCache[CalendarHelper.df_yyyy_MM_dd.format(calendar)]
    }

    private fun deleteTodo(itemBean: TodoEntity, pos: Int) {
        // Any exception thrown in the coroutine, network failures included, is shown as a long
        // toast instead of crashing.
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ToastHelper.instance.showLongToast(e.message)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().deleteTodo(
                    HandleTodoReq(itemBean.id)
                )
            }
            if (resp.isSuccessful()) {
                // On success the whole cache is cleared, and the matching calendar entry is
                // removed through CalendarManager.
                todoCache.clear()
                CalendarManager.deleteEvent(requireActivity(), itemBean.id)
                // The row is looked up again by id, since the list may have been reloaded meanwhile.
                val index = todoItems.indexOfFirst { it.id == itemBean.id }
                if (index >= 0) todoItems.removeAt(index)
                OutRefreshHomeTodoEvent().postEvent()
                // notifyItemRemoved runs only when the row was found; a missing id leaves the
                // adapter untouched apart from the empty-state check.
                if (index >= 0) adapter.notifyItemRemoved(index)

                updateEmptyState()
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    private fun confirmDeleteTodo(todoEntity: TodoEntity, pos: Int) {
        val activity = requireActivity()
        // Deletion runs only from the positive button. The negative button passes null and just
        // closes the dialog.
        AlertCommonDialog(
            activity,
            "确定要删除这条待办吗？",
            "删除",
            "取消",
            {
                deleteTodo(todoEntity, pos)
            },
            null
        ).show()
    }

    private fun updateEmptyState() {
        if (adapter.itemCount == 0) {
            showEmptyView()
        } else {
            showTodoListView()
        }
    }

    abstract fun showEmptyView()

    abstract fun showTodoListView()

    /**
     * Compares midnight of the selected day with midnight of today. A selection at 23:59 yesterday
     * formats to yesterday, and its midnight is before today's, so the result is true. Any time
     * today gives false. If parsing fails, the fallback is the current moment, which is not before
     * today's midnight.
     */
    private fun isBeforeToday(): Boolean {
        val currentDate = Date().apply {
            time = calendarHelper?.selectDayStamp ?: System.currentTimeMillis()
        }
        val selectedDateStr = CalendarHelper.df_yyyy_MM_dd.format(currentDate)
        val todayDateStr = CalendarHelper.df_yyyy_MM_dd.format(Date())
        val dashDateWithTimeStrFormat = CalendarHelper.df_yyyy_MM_dd_HH_mm
        val selectedDate = dashDateWithTimeStrFormat.parse("$selectedDateStr 00:00") ?: Date()
        return selectedDate.before(dashDateWithTimeStrFormat.parse("$todayDateStr 00:00"))
    }

    /**
     * Compares day strings only, so any time within today's date counts as today.
     */
    private fun isToday(): Boolean {
        val currentDate = Date().apply {
            time = calendarHelper?.selectDayStamp ?: System.currentTimeMillis()
        }
        val selectedDateStr = CalendarHelper.df_yyyy_MM_dd.format(currentDate)
        val todayDateStr = CalendarHelper.df_yyyy_MM_dd.format(Date())
        return selectedDateStr == todayDateStr
    }

    /**
     * A cache hit renders at once and skips the network and the loading indicator. On a miss, the
     * day is fetched from getTodoByDay on the IO dispatcher and the result is handled back on the
     * calling scope.
     */
    private fun loadTodoForDay(day: String, needLoading: Boolean) {
        isInitialLoad = false
        val cachedTodos = todoCache[day]
        if (cachedTodos != null) {
            showTodoList(cachedTodos, needLoading)
            return
        }

        if (needLoading) showLoading()
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            // The error handler also hides the indicator, so a failed request does not leave
            // loading on screen.
            if (needLoading) dismissLoading()
        }) {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getTodoByDay(day, 0)
            }
            if (needLoading) {
                dismissLoading()
            }
            if (res.isSuccessful()) {
                // A null payload is treated as an empty day, and that empty list is cached too.
                val todos = res.data?.toMutableList() ?: mutableListOf()
                cacheDayTodos(day, todos)
                showTodoList(todos, needLoading)

                if (isToday()) {
                    TodoManager.instance.saveTopTodos(todos)
                }
            } else {
                ToastHelper.instance.showLongToast(res.msg)
            }
        }
    }

    private fun cacheDayTodos(day: String, todos: MutableList<TodoEntity>) {
        // Caps the cache at 500 days. Once full, new days are not stored and are refetched on
        // every selection.
        if (todoCache.size < 500) {
            todoCache[day] = todos
        }
    }

    private fun showTodoList(todos: MutableList<TodoEntity>, isFirst: Boolean) {
        todoItems.clear()
        todoItems.addAll(todos)
        adapter.notifyDataSetChanged()
        updateEmptyState()
        // loadData receives the same flag as needLoading, which is false on the very first load.
        loadData(isFirst)
    }

    abstract fun loadData(isNotFirstLoad: Boolean)

    fun postRefreshEvent() {
        // Builds the event from the selected day and calls the handler directly, without posting
        // it through EventBus.
        val calendar = Date().apply { time = calendarHelper?.selectDayStamp ?: System.currentTimeMillis() }
        val event = RefreshTodoListEvent(CalendarHelper.df_yyyy_MM_dd.format(calendar))
        refreshHomeTodoEvent(event)
    }

    private fun moveTodo(pos: Int, toPosition: Int) {
        if (pos < toPosition) {
            for (i in pos..toPosition - 1) {
                Collections.swap(todoItems, i, i + 1)
            }
        } else if (pos >= toPosition + 1) {
            for (i in pos downTo toPosition + 1) {
                Collections.swap(todoItems, i, i - 1)
            }
        }
        todoListView?.adapter?.notifyItemMoved(pos, toPosition)
        adapter.notifyItemChanged(0)
        adapter.notifyItemChanged(1)
        todoListView?.scrollToPosition(0)
        TodoManager.instance.saveItems(todoItems)
    }

    fun persistTodos() {
        TodoManager.instance.saveItems(todoItems)
    }

    override fun initView() {
        userVisibleHint = true
    }

    /**
     * The order matters. Views are bound before the adapter and the calendar helper need them, and
     * the date listener is assigned before the initial selectDate call so that selection is
     * handled.
     */
    override fun lazyLoad() {
        bindViews()
        setupAdapter()
        calendarView?.let {
            calendarHelper = TodoCalendarRecordHelper(it)
        }

        calendarHelper?.apply {
            dateSelectedListener = { dateStr, dayStr, dayStamp ->
                if (dayStr != CalendarHelper.df_yyyy_MM_dd.format(Date())) {
                    backToTodayImg?.showView()
                } else {
                    backToTodayImg?.hideView()
                }
                setCurrentTime(dayStamp)
                loadTodoForDay(dayStr, !isInitialLoad)
            }
        }

        binding
        setCurrentTime(System.currentTimeMillis())
        // The calendar helper is dereferenced with !!, so the layout must contain R.id.calendar.
        calendarHelper!!.selectDate(CalendarHelper.df_yyyy_MM_dd.format(Date()))
        backToTodayImg?.setClickDebounced {
            EventLogger.instance.logUiClick("待办-回到今天")
            calendarHelper?.resetToDate(CalendarHelper.getCalendar())
        }

        addBtn?.setClickDebounced {
            EventLogger.instance.logUiClick("待办-添加")
            EventTracker.instance.reportDaibanHomeAdd()
            val currentDate = Date().apply { time = calendarHelper?.selectDayStamp ?: System.currentTimeMillis() }
            EventLogger.instance.todoTitle = if (getType() == TODO_TYPE) "待办" else "看板快捷入口"
            val addTime = if (currentDate.before(Date())) System.currentTimeMillis() else calendarHelper?.selectDayStamp ?: System.currentTimeMillis()
            TodoAddUpdateActivity.startNew(requireActivity(), addTime)
        }
    }

    abstract fun setCurrentTime(selectDayStamp: Long)
    override fun initData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        TodoManager.instance.saveItems(todoItems)
    }

    internal fun showTipsDialog(item: TodoEntity, pos: Int) {
        val tabName = if (getType() == BOARD_TYPE) "看板" else "待办"
        EventLogger.instance.logUiLaunch("时长未达标弹窗", tabName)
        val activity = requireActivity()
        AlertCommonDialog(
            activity,
            "自习时长未达标，是否前往自习？",
            "前往自习",
            "勾选完成",
            sureClick = {
                EventLogger.instance.logUiClick("时长未达标弹窗-前往自习")
                TodoManager.instance
                    .quickStudyTodo(requireActivity(), item, getTodoSource()) {
                        if (it) showLoading() else dismissLoading()
                    }
            },
            cancelClick = {
                EventLogger.instance.logUiClick("时长未达标弹窗-勾选完成")
                completeOrCancelTodo(item, pos, true)
            }
        ).show()
    }

    companion object {
        /**
         * Values that getType returns; they only switch the log labels.
         */
        const val BOARD_TYPE = 0
        const val TODO_TYPE = 1
    }
}
