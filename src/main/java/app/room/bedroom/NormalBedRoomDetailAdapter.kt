/*
 * Bed adapter for ordinary rooms. It reuses all bed binding from the shared base and only supplies
 * the ordinary empty-bed drawable, which is shown for vacant, booked and placeholder beds.
 */
package app.room.bedroom

import android.content.Context
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.sleep.BedRoomDetailItemResp
import com.solnevik.schedule.databinding.ItemNormalBedRoomDetailBinding

class NormalBedRoomDetailAdapter(
    ctx: Context,
    selectBed: (roomBedEntity: BedRoomDetailItemResp) -> Unit
) :
    BedRoomDetailAdapter<ItemNormalBedRoomDetailBinding>(ctx, selectBed) {
    override fun getEmptyBedIcon(): Int {
        return R.drawable.icon_normal_bed_empty
    }
}
