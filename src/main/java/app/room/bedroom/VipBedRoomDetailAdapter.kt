/*
 * Reuses BedRoomDetailAdapter for VIP bed detail rows, overriding only getEmptyBedIcon to supply
 * the empty-bed drawable.
 */
package app.room.bedroom

import android.content.Context
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.sleep.BedRoomDetailItemResp
import com.solnevik.schedule.databinding.ItemVipBedRoomDetailBinding

class VipBedRoomDetailAdapter(
    ctx: Context,
    selectBed: (BedRoomDetailItemResp) -> Unit
) : BedRoomDetailAdapter<ItemVipBedRoomDetailBinding>(
    ctx, selectBed
) {
    override fun getEmptyBedIcon(): Int = R.drawable.icon_vip_bed_empty
}
