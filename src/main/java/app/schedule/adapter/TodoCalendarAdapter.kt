/*
 * Lays out a strip of day cells, each one seventh of the screen wide and labelled with the day of
 * month and the weekday name. Each cell is styled by two flags, whether it is selected and whether
 * it is today, which gives four looks. Binding a selected item records its position. Tapping an
 * unselected cell calls onDayClick, moves the selected flag from the old item to the tapped one
 * and redraws the whole list.
 */
package app.schedule.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import ui.binding.BaseBindingAdapter
import app.format.DimenUtils
import app.push.DateUtils
import app.push.EventLogger
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.TodoCalendar
import com.solnevik.schedule.databinding.ItemTodoCalendarBinding
import t.ext.setClickDebounced
import com.blankj.utilcode.util.ScreenUtils
import java.util.Date

class TodoCalendarAdapter(
        private val onDayClick: (position: Int) -> Unit
) : BaseBindingAdapter<TodoCalendar, ItemTodoCalendarBinding>() {

    var selectedPosition: Int = 29

    var selectedTextColor = Color.WHITE
    /**
     * Seven equal columns across ScreenUtils.getScreenWidth(). For example, 1080 gives 154 px each, and integer division
     * drops the remainder.
     */
    private val columnWidth by lazy { ScreenUtils.getScreenWidth() / 7 }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemTodoCalendarBinding>, item: TodoCalendar) {
        holder.binding.run {
            // A new 28 dp oval is built on every bind, and its fill is set again below for the two
            // today styles.
            val blueBackground = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                color = ColorStateList.valueOf(Color.parseColor("#6275CE"))
                setSize(DimenUtils.dpToPx(28), DimenUtils.dpToPx(28))
            }
            val blueBackgroundTransparent = ContextCompat.getDrawable(App.getInstance(), R.drawable.none)
            rootFrame.layoutParams.width = columnWidth
            val targetDate = DateUtils.newCalendar()
            targetDate.time = Date(item.dayStamp)
            // Today is detected by comparing the dateCompactFormat strings of the item's stamp and
            // of the current time, not the raw milliseconds.
            val day = DateUtils.dateCompactFormat().format(targetDate.time)
            val today = DateUtils.dateCompactFormat().format(Date())

            if (item.selected) {
                if (day != today) {
                    dayLayout.background = blueBackgroundTransparent
                    monValueTv.setTextColor(Color.parseColor("#6275CE"))
                } else {
                    monValueTv.setTextColor(selectedTextColor)
                    blueBackground.setColor(ColorStateList.valueOf(Color.parseColor("#6275CE")))
                    dayLayout.background = blueBackground
                }
                // The position is recorded during binding so a later tap knows which item to
                // deselect.
                selectedPosition = holder.adapterPosition
            } else {
                if (day != today) {
                    dayLayout.background = blueBackgroundTransparent
                    monValueTv.setTextColor(Color.parseColor("#333333"))
                } else {
                    monValueTv.setTextColor(Color.parseColor("#6275CE"))
                    blueBackground.setColor(ColorStateList.valueOf(Color.parseColor("#307186E8")))
                    dayLayout.background = blueBackground
                }
                rootLayout.setClickDebounced {
                    EventLogger.instance.logUiClick("待办-顶部周视图日期点击")
                    // Tapping the cell already at selectedPosition does nothing. onDayClick runs
                    // before the flags change, so it sees the old selection.
                    if (selectedPosition != holder.adapterPosition) {
                        onDayClick.invoke(holder.adapterPosition)
                        item.selected = true
                        // This guards the starting value. With 29 and a list of only 7 items, no
                        // item is deselected.
                        if (selectedPosition in 0..adapterItems.lastIndex) {
                            (adapterItems[selectedPosition] as TodoCalendar).selected = false
                        }
                        selectedPosition = holder.adapterPosition
                        // A full refresh restyles both the old and the new cell and reattaches the
                        // click listeners.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            monValueTv.text = DateUtils.dayOfMonthFormat().format(item.dayStamp)
            val calendar = DateUtils.newCalendar()
            calendar.time = Date(item.dayStamp)
            monTitle.text = DateUtils.getWeekdayNameOf(calendar)
        }
    }
}
