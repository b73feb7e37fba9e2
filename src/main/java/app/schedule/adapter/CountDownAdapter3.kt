/*
 * Binds countdown event rows. Each row shows the days to or since the event's end time, the end
 * date with its weekday, and the name plus a suffix chosen by the sign of that count. A full bind
 * sets all of this, while an "updateBg" payload redraws only the rotating decor flag and the
 * background, giving position 0 the top background. Click listeners are attached once per holder
 * and read the holder's current position when clicked.
 */
package app.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.push.DateUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ItemCountDownEventBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter
import java.util.Date

class CountDownAdapter3(
    private val goDetail: (CountDownTimeResp, Int) -> Unit,
    private val delete: (Int) -> Unit,
    private val setTop: (Int) -> Unit
): BaseBindingAdapter<CountDownTimeResp, ItemCountDownEventBinding>(){
    /**
     * Indexed by adapter position modulo six, and a zero entry hides the decor image, so only rows
     * 0, 2 and 4 of each six show a flag. For example, position 8 maps to index 2 and shows the
     * second flag, while position 7 maps to index 1 and hides it.
     */
    private val decorImageIds = intArrayOf(
        R.drawable.icon_one_count_down_flag,
        0,
        R.drawable.icon_two_count_down_flag,
        0,
        R.drawable.icon_three_count_down_flag,
        0,
    )

    override fun onBindViewHolder(holder: BindingViewHolder<ItemCountDownEventBinding>, item: CountDownTimeResp) {
        bindItem(item, holder)
    }

    private fun bindItem(item: CountDownTimeResp, holder: BindingViewHolder<ItemCountDownEventBinding>){
        val binding = holder.binding
        // Clamped to 0 because the holder can report no position (-1) while binding, which would
        // make the modulo index negative.
        var position = holder.adapterPosition
        if (position < 0){
            position = 0
        }
        val decorImgId = decorImageIds[position%decorImageIds.size]
        if (decorImgId == 0){
            binding.decorImages.hideView()
        }else{
            binding.decorImages.showView()
            binding.decorImages.setImageResource(decorImgId)
        }

        // A full bind always uses the plain background; only the "updateBg" payload path gives the
        // first row its top background.
        binding.outLayout.setBackgroundResource(R.drawable.icon_count_down_bg)
        val endCalendar = DateUtils.newCalendar()
        // endTime is in seconds and is scaled to milliseconds; without it the end falls back to
        // now. A days value on the item takes precedence over the count computed here.
        endCalendar.time = Date(1000 * (item.endTime?:(System.currentTimeMillis()/1000)))
        val day = item.days?:DateUtils.countDaysBetween(DateUtils.newCalendar(), endCalendar)
        binding.dayTv.text = day.toString()
        val dateStr = DateUtils.dashDateFormat().format(Date(1000 * (item.endTime?:0L)))
        val week = DateUtils.getWeekdayText(dateStr)
        binding.timeTv.text = "$dateStr $week"
        // A negative count means the event has passed, zero means it falls today, and a positive
        // count means days remain.
        val content = if (day < 0){
            item.name + "已过"
        }else if (day == 0){
            item.name + "已到"
        }else{
            item.name + "还有"
        }
        binding.eventNameTv.text = content
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemCountDownEventBinding>, item: CountDownTimeResp, payloads: List<Any>) {
        if (payloads.isNotEmpty() && "updateBg" == payloads[0] as String) {
            var position = holder.adapterPosition
            if (position < 0){
                position = 0
            }
            val decorImgId = decorImageIds[position%decorImageIds.size]
            if (decorImgId == 0){
                holder.binding.decorImages.hideView()
            }else{
                holder.binding.decorImages.showView()
                holder.binding.decorImages.setImageResource(decorImgId)
            }
            if (holder.adapterPosition == 0){
                holder.binding.outLayout.setBackgroundResource(R.drawable.icon_count_down_top)
            }else{
                holder.binding.outLayout.setBackgroundResource(R.drawable.icon_count_down_bg)
            }
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemCountDownEventBinding> {
        val holder =  super.onCreateViewHolder(inflater, parent)
        val textPaint = holder.binding.eventNameTv.paint
        textPaint.isFakeBoldText = true
        holder.binding.outLayout.setClickDebounced {
            // The item is looked up when clicked rather than captured at creation, because the
            // same holder is reused for different rows.
            val data = adapterItems[holder.adapterPosition] as? CountDownTimeResp
            if (data != null){
                goDetail.invoke(data, holder.adapterPosition)
            }
        }

        holder.binding.tvDelete.setClickDebounced {
            // The item and position are read before the list is changed, so the callback still
            // gets the removed item's id, or 0 when it has none.
            val items = adapterItems as? MutableList<Any>
            val data = adapterItems[holder.adapterPosition] as? CountDownTimeResp
            val pos = holder.adapterPosition
            adapter.notifyItemRemoved(holder.adapterPosition)
            items?.removeAt(pos)
            delete.invoke(data?.id?.toInt()?:0)
        }
        holder.binding.setTopTv.setClickDebounced {
            // The first row is already on top, so no callback is sent for it.
            if (holder.adapterPosition != 0){
                setTop.invoke(holder.adapterPosition)
            }
        }
        return holder
    }
}
