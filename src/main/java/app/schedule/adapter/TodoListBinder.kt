package app.schedule.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import app.push.DateUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ItemTodoListItemBinderBinding
import t.ext.hideView
import t.ext.invisibleView
import t.ext.setClickDebounced
import t.ext.showView
import java.util.Date
import ui.binding.BaseBindingAdapter

@Deprecated("292废弃")
class TodoListBinder(
    private val itemClick: (item: TodoEntity, position: Int) -> Unit,
    private var deleteClick: (item: TodoEntity, position: Int) -> Unit,
    private var completeClick: (item: TodoEntity, position: Int) -> Unit,
    private var studyClick: (item: TodoEntity, position: Int) -> Unit
) : BaseBindingAdapter<TodoEntity, ItemTodoListItemBinderBinding>() {
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: BindingViewHolder<ItemTodoListItemBinderBinding>, item: TodoEntity) {
        holder.binding.swipeLayout.setSwipeEnable(swipeEnabled)
        holder.binding.tvContent.text = item.name
        holder.binding.vColorTag.setBackgroundColor(
            Color.parseColor(item.color.let { if (it.isNullOrEmpty()) "#FFFAC4" else it })
        )
        // The public badge needs both buddyViewStatus 1 and swiping enabled.
        if (item.buddyViewStatus == 1 && swipeEnabled) {
            holder.binding.publicTodoImage.showView()
        } else {
            holder.binding.publicTodoImage.hideView()
        }

        if (item.isDone) {
            holder.itemView.alpha = 0.7f
            holder.binding.tvContent.setTextColor(Color.parseColor("#9032323E"))
            holder.binding.tvInfo.setTextColor(Color.parseColor("#9032323E"))
            holder.binding.ivCheck.setImageResource(R.drawable.ic_todo_finished)
            holder.binding.tvContent.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            holder.binding.tvInfo.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            holder.itemView.alpha = 1f
            holder.binding.tvContent.setTextColor(Color.parseColor("#32323E"))
            holder.binding.tvInfo.setTextColor(Color.parseColor("#32323E"))
            holder.binding.ivCheck.setImageResource(R.drawable.ic_todo_unfinish)
            holder.binding.tvContent.paint.flags = Paint.ANTI_ALIAS_FLAG
            holder.binding.tvInfo.paint.flags = Paint.ANTI_ALIAS_FLAG
        }
        var infoText = when (item.repeatType) {
            1 -> {
                "每日待办"
            }

            2 -> {
                "工作日待办"
            }

            3 -> {
                "周末待办"
            }

            4 -> {
                // The repeat string is read by index, with 0 as Sunday through 6 as Saturday. Each
                // '1' overwrites result, so the last selected day wins: "0100010" gives index 5,
                // 每周星期五. A '1' past index 6 sets result to empty, and a string with no '1' leaves
                // it empty.
                val charArray = item.repeat.toCharArray()
                var result = ""
                // 取最后一个被选中的星期
                charArray.forEachIndexed { index, char ->
                    if (char == '1') {
                        result = when (index) {
                            0 -> {
                                "每周星期日"
                            }

                            1 -> {
                                "每周星期一"
                            }

                            2 -> {
                                "每周星期二"
                            }

                            3 -> {
                                "每周星期三"
                            }

                            4 -> {
                                "每周星期四"
                            }

                            5 -> {
                                "每周星期五"
                            }

                            6 -> {
                                "每周星期六"
                            }

                            else -> {
                                ""
                            }
                        }
                    }
                }

                result
            }

            else -> {
                "普通待办"
            }
        }
        if (item.notifyTime > 0) {
            val date = Date()
            // notifyTime is multiplied by 1000 into milliseconds, then formatted as hour and
            // minute and appended after a space.
            date.time = item.notifyTime * 1000
            infoText += " ${DateUtils.hourMinuteFormat().format(date)}"
        }
        // timeLimit / 60 truncates, so a timeLimit of 90 shows 自习1分钟. infoText is empty only when
        // a weekly rule selects no day and there is no reminder.
        if (item.type == 1) {
            holder.binding.ivStudy.showView()
            if (infoText.isEmpty()) {
                holder.binding.tvInfo.text = "自习${item.timeLimit / 60}分钟"
            } else {
                holder.binding.tvInfo.text = "$infoText 自习${item.timeLimit / 60}分钟"
            }
        } else {
            holder.binding.ivStudy.invisibleView()
            if (infoText.isEmpty()) {
                holder.binding.tvInfo.text = "普通待办"
            } else {
                holder.binding.tvInfo.text = infoText
            }
        }

        // Unlike the other taps in this row, this listener is not debounced.
        holder.binding.vSelected.setOnClickListener { itemClick.invoke(item, holder.adapterPosition) }

        holder.binding.tvDeleteTodo.setClickDebounced {
            deleteClick.invoke(item, holder.adapterPosition)
        }
        // Tapping the colour tag and tapping the check icon both go to completeClick.
        holder.binding.vColorTag.setClickDebounced {
            completeClick.invoke(item, holder.adapterPosition)
        }
        holder.binding.ivStudy.setClickDebounced {
            studyClick.invoke(item, holder.adapterPosition)
        }
        holder.binding.ivCheck.setClickDebounced {
            completeClick.invoke(item, holder.adapterPosition)
        }

    }

    /**
     * 是否可侧滑
     */
    var swipeEnabled = true

}
