package com.solnevik.schedule.fragments.board

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.event.FinishTodoStudyEvent
import com.solnevik.schedule.databinding.FragmentTodoListBinding
import com.solnevik.schedule.viewmodel.TodoListViewModel
import com.solnevik.schedule.widgets.itemDecoration.RecyclerViewItemDecoration
import java.util.Date
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.dialog.FocusSuccessDialog
import app.dialog.TodoShareDialog
import app.format.DimenUtils
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventTracker
import app.push.ToastHelper
import t.ext.gone
import t.ext.visible

class TodoListFragment : CommonTodoFragment<FragmentTodoListBinding>() {

    private var todoListViewModel: TodoListViewModel? = null

    companion object {
        fun newInstance(todo: TodoEntity? = null): TodoListFragment {
            val args = Bundle()
            if (todo != null)
                args.putSerializable("todo", todo)
            val fragment = TodoListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadData(isNotFirstLoad: Boolean) {
        // Later reloads skip this, so the tips dialog opens at most once per fragment from the
        // arguments.
        if (!isNotFirstLoad) {
            val todo = arguments?.getSerializable("todo") as? TodoEntity
            if (todo != null) {
                for (todoIndex in 0..todoItems.lastIndex) {
                    if (todoItems[todoIndex].id == todo.id) {
                        showTipsDialog(todoItems[todoIndex], todoIndex)
                        break
                    }
                }
            }
        }

    }

    override fun showTodoListView() {
        binding.emptyGroup.gone()
    }

    override fun setCurrentTime(currentTime: Long) {
        // currentTime is in epoch milliseconds and is formatted for the header text.
        val date = Date()
        date.time = currentTime
        binding.selectTimeText.text = DateUtils.chineseDateFormat().format(date)
    }

    override fun init() {
        super.init()
        // initListener reaches the view model through this property. If it is still null there,
        // the safe call skips attaching the observer.
        todoListViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(TodoListViewModel::class.java)
    }


    override fun showEmptyView() {
        binding.emptyGroup.visible()
    }

    override fun getTodoSource(): Int {
        return 2
    }

    override fun getType(): Int {
        return 1
    }

    override fun getBoardType(): Int {
        return 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishStudy(event: FinishTodoStudyEvent) {
        val data = event.studyStopResp
        // A null response shows no dialog, and a missing id becomes an empty study id.
        if (data != null) {
            FocusSuccessDialog(
                requireActivity(),
                data.actualSelfStudyTime,
                data.moreThan,
                data.selfStudyPaiNum,
                studyId = data.id ?: "",
                change = data.change,
                subjectName = data.content,
            ) {
            }.show()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.rvTodoList.addItemDecoration(
            RecyclerViewItemDecoration(
                DimenUtils.dpToPx(7),
                DimenUtils.dpToPx(30)
            )
        )
        // Only true starts sharing. False and null values are ignored.
        todoListViewModel?.todoLoading?.observe(this) { isGenerating ->
            when (isGenerating) {
                true -> {
                    AppPrefs.setToShare(false)
                    EventTracker.reportFirstDaibanShareCk()
                    // Only completed items are shared. With none, a toast is shown and the dialog
                    // is not opened.
                    val doneTodo = todoItems.filter { it.isDone }
                    if (doneTodo.isEmpty()) {
                        ToastHelper.showLongToast("今日没有完成的待办")
                        return@observe
                    }
                    TodoShareDialog(requireActivity(), doneTodo).show()
                }
                else -> {}
            }
        }
    }

}
