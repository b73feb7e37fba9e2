/*
 * Adds the room name, a door image and occupancy text to the room-item binding from
 * BedRoomItemAdapter. Full rooms show the closed-door image and a fixed label in a warning colour.
 * Other rooms show the open door and a two-colour "used/total" text: used 3 and total 8 give "3"
 * followed by "/8".
 */
package app.room.bedroom

import android.content.Context
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.sleep.BedRoomItemResp
import com.solnevik.schedule.databinding.ItemVipBedRoomBinding

class VipBedRoomAdapter(
    ctx: Context,
    bedRoomDetail: (item: BedRoomItemResp) -> Unit
) : BedRoomItemAdapter<ItemVipBedRoomBinding>(
    ctx, bedRoomDetail
) {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemVipBedRoomBinding>, item: BedRoomItemResp
    ) {
        super.onBindViewHolder(holder, item)
        val binding = holder.binding
        binding.noText.text = item.name
        // isFull is nullable, and null is treated as not full.
        if (item.isFull == true) {
            binding.backgroundView.setImageResource(R.drawable.icon_vip_bed_room_close_door)
            binding.descText.text = "满员"
            binding.descText.setTextColor(Color.parseColor("#FF7C72"))
        } else {
            binding.backgroundView.setImageResource(R.drawable.icon_vip_bed_room_open_door)
            // create() sets the two-colour spanned text on descText.
            SpanUtils.with(binding.descText).append(item.used.toString()).setForegroundColor(Color.parseColor("#6275CE"))
                .append("/${item.total}").setForegroundColor(Color.parseColor("#949595")).create()
        }
    }
}
