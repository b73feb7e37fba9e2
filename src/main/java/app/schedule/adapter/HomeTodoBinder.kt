package app.schedule.adapter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.TodoListActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.HomeV227BeanImpl
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ItemHomeTodoLayoutBinding
import com.solnevik.schedule.widgets.HomeTodoItemDivider
import app.push.EventLogger
import app.push.EventTracker
import app.push.SplashGate
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter

class HomeTodoBinder(val context: Context) : BaseBindingAdapter<HomeV227BeanImpl, ItemHomeTodoLayoutBinding>() {

    /**
     * Created once per binder and reused by every bound card, so each bind replaces its items
     * instead of building a new adapter.
     */
    private val todoListAdapter: MultiTypeAdapter =  MultiTypeAdapter().apply {
        register(TodoEntity::class.java, TodoAdapter(context){
            padTodoData()
        })
    }

    private fun padTodoData() {
        if(adapterItems.size>1){
            (adapterItems[1] as HomeV227BeanImpl).apply {
                val list = ArrayList<TodoEntity>(todoData ?: ArrayList<TodoEntity>())
                if (list.size > 5) {
                    todoData = list.subList(0, 5)
                } else {
                    val addCount = 5 - list.size
                    for (i in 0 until addCount) {
                        list.add(TodoEntity())
                    }
                    todoData = list
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemHomeTodoLayoutBinding>, item: HomeV227BeanImpl) {
        holder.binding.goTodoList.setClickDebounced {
            SplashGate.runIfLoggedIn(context) {
                EventTracker.instance.reportFirstDaibanCk()
                EventLogger.instance.logUiLaunch("待办", "看板")
                TodoListActivity.start(context)
            }
        }
        holder.binding.toAdToDoImage.setClickDebounced {
            SplashGate.runIfLoggedIn(context) {
                EventTracker.instance.reportFirstDaibanCk()
                EventLogger.instance.logUiLaunch("待办", "看板")
                TodoListActivity.start(context)
            }
        }
        holder.binding.todoList.apply {
            adapter = this@HomeTodoBinder.todoListAdapter
            layoutManager = LinearLayoutManager(this@HomeTodoBinder.context)
            // Without this guard, another divider would stack up each time the card is rebound.
            if (itemDecorationCount == 0) {
                addItemDecoration(HomeTodoItemDivider())
            }
        }

        if (!item.todoData.isNullOrEmpty()) {
            // Keep exactly five rows: trim extra items or pad with empty entries
            if ((item.todoData?.size ?: 0) > 5) {
                item.todoData = item.todoData?.subList(0, 5) ?: ArrayList()
            } else {
                val addCount = 5 - (item.todoData?.size ?: 0)
                for (i in 0 until addCount) {
                    item.todoData?.add(TodoEntity())
                }
            }
            todoListAdapter.items = item.todoData ?: ArrayList<TodoEntity>()
            todoListAdapter.notifyDataSetChanged()

            // Rows with id 0 count as blanks; the empty-state image shows only when every row is
            // blank.
            var nSize = item.todoData?.filter { it.id != 0 }
            val cView = holder.binding.toAdToDoImage
            if (nSize.isNullOrEmpty()) {
                cView.showView()
            } else {
                cView.hideView()
            }
            return
        }
        todoListAdapter.items = ArrayList<TodoEntity>()
        todoListAdapter.notifyDataSetChanged()
    }

}
