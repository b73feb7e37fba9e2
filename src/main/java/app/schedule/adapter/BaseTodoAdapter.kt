package app.schedule.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.push.DateUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.database.TodoEntity
import t.ext.ViewUtils
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter
import java.util.Date

abstract class BaseTodoAdapter<V : ViewBinding>(
    val itemClick: (TodoEntity, Int) -> Unit,
    private var completeClick: (TodoEntity, Int) -> Unit,
    private var studyClick: (TodoEntity, Int) -> Unit,
) : BaseBindingAdapter<TodoEntity, V>() {
    override fun onBindViewHolder(holder: BindingViewHolder<V>, item: TodoEntity) {
        val tvContent: TextView = holder.binding.root.findViewById<TextView>(R.id.tv_content)
        val vColorTag: View = holder.binding.root.findViewById<View>(R.id.v_color_tag)
        val publicTodoImage: View = holder.binding.root.findViewById<View>(R.id.publicTodoImage)
        val tvInfo: TextView = holder.binding.root.findViewById<TextView>(R.id.tv_info)
        val ivCheck: ImageView = holder.binding.root.findViewById<ImageView>(R.id.iv_check)
        val vSelected: View = holder.binding.root.findViewById<View>(R.id.v_selected)

        val ivStudyGroup: View = holder.binding.root.findViewById<View>(R.id.oneKeyStudyGroup)
        val studyTv: TextView = holder.binding.root.findViewById<TextView>(R.id.studyTv)
        // iv_study may be missing from a layout. The other lookups are assigned to non-null types,
        // so a layout lacking any of those ids fails at bind.
        val studyIv: ImageView? = holder.binding.root.findViewById<ImageView?>(R.id.iv_study)
        tvContent.text = item.name
        // Null or empty colors fall back to a fixed default; a string that Color.parseColor cannot
        // read throws.
        vColorTag.setBackgroundColor(
            Color.parseColor(
                item.color.takeIf { !it.isNullOrEmpty() } ?: "#FFFAC4"
            )
        )
        if (item.buddyViewStatus != 1) {
            ViewUtils.showView(publicTodoImage)
        } else {
            ViewUtils.hideView(publicTodoImage)
        }
        if (item.isDone) {
            holder.itemView.alpha = 0.7f
            tvContent.setTextColor(Color.parseColor("#9032323E"))
            tvInfo.setTextColor(Color.parseColor("#9032323E"))
            ivCheck.setImageResource(R.drawable.ic_todo_finished)
            // Flags are assigned outright rather than or-ed in, so the undone branch clears any
            // strike-through left by a recycled done row.
            tvContent.paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            tvInfo.paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        } else {
            holder.itemView.alpha = 1f
            tvContent.setTextColor(Color.parseColor("#32323E"))
            tvInfo.setTextColor(Color.parseColor("#32323E"))
            ivCheck.setImageResource(R.drawable.ic_todo_unfinish)
            tvContent.paint.flags = Paint.ANTI_ALIAS_FLAG
            tvInfo.paint.flags = Paint.ANTI_ALIAS_FLAG
        }
        var repeatTX = when (item.repeatType) {
            1 -> "每日待办"
            2 -> "工作日待办"
            3 -> "周末待办"
            4 -> {
                var dayStr = ""
                // Each character of repeat stands for one weekday, starting with Sunday at index
                // 0, so "0100100" ends on Thursday; with no '1' the label is empty.
                for (index in 0..item.repeat.lastIndex) {
                    if (item.repeat[index] == '1') {
                        // 只保留最后一个选中的星期
                        dayStr = when (index) {
                            0 -> "每周星期日"
                            1 -> "每周星期一"
                            2 -> "每周星期二"
                            3 -> "每周星期三"
                            4 -> "每周星期四"
                            5 -> "每周星期五"
                            6 -> "每周星期六"
                            else -> ""
                        }
                    }
                }
                dayStr
            }

            else -> "普通待办"
        }

        // Multiplying by 1000 treats notifyTime as epoch seconds. Appending the time also makes
        // repeatTX non-empty.
        if (item.notifyTime > 0) {
            val d = Date()
            d.time = item.notifyTime * 1000
            repeatTX += " " + DateUtils.hourMinuteFormat().format(d)
        }
        // Type 1 rows show the study limit in minutes by integer division, so 1500 gives 25 and 59
        // gives 0.
        if (item.type == 1) {
            ViewUtils.hideView(ivStudyGroup)
            // repeatTX is empty only for a weekly rule with no selected day and no notify time.
            if (repeatTX.isEmpty()) {
                tvInfo.text = "自习" + item.timeLimit.div(60) + "分钟"
            } else {
                tvInfo.text =
                    repeatTX + " " + "自习" + item.timeLimit.div(60) + "分钟"
            }
        } else {
            ViewUtils.invisibleView(ivStudyGroup)
            if (repeatTX.isEmpty()) {
                tvInfo.text = "普通待办"
            } else {
                tvInfo.text = repeatTX
            }
        }
        // Unlike the debounced handlers, this is a plain listener. All of them read
        // adapterPosition at tap time, which is RecyclerView.NO_POSITION once the row is removed.
        vSelected.setOnClickListener {
            itemClick(
                item,
                holder.adapterPosition
            )
        }
        vColorTag.setClickDebounced {
            completeClick(
                item,
                holder.adapterPosition
            )
        }
        studyIv?.setClickDebounced {
            studyClick(
                item,
                holder.adapterPosition
            )
        }
        studyTv.setClickDebounced { studyClick.invoke(item, holder.adapterPosition) }
        ivCheck.setClickDebounced {
            completeClick(item, holder.adapterPosition)
        }
    }
}
