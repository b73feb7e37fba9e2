package app.partner.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import ui.binding.BaseBindingAdapter
import app.format.DimenUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.databinding.ItemPartnerTodoLayoutBinding
import t.ext.gone
import t.ext.setClickDebounced
import t.ext.visible

class TodoBinder(
    val isMine: Boolean = true,
    private val completeTodo: ((TodoEntity, Int) -> Unit)? = null,
    private val itemClick: (TodoEntity, View) -> Unit
) :
    BaseBindingAdapter<TodoEntity, ItemPartnerTodoLayoutBinding>() {


    /**
     * Each branch sets the text colour, paint flags, icon and background, so a recycled row keeps
     * nothing from its previous state.
     */
    private fun bindDoneState(
        holder: BindingViewHolder<ItemPartnerTodoLayoutBinding>,
        item: TodoEntity
    ) {
        holder.binding.run {
            if (item.isDone) {
                myTodoNameTv.setTextColor(Color.parseColor("#9B9B9B"))
                checkedImg.setImageResource(R.drawable.icon_partner_todo_checked)
                myTodoBg.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.parseColor("#F2F2F2")))
                    cornerRadius = DimenUtils.dp(5).toFloat()
                }
                myTodoNameTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            } else {
                val mainColor = if (isMine) {
                    Color.parseColor("#DBEAFF")
                } else {
                    Color.parseColor("#FFE5E5")
                }
                // Assigning flags replaces all of them, so this plain anti-alias value is what
                // removes the strike-through set by the done branch.
                myTodoNameTv.paint.flags = Paint.ANTI_ALIAS_FLAG
                myTodoNameTv.setTextColor(Color.parseColor("#ff333333"))
                myTodoBg.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(mainColor))
                    cornerRadius = DimenUtils.dp(5).toFloat()

                }
                checkedImg.setImageResource(R.drawable.ic_uncheck_pic)
            }

        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemPartnerTodoLayoutBinding>,
        item: TodoEntity
    ) {
        holder.binding.run {
            checkClickArea.setClickDebounced {
                // The position is read when the tap happens, not when the row was bound.
                completeTodo?.invoke(item, holder.absoluteAdapterPosition)
            }
            root.setClickDebounced {
                if (isMine) {
                    itemClick(item, it)
                } else {
                    // Others' todos only open when the name is truncated
                    if (myTodoNameTv.layout.lineCount > 0) {
                        val lineEnd = myTodoNameTv.layout.getEllipsisCount(
                            myTodoNameTv.layout.lineCount - 1
                        )
                        // A count above zero means the last line was cut with an ellipsis, so the
                        // name is truncated. A name that fits opens nothing.
                        if (lineEnd > 0) {
                            itemClick(item, it)
                        }
                    }

                }
            }
            myTodoNameTv.text = item.name
            // Only type 1 items show the study label, built from timeLimit divided by 60. Other
            // types hide it so that recycled rows lose it.
            if (item.type == 1) {
                myStudyNameTv.visible()
                myStudyNameTv.text = "自习" + (item.timeLimit / 60) + "分钟"
            } else {
                myStudyNameTv.gone()
            }
            bindDoneState(holder, item)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemPartnerTodoLayoutBinding>,
        item: TodoEntity,
        payloads: List<Any>
    ) {
        // Payload binds are left entirely to the base class.
        super.onBindViewHolder(holder, item, payloads)
    }

}
