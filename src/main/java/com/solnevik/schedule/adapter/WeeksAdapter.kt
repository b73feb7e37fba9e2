/*
 * Shows a row for each numbered week of a schedule and marks the week that today falls in. Callers
 * set `totalWeeks`, then `startDate`, and optionally `weekStart`. The `startDate` setter turns the
 * start date's weekday into `startOffset`. `onBindViewHolder` combines that offset with the days
 * elapsed since the start date to find the current week. It highlights that row, reports it
 * through `onWeekChanged`, and sends each row's click to `onDatesUpdated` with the week number and
 * whether it is current.
 */
package com.solnevik.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.push.DateUtils
import app.push.WeekChangeListener
import com.solnevik.schedule.R
import java.util.Date

class WeeksAdapter (val ctx : Context) : RecyclerView.Adapter<WeeksAdapter.WeeksHolder>() {


    private var startOffset = 0// 周起始天数位移
    var listener : WeekChangeListener?=null // 周变化回调
    /**
     * Setting this from zero does not refresh the list; any later change requests a refresh before
     * the new count is stored.
     */
    var totalWeeks = 0
        set(value) {
            if (field>0) {
                notifyDataSetChanged()
            }
            field=value
        }
    var startDate: String = ""
        set(value) {
            // The offset is only recomputed once `totalWeeks` is non-zero, so setting `startDate`
            // first leaves the previous offset in place.
            if (totalWeeks!=0) {
                val currentStartDayOfWeek = DateUtils.getDayOfWeekValue(value)
                // For example, with a Monday start and a weekday value of 3, the offset is 8 - 3 =
                // 5. With the other start mode, the same value gives 7 - 3 = 4.
                startOffset = if (weekStart==DEFAULT_WEEK_START) {
                    // 一一周起始
                    if (currentStartDayOfWeek == 1) 0 else DAYS_PER_WEEK + 1 - currentStartDayOfWeek
                } else {
                    // 周日到周一 周起始
                    DAYS_PER_WEEK - currentStartDayOfWeek
                }
            }
            // The first non-blank assignment does not refresh; later changes do.
            if (field.isNotBlank()) {
                notifyDataSetChanged()
            }
            field=value
        }
    var weekStart = DEFAULT_WEEK_START
        set(value) {
            field = value
            // Assigning `startDate` to itself reruns its setter, so `startOffset` is recalculated
            // for the new week start.
            startDate = startDate
        }



    override fun getItemCount(): Int {
        return totalWeeks
    }

    override fun onBindViewHolder(holder: WeeksHolder, position: Int) {
        holder.weeksText?.text = "第${position + 1}周"
        val date = DateUtils.dashDateFormat().parse(startDate)
        // If the start date does not parse, only the label is set, and the row keeps whatever
        // styling its recycled views last had.
        date?.let {
            val days =  DateUtils.countDaysBetweenDates(it, Date())
            // 根据起始日期与今天相差的天数计算当前周
            val currentWeeks = (days + DAYS_PER_WEEK - 1 - startOffset) / DAYS_PER_WEEK + 1
            holder.parentLayout?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View?) {
                    // The click passes the 1-based week, an empty date list, and whether this row
                    // is the current week.
                    listener?.onDatesUpdated(position + 1,ArrayList<Date>(),currentWeeks==(position+1))
                }
            })
            if (currentWeeks == (position + 1)) {
                holder.weeksImage?.setImageResource(R.drawable.icon_now_weeks)
                holder.parentLayout?.setBackgroundResource(R.drawable.bg_weeks_current_weeks)
                holder.currentText?.visibility = View.VISIBLE
                // This fires every time the current-week row is bound, not only when the week
                // actually changes.
                listener?.onWeekChanged(currentWeeks)
            } else {
                holder.currentText?.visibility = View.INVISIBLE
                holder.parentLayout?.setBackgroundResource(R.drawable.bg_weeks_normal_weeks)
                holder.weeksImage?.setImageResource(R.drawable.icon_weeks)
            }
        }
    }



    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WeeksHolder {
        // The item is inflated without a parent, so the root's XML layout parameters are not
        // applied.
        val inflate = LayoutInflater.from(ctx).inflate(R.layout.item_weeiks, null, false)
        return WeeksHolder(inflate)
    }

    /**
     * Looks up the four item views once per holder. They are nullable because `findViewById` can
     * return null.
     */
    inner class WeeksHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView){
        var weeksText : TextView? = null
        var parentLayout : LinearLayout? = null
        var weeksImage : ImageView? = null
        var currentText : TextView? = null
            init {
                weeksText = itemView.findViewById(R.id.weeks_tv)
                parentLayout = itemView.findViewById(R.id.parent_layout)
                weeksImage = itemView.findViewById(R.id.weeks_image)
                currentText = itemView.findViewById(R.id.current_tv)
            }
    }

    companion object{
        const val DEFAULT_WEEK_START = 1// 默认周起始
        const val DAYS_PER_WEEK = 7// 每周天数
    }


}
