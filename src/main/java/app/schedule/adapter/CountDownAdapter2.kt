/*
 * Binds countdown event rows. Each row shows a day count, the end date with its weekday, and the
 * event name with a suffix that depends on whether that date is past, today or ahead. A decorative
 * flag image cycles with the row position. An "updateBg" payload redraws only the flag and the row
 * background, without rebinding any text. Taps on the row's outer layout are passed to the
 * selected callback with the item and its position.
 */
package app.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.push.DateUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ItemCountDownEventBinding
import t.ext.clickDebounced
import t.ext.hide
import t.ext.show
import ui.binding.BaseBindingAdapter
import java.util.Date

class CountDownAdapter2(private val selected: (CountDownTimeResp, Int) -> Unit) :
    BaseBindingAdapter<CountDownTimeResp, ItemCountDownEventBinding>() {
    /**
     * Cycle of six entries indexed by position modulo size, where 0 means no flag: positions 0, 2
     * and 4 show the three flag drawables and odd positions hide it. For example, position 7 maps
     * to index 1 and hides the flag.
     */
    private val decorResIds = intArrayOf(
        R.drawable.icon_one_count_down_flag,
        0,
        R.drawable.icon_two_count_down_flag,
        0,
        R.drawable.icon_three_count_down_flag,
        0
    )

    private fun bindCountDown(item: CountDownTimeResp, holder: BindingViewHolder<ItemCountDownEventBinding>) {
        holder.binding.apply {
            // adapterPosition is negative when the holder has no position, and a negative modulo
            // would index out of range, so it falls back to 0.
            val pos = holder.adapterPosition.takeIf { it >= 0 } ?: 0
            val decor = decorResIds[pos % decorResIds.size]
            if (decor == 0) {
                decorImages.hide()
            } else {
                decorImages.show()
                decorImages.setImageResource(decor)
            }
            // A full bind gives every row the plain background; only the updateBg payload gives
            // row 0 the top background.
            outLayout.setBackgroundResource(R.drawable.icon_count_down_bg)
            val calendar = DateUtils.newCalendar()
            // endTime is in seconds; a null endTime falls back to the current time, truncated to
            // seconds and then scaled back to milliseconds.
            calendar.time = Date((item.endTime ?: (System.currentTimeMillis() / 1000)) * 1000L)
            // A days value supplied by the item wins; otherwise it is counted from today to the
            // end date.
            val days:Int = item.days ?: DateUtils.countDaysBetween(DateUtils.newCalendar(), calendar)
            dayTv.text = days.toString()
            val calenderDay = DateUtils.dashDateFormat().format(Date((item.endTime ?: 0L) * 1000L))
            val weekDay = DateUtils.getWeekdayText(calenderDay)
            timeTv.text = "$calenderDay $weekDay"
            // The suffix is chosen by the sign of days: one text for negative, one for zero (same
            // day), one for positive.
            eventNameTv.text = when {
                days < 0 -> "${item.name}已过"
                days == 0 -> "${item.name}已到"
                else -> "${item.name}还有"
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCountDownEventBinding>,
        item: CountDownTimeResp
    ) {
        bindCountDown(item, holder)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCountDownEventBinding>,
        item: CountDownTimeResp,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Only the first payload is read, and it must be a String because of the cast.
            when (payloads[0] as String) {
                "updateBg" -> {
                    val pos = holder.adapterPosition.takeIf { it >= 0 } ?: 0
                    val decor = decorResIds[pos % decorResIds.size]
                    if (decor == 0) {
                        holder.binding.decorImages.hide()
                    } else {
                        holder.binding.decorImages.show()
                        holder.binding.decorImages.setImageResource(decor)
                    }
                    // Unlike the full bind, this path switches row 0 to the top background, so the
                    // first row's look depends on this payload being sent.
                    if (holder.adapterPosition == 0) {
                        holder.binding.outLayout.setBackgroundResource(R.drawable.icon_count_down_top)
                    } else {
                        holder.binding.outLayout.setBackgroundResource(R.drawable.icon_count_down_bg)
                    }
                }
                else -> super.onBindViewHolder(holder, item, payloads)

            }
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemCountDownEventBinding> {
        val holder = super.onCreateViewHolder(inflater, parent)
        // Bold text is set once at creation because it does not depend on the item.
        holder.binding.eventNameTv.paint.isFakeBoldText = true
        // Swiping is turned off for this row view.
        holder.binding.itemView.setSwipeEnable(false)
        holder.binding.outLayout.clickDebounced {
            // The item is read at click time through the holder's current position, so the
            // callback gets the row's current position. The type check skips entries in
            // adapterItems that are not CountDownTimeResp.
            adapterItems[holder.adapterPosition].apply {
                if(this is CountDownTimeResp){
                    selected(this, holder.adapterPosition)
                }
            }
        }
        return holder
    }

}
