/*
 * Base adapter for room cards in a dorm list. Each bind makes the whole card a debounced tap
 * target that passes the bound room item to bedRoomDetail, so subclasses must call super to keep
 * it.
 */
package app.room.bedroom

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.sleep.BedRoomItemResp
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

abstract class BedRoomItemAdapter<VB : ViewBinding>(
    val ctx: Context,
    private val bedRoomDetail: (roomItem: BedRoomItemResp) -> Unit?
) :
    BaseBindingAdapter<BedRoomItemResp, VB>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<VB>,
        item: BedRoomItemResp
    ) {
        holder.binding.root.setClickDebounced {
            bedRoomDetail(item)
        }
    }
}
