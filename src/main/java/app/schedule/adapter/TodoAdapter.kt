package app.schedule.adapter

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.calendar.store.TodoManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.PartnerTodoHelper
import app.push.SplashGate
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.TodoListActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ItemHomeTodoChildLayoutBinding
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

class TodoAdapter(
    val context: Context,
    private val refreshTodoList: () -> Unit
) : BaseBindingAdapter<TodoEntity, ItemHomeTodoChildLayoutBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemHomeTodoChildLayoutBinding>, item: TodoEntity) {
        val binding = holder.binding

        //去自习
        ViewUtils.setClickDebounced(binding.goStudyImage) {
            // Go-study needs a MainActivity for its loading callbacks, so with any other context
            // the tap does nothing.
            val main = context as? MainActivity ?: return@setClickDebounced
            SplashGate.runIfLoggedIn(main) {
                EventLogger.instance.logUiClick("待办-去自习","看板Tab")
                // The callback shows loading when closeApplication is true and dismisses it
                // otherwise.
                TodoManager.instance.quickStudyTodo(main, item, fromType = 1) { closeApplication ->
                    if (closeApplication) main.showLoading() else main.dismissLoading()
                }
            }
        }
        //todo item 点击回调
        ViewUtils.setClickDebounced(binding.rootSelf) {
            SplashGate.runIfLoggedIn(context) {
                EventTracker.instance.reportFirstDaibanCk()
                EventLogger.instance.logUiLaunch("待办","看板")
                TodoListActivity.startForResult(context) { refreshTodoList() }
            }
        }
        //todo 的完成按钮
        ViewUtils.setClickDebounced(binding.doneClickArea) {
            SplashGate.runIfLoggedIn(context) {
                EventLogger.instance.logUiClick("待办-勾选完成","看板Tab")
                (context as? MainActivity)?.showLoading()
                // The showLoading above is matched by dismissLoading in each of the three
                // callbacks. pos is read when the click fires, not at bind time, so it reflects
                // later list changes. It can be RecyclerView's NO_POSITION (-1) if the row has
                // been detached.
                TodoManager.instance.completeTodo(
                    todoEntity = item,
                    pos = holder.adapterPosition,
                    goStudy = {
                        (context as? MainActivity)?.dismissLoading()
                        val main = context as? MainActivity ?: return@completeTodo
                        TodoManager.instance.quickStudyTodo(main, item, fromType = 1) { closeApplication ->
                            if (closeApplication) main.showLoading() else main.dismissLoading()
                        }
                    },
                    onResult = { _, todoEntity, holderAdapterPosition ->
                        (context as? MainActivity)?.dismissLoading()
                        if (todoEntity.isDone) {
                            (context as? Activity)?.let {
                                EventLogger.instance.classroomName = "看板"
                                PartnerTodoHelper.showCompleteButton(it, todoEntity, holderAdapterPosition)
                            }
                        }
                        item.isDone = todoEntity.isDone
                        item.doneTime = todoEntity.doneTime
                        refreshTodoList()
                    },
                    oneError = {
                        (context as? MainActivity)?.dismissLoading()
                    }
                )
            }
        }
        val binding_ = binding
        binding_.contentTv.text = item.name
        binding_.checkBox.isChecked = item.isDone
        // Assigning flags replaces every paint flag. The not-done branch therefore sets anti-alias
        // alone, which clears a strike-through left by a recycled row.
        if (item.isDone) {
            binding_.contentTv.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or
                    Paint.ANTI_ALIAS_FLAG)
        } else {
            binding_.contentTv.paint.flags =
                Paint.ANTI_ALIAS_FLAG
        }

        // Rows whose id is 0 hide both the checkbox and the text with GONE.
        if (item.id != 0) {
            ViewUtils.showView(binding_.checkBox)
            ViewUtils.showView(binding_.contentTv)
        } else {
            ViewUtils.hideViewGone(binding_.checkBox)
            ViewUtils.hideViewGone(binding_.contentTv)
        }
        // mutate gives this row its own drawable state, so the color and alpha set here do not
        // leak into other views sharing the resource. A fresh drawable is made on each bind, so an
        // empty color falls back to the resource's own color rather than a previous row's.
        val drawable = ContextCompat.getDrawable(App.instance, R.drawable.bg_dynamic_bg)?.mutate() as GradientDrawable
        if (!item.color.isNullOrEmpty()) {
            drawable.setColor(ColorStateList.valueOf(Color.parseColor(item.color)))
        }
        // 0.6 × 255 = 153, about 60% opacity.
        drawable.alpha = (0.6f * 255).toInt()
        binding_.contentTv.setBackground(drawable)

        // Rows of type 1 get no go-study button.
        if (item.type == 1) {
            ViewUtils.hideView(binding.goStudyImage)
        } else {
            ViewUtils.showView(binding.goStudyImage)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemHomeTodoChildLayoutBinding> {
        val holder = super.onCreateViewHolder(inflater, parent)

        val binding = holder.binding
        // post waits until after layout, when the reference view has a measured width; reading it
        // directly here would give 0. The width is set once per holder, so rebinding does not
        // recompute it.
        binding.contentWidthReference.post {
            binding.contentTv.maxWidth = binding.contentWidthReference.width
        }

        return holder
    }

}
