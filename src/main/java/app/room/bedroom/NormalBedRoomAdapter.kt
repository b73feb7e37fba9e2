/*
 * Fills an ordinary room card with its number and occupancy, on top of the whole-card tap from the
 * base adapter. A full room shows a closed door and a red "满员" label. Any other room shows an open
 * door and a two-colour used/total count.
 */
package app.room.bedroom

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.sleep.BedRoomItemResp
import com.solnevik.schedule.databinding.ItemNormalBedRoomBinding

/**
 * 普通房间适配器
 */
class NormalBedRoomAdapter(
    ctx: Context,
    bedRoomDetail: ((roomItem: BedRoomItemResp) -> Unit?)
) : BedRoomItemAdapter<ItemNormalBedRoomBinding>(ctx, bedRoomDetail) {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNormalBedRoomBinding>,
        item: BedRoomItemResp
    ) {
        // Calling super first keeps the whole-card tap that opens the room detail.
        super.onBindViewHolder(holder, item)
        // A null roomId sets null text, which leaves the view empty.
        holder.binding.noTv.text = item.roomId?.toString()
        // Only an explicit true counts as full. False or null takes the open-door branch.
        if (item.isFull == true) {
            holder.binding.doorImage.setImageResource(R.drawable.icon_normal_bed_room_close_door)
            holder.binding.descTv.text = "满员"
            holder.binding.descTv.setTextColor(Color.parseColor("#FF7C72"))
        } else {
            holder.binding.doorImage.setImageResource(R.drawable.icon_normal_bed_room_open_door)
            // Each colour applies to the segment appended just before it, e.g. used 3 and total 4
            // give "3" in one colour and "/4" in another. A null used or total prints as "null".
            SpanUtils.with(holder.binding.descTv)
                .append(item.used.toString())
                .setForegroundColor(Color.parseColor("#6275CE"))
                .append("/" + item.total)
                .setForegroundColor(Color.parseColor("#949595"))
                .create()
        }
    }
}
