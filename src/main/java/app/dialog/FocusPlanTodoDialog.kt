package app.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.FocusAddTodoActivity
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.event.board.DismissTodoStatusEvent
import com.solnevik.schedule.beans.event.partner.SyncHomeTodoEvent
import com.solnevik.schedule.databinding.DialogFocusPlanTodoLayoutBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.calendar.store.TodoManager
import app.format.DimenUtils
import app.push.EventLogger
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import app.schedule.adapter.FocusTodoBinder
import app.dialog.BaseDialog
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class FocusPlanTodoDialog(
    val activity: NiceActivity<*>,
    val todoData: List<TodoEntity>,
    private val todoStudyCallback: (todo: TodoEntity) -> Unit
) : BaseDialog(activity) {

    /**
     * Backing list shared with the adapter. It is changed in place by initView, completeTodo and
     * updateTodos, and each change needs a notify call to appear.
     */
    val items = mutableListOf<TodoEntity>()


    /**
     * The adapter wraps this same list instance, so in-place edits to items are what it renders.
     */
    private val adapter = MultiTypeAdapter(items)

    private val bindingDelegate =
        ViewBindingDelegate(DialogFocusPlanTodoLayoutBinding::class.java)

    /**
     * Resolved through the delegate on first access, which is setContentView(binding.root) in
     * onCreate.
     */
    private val binding: DialogFocusPlanTodoLayoutBinding by bindingDelegate

    override fun getWidth(): Int {
        // The dialog spans the window width.
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * With full height, rootFrame covers the whole window, so a tap anywhere outside contentLayout
     * reaches its dismiss listener.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView(savedInstanceState: Bundle?) {
        items.clear()
        items.addAll(todoData)
        binding.contentLayout.background = GradientDrawable().apply {
            setColor(
                ColorStateList.valueOf(
                    Color.parseColor(
                        "#ECF8FE"
                    )
                )
            )
            // Radii are four (x, y) pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top corners are rounded by 16dp.
            cornerRadii = floatArrayOf(
                DimenUtils.dpToPx(16).toFloat(),
                DimenUtils.dpToPx(16).toFloat(),
                DimenUtils.dpToPx(16).toFloat(),
                DimenUtils.dpToPx(16).toFloat(),
                0f, 0f, 0f, 0f
            )
        }

        //点击阴影区域关闭弹窗
        binding.rootFrame.setClickDebounced {
            dismiss()
        }
        //点击弹窗内容不处理
        binding.contentLayout.setClickDebounced { }

        setupList()
    }


    /**
     * 待办收起通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun todoStatus(event: DismissTodoStatusEvent) {
        // Nothing closes at event time; the handler only arms the completion container so that a
        // later tap on it dismisses the dialog.
        binding.todoCompleteContainer.setClickDebounced {
            dismiss()
        }
    }


    private fun setupList() {

        val todoBinder = FocusTodoBinder(
            { todo, position ->
                todoStudyCallback.invoke(todo)
                dismiss()
            }, { todo, position ->
                EventLogger.instance.logUiClick("待办-勾选完成", "待办日历")
                completeTodo(todo, position, false)
            },
            { todo, position ->
                todoStudyCallback.invoke(todo)
                dismiss()
            }
        )
        adapter.run {
            register(TodoEntity::class.java, todoBinder)
        }
        binding.run {
            list.setAdapter(adapter)
            // A transparent highlight stops the clickable span from drawing a colored background
            // when tapped.
            emptyText.highlightColor = Color.TRANSPARENT

            SpanUtils.with(emptyText)
                .append("赶紧")
                .appendSpace(DimenUtils.dpToPx(2))
                .appendImage(R.drawable.icon_add_todo, 2)
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        EventLogger.instance.logUiClick("专注计划页-待办日历-添加按钮点击")
                        FocusAddTodoActivity.start(activity)
                    }
                })
                .appendSpace(DimenUtils.dpToPx(2))
                .append("你的今日学习计划吧！")
                .create()
        }

        updateEmptyState()

    }


    private fun completeTodo(todo: TodoEntity, position: Int, isChecked: Boolean) {
        TodoManager.instance.completeTodo(
            todo,
            position,
            isChecked,
            {
                ToastHelper.instance.showLongToast("请先完成自习")
                EventLogger.instance.logUiClick("待办日历-请先完成自习toast")
                todoStudyCallback.invoke(todo)
                dismiss()
            },
            { bindPosition: Int, result: TodoEntity, doneId: Int ->
                SyncHomeTodoEvent().postEvent()
                if (result.isDone) {
                    EventLogger.instance.classroomName = "待办日历"
                    PartnerTodoHelper.addCompleteButton(binding.todoCompleteContainer, result, doneId)
                }
                if (bindPosition >= 0 && (adapter.items.size > bindPosition)) {
                    items[bindPosition].isDone = result.isDone
                    // moveTodo may move the entry to a new place based on its done state, which is
                    // why a full dataset refresh follows instead of a single-item change.
                    TodoManager.instance.moveTodo(
                        items,
                        bindPosition,
                        items[bindPosition].isDone
                    )
                    adapter.notifyDataSetChanged()
                }
            }
        )
    }

    private fun updateEmptyState() {
        // Logs a different launch label for the empty and non-empty states each time it runs,
        // including on every updateTodos call.
        if (adapter.items.isEmpty()) {
            EventLogger.instance.logUiLaunch("专注计划页-待办日历弹窗", "空白弹窗")
            binding.emptyGroup.showView()
        } else {
            binding.emptyGroup.hideView()
            EventLogger.instance.logUiLaunch("专注计划页-待办日历弹窗", "含待办弹窗")
        }

    }

    override fun dismiss() {
        super.dismiss()
        // Checked because registration happens only in show. A dialog dismissed without being
        // shown was never registered.
        if (EventBus.getDefault().isRegistered(this@FocusPlanTodoDialog)) {
            EventBus.getDefault().unregister(this@FocusPlanTodoDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window setup runs before the content is set, and initView runs after, because initView
        // needs the inflated views.
        initWindow(savedInstanceState)

        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun show() {
        super.show()
        // EventBus throws if the same subscriber registers twice, so repeated show calls check
        // first.
        if (EventBus.getDefault().isRegistered(this@FocusPlanTodoDialog)) {
        } else {
            EventBus.getDefault().register(this@FocusPlanTodoDialog)
        }
    }

    fun updateTodos(todo: List<TodoEntity>) {
        if (!isShowing) {
            show()
        }
        items.clear()
        items.addAll(todo)
        // Reassigns the same list instance, so the adapter and items stay one list.
        adapter.items = items
        adapter.notifyDataSetChanged()
        updateEmptyState()
    }
}
