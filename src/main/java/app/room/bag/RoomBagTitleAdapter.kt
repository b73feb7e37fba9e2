/*
 * Renders room-bag category titles as selectable tabs and reports taps by adapter position. A full
 * bind sets the selected state, the label and a debounced click handler. A bind that carries any
 * payload only refreshes the selected state, so a caller can toggle selection through a payload
 * notify without resetting text or listeners.
 */
package app.room.bag

import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.room.RoomBagTitle
import com.solnevik.schedule.databinding.ItemRoomStoreTitleBinding
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class RoomBagTitleAdapter(
    val func: (position: Int) -> Unit
) : BaseBindingAdapter<RoomBagTitle, ItemRoomStoreTitleBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomStoreTitleBinding>,
        item: RoomBagTitle
    ) {
        holder.binding.titleText.run {
            isSelected = item.select
            text = item.name
            setClickDebounced {
                // The position is read when the click fires, not at bind time, so it follows later
                // item moves. If the row has been removed, func receives RecyclerView.NO_POSITION
                // as it is.
                func(holder.bindingAdapterPosition)
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomStoreTitleBinding>,
        item: RoomBagTitle,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind, so the base adapter's handling is used.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            holder.binding.titleText.run {
                isSelected = item.select
            }
        }

    }
}
