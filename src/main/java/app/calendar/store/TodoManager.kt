package app.calendar.store

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.format.launchInScope
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.Analytics
import app.push.ToastHelper
import app.push.WidgetUpdater
import com.google.gson.Gson
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.StudyRoomActivity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.req.HandleTodoReq
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.helpers.room.DataBaseHelper
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext

class TodoManager private constructor() {
    companion object {
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            TodoManager()
        }
    }

    // Deep-copies a list through Java serialization.
    private fun <T> deepCopy(src: List<T>): List<T> {
        val byteOut = ByteArrayOutputStream()
        val objOut = ObjectOutputStream(byteOut)
        objOut.writeObject(src)

        val byteIn = ByteArrayInputStream(byteOut.toByteArray())
        val objIn = ObjectInputStream(byteIn)
        @Suppress("UNCHECKED_CAST")
        return objIn.readObject() as MutableList<T>
    }

    // Moves the item at pos to its place after its done state changed and returns its new index.
    fun moveTodo(mData: MutableList<TodoEntity>, pos: Int, isDone: Boolean): Int {
        // position records the last index the item was swapped into and is returned, while index
        // walks the item step by step; with no swap the original pos comes back.
        var position = pos
        var index = pos
        // A reopened item bubbles upward past every done item and past open items created earlier,
        // so newer open items sit higher; e.g. [open t=5, done, reopened t=9] at pos 2 moves to
        // index 0 and returns 0.
        if (!isDone) {
            while (index >= 1) {
                val preIndex = index - 1
                val size = mData.size
                if (preIndex >= 0 && size > preIndex) {
                    if (mData[preIndex].isDone) {
                        Collections.swap(mData, index, preIndex)
                    } else if ((mData[index].createTime ?: 0L) <= (mData[preIndex].createTime ?: 0L)) {
                        break
                    } else {
                        Collections.swap(mData, index, preIndex)
                    }
                    position = preIndex
                }
                index--
            }
        } else {
            // A completed item sinks past the open items below it and stops just above the first
            // done item or at the end; e.g. [A open, B now done, C open, D done] at pos 1 swaps
            // with C and returns 2.
            val lastIndex = mData.size - 1
            while (index < lastIndex) {
                val nextIndex = index + 1
                val size = mData.size
                if (nextIndex >= 0 && size > nextIndex) {
                    if (mData[nextIndex].isDone) break
                    Collections.swap(mData, index, nextIndex)
                    position = nextIndex
                }
                index = nextIndex
            }
        }
        saveItems(mData)
        return position
    }

    fun completeTodo(
        todoEntity: TodoEntity,
        pos: Int,
        forceDone: Boolean = false,
        goStudy: () -> Unit,
        onResult: (Int, TodoEntity, Int) -> Unit,
        oneError: ((BaseResp<Int>?) -> Unit)? = null,
        doneTime: Long = System.currentTimeMillis() / 1000
    ) {
        // GlobalScope keeps the request alive independent of any screen; an exception thrown by
        // the network call goes to CompleteExceptionHandler, which toasts and calls
        // oneError(null).
        launchInScope(
            scope = GlobalScope,
            exceptionHandler = CompleteExceptionHandler(oneError)
        ) {
            if (!todoEntity.isDone) {
                val result = withContext(Dispatchers.IO) {
                    ApiManager.apiService.markTodoDone(
                        HandleTodoReq(
                            id = todoEntity.id,
                            doneTime = doneTime,
                            forceDone = forceDone
                        )
                    )
                }
                // The reply is handled on the main looper, so callbacks, toasts and the entity
                // change run on the main thread.
                Handler(Looper.getMainLooper()).post {
                    if (!result.isSuccessful()) {
                        oneError?.invoke(result)
                        // oneError has already received the failed response; a reply asking the
                        // user to study runs goStudy instead of showing the server message.
                        if (result.todoGoStudy()) {
                            goStudy.invoke()
                        } else {
                            ToastHelper.showLongToast(result.msg)
                        }
                        return@post
                    }
                    // The entity flips only after success; its local doneTime comes from the clock
                    // at this moment, not from the doneTime argument that was sent to the server.
                    todoEntity.isDone = !todoEntity.isDone
                    todoEntity.doneTime = (System.currentTimeMillis() / 1000).toInt()
                    // A null result.data is reported as -1, the same value the cancel path always
                    // passes.
                    onResult.invoke(pos, todoEntity, result.data ?: -1)
                }
            } else {
                val result = withContext(Dispatchers.IO) {
                    ApiManager.apiService.cancelTodo(
                        HandleTodoReq(
                            id = todoEntity.id,
                            doneTime = doneTime
                        )
                    )
                }
                Handler(Looper.getMainLooper()).post {
                    if (!result.isSuccessful()) {
                        ToastHelper.showLongToast(result.msg)
                        // Unlike the done path, a failed cancel hands oneError null rather than
                        // the response.
                        oneError?.invoke(null)
                        return@post
                    }
                    todoEntity.isDone = !todoEntity.isDone
                    todoEntity.doneTime = 0
                    onResult.invoke(pos, todoEntity, -1)
                }
            }
        }
    }

    fun syncCalendarEvents(context: Context) {
        AppPrefs.todoSort = ""
        val isCalendarOpen = AppPrefs.isCalendarOpen
        DataBaseHelper.instance.loadTodosForWeek { todoList ->
            todoList?.forEach {
                val id = it.id
                CalendarManager.deleteEvent(context, id, isCalendarOpen)
            }
        }
    }

    private val colors = listOf(
        "#D1D3FF",
        "#FFFAC4",
        "#CAEAEF",
        "#BAD3FF",
        "#DCF1DE"
    )

    fun randomColor(): String {
        // Math.random() * 100 truncates to 0..99 and % 5 picks an index 0..4, e.g. 0.437 → 43 →
        // index 3; each index gets 20 of the 100 values.
        return colors[(Math.random() * 100).toInt() % 5]
    }

    // repeat holds one '1'/'0' flag per weekday, indexed by DAY_OF_WEEK - 1.
    private fun isRepeatToday(repeat: String?): Boolean {
        if (repeat.isNullOrEmpty()) return false
        val calendar: Calendar = Calendar.getInstance()
        val date = calendar.get(Calendar.DAY_OF_WEEK)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the pattern needs seven
        // characters; e.g. "0100000" on a Monday reads index 1 and returns true.
        return repeat[date - 1].toString() == "1"
    }

    private val cachedItems: MutableList<TodoEntity> = mutableListOf()
    private val completedItems: MutableList<TodoEntity> = mutableListOf()
    private val pendingItems: MutableList<TodoEntity> = mutableListOf()

    fun loadTodayTodos(onResult: (List<TodoEntity>) -> Unit) {
        // Passes the callback unchanged to the database's month-range load.
        DataBaseHelper.instance.loadTodosForMonth(onResult)
    }

    fun loadAllTodos(onResult: (List<TodoEntity>) -> Unit) {
        DataBaseHelper.instance.loadTodosForYear(onResult)
    }

    fun quickStudyTodo(
        fragmentActivity: FragmentActivity,
        todoEntity: TodoEntity,
        fromType: Int,
        showLoading: (Boolean) -> Unit
    ) {
        // The study source is stored in prefs before the request starts.
        AppPrefs.studyFrom = "待办"
        showLoading(true)
        // If the request throws, LoadingExceptionHandler hides the loading indicator; otherwise
        // the callback below does.
        SceneDataHelper.instance.quickStudy(
            fragmentActivity,
            LoadingExceptionHandler(showLoading)
        ) {
            showLoading(false)
            if (it.isSuccessful()) {
                // A successful reply with null data hides the loader and does nothing else, with
                // no toast.
                it.data?.apply {
                    Analytics.mainTitle = "待办去自习"
                    StudyRoomActivity.startStudy(
                        fragmentActivity,
                        floorId,
                        roomId,
                        number = 1,
                        mode = 1,
                        studyText = todoEntity.name,
                        studyTime = todoEntity.timeLimit / 60,
                        fromType = fromType
                    )
                    fragmentActivity.overridePendingTransition(R.anim.fade_scale_anim_in, 0)
                }
            } else {
                ToastHelper.showLongToast(it.msg)
            }
        }
    }

    // Marks repeating todos that are due today but were completed on another day as open again.
    fun resetRepeatedTodos() {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        // Both today and each doneTime are formatted by the same formatter in the default time
        // zone, so only calendar days are compared.
        val today = sdf.format(java.util.Date())
        // Starts from the existing order, which is saved without a trailing comma, so a stored
        // order gets one back first; each reset id is then appended as "id,".
        val sorts = StringBuffer(AppPrefs.todoSort).apply { if (isNotEmpty()) append(",") }
        var hasChange = false
        DataBaseHelper.instance.loadTodosAll { todoList ->
            todoList?.forEach { todoEntity ->
                val isRepeat = isRepeatToday(todoEntity.repeat)
                // An entity with doneTime 0 is also reopened when its pattern marks today, since
                // that timestamp never formats to the current day.
                if (
                    sdf.format(
                        Date(todoEntity.doneTime * 1000L)
                    ) != today && isRepeat
                ) {
                    todoEntity.isDone = false
                    todoEntity.doneTime = 0
                    sorts.append("${todoEntity.id},")
                    hasChange = true
                    // Each reset entity is written back one by one; the empty callback ignores the
                    // write's completion.
                    DataBaseHelper.instance.insertTodoLegacy(todoEntity) {}
                }
            }
            if (hasChange) {
                // Drops the trailing comma, e.g. stored "3,5" becomes "3,5," then "3,5,7," and is
                // saved as "3,5,7"; with nothing reset, the stored order is left as it was.
                val todoIds = sorts.substring(0, sorts.length - 1)
                AppPrefs.todoSort = todoIds
            }
        }
    }

    fun onItemsChanged(items: List<TodoEntity>) {

    }

    fun saveItems(list: List<TodoEntity>) {
        saveTopTodos(list)
    }

    // Stores up to 8 open todos for the widget and refreshes it.
    fun saveTopTodos(items: List<TodoEntity>) {
        val allItems: MutableList<TodoEntity> = items.filter {
            !it.isDone
        }.toMutableList()

        val saveSort = if (allItems.size < 8) {
            allItems
        } else {
            allItems.subList(0, 8)
        }
        // The snapshot is stored as JSON before the widgets are asked to refresh.
        AppPrefs.todoWidget = Gson().toJson(saveSort)
        WidgetUpdater.updateTodoWidgets()
    }
}
