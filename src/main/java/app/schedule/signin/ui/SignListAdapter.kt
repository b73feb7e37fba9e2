/*
 * Binds the current user's sign-in campaign rows, showing each campaign's status badge, start
 * time, cumulative day count, cover image and name. Edit and delete taps are handed back to the
 * owner through the two constructor lambdas, together with the item and its adapter position. Each
 * tap also reports an event to EventTracker first. A partial refresh, meaning a bind with a
 * non-empty payload list, rebinds only the name and cover image through bindNameAndIcon. The
 * listeners and status views stay as they were.
 */
package app.schedule.signin.ui

import android.widget.ImageView
import android.widget.TextView
import app.push.EventTracker
import app.format.ImageLoader
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.InProces
import com.solnevik.schedule.databinding.ItemMySigninListBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter

class SignListAdapter(private val delete: (InProces, Int) -> Unit, private val edit: (InProces, Int) -> Unit) :
    BaseBindingAdapter<InProces, ItemMySigninListBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMySigninListBinding>,
        item: InProces,
    ) {
        with(holder.binding) {
            // Values other than 0, 1 or 2, including null, match no branch, so the flag keeps the
            // visibility and image of the recycled view.
            when (item.campaignStatus) {
                0 -> {
                    officialFlag.hideView()
                }

                1 -> {
                    officialFlag.showView()
                    this.officialFlag.setImageResource(R.drawable.icon_park_of_sign_list_official)
                }

                2 -> {
                    officialFlag.showView()
                    this.officialFlag.setImageResource(R.drawable.icon_park_of_sign_list_official_over)
                }
            }
            startTimeTv.text = String.format(startTimeTv.context.getString(R.string.startTime),item.startTime)
            // A null cumulative count is shown as 0.
            daysTv.text = (item.cumCount ?: 0).toString()
            bindNameAndIcon(this, item)
            // Official campaigns cannot be edited, but a null or false isOfficial shows the edit
            // button.
            if (item.isOfficial == true) {
                editTv.hideView()
            } else {
                editTv.showView()
                editTv.setClickDebounced {
                    // The tap is ignored when the item has no id.
                    item.id?.let {
                        EventTracker.reportZxsDkEdit(mutableMapOf(
                            "type" to "编辑",
                            "mode" to (if (item.isOfficial == true) "官方" else "非官方"),
                            "name" to (item.name ?: ""),
                            "from" to "列表内编辑"
                        ))
                        // The position is read when the tap happens, not when the row is bound, so
                        // it follows later moves.
                        edit.invoke(item, holder.bindingAdapterPosition)
                    }
                }
            }
            tvDelete.setClickDebounced {
                item.id?.let {
                    EventTracker.reportZxsDkEdit(mutableMapOf(
                        "type" to "删除",
                        "mode" to (if (item.isOfficial == true) "官方" else "非官方"),
                        "name" to (item.name ?: ""),
                        "from" to "列表内删除"
                    ))
                    delete.invoke(item, holder.bindingAdapterPosition)
                }
            }
        }
    }


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMySigninListBinding>,
        item: InProces,
        payloads: List<Any>,
    ) {
        // Any non-empty payload triggers only the name and cover rebind. Empty payloads go to the
        // base class's handling.
        if (payloads.isNotEmpty()) {
            val binding = holder.binding
            bindNameAndIcon(binding, item)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    private fun bindNameAndIcon(
        binding: ItemMySigninListBinding,
        item: InProces,
    ) {
        ImageLoader.loadImageNoPlaceholder(binding.signCoverImage, item.icon)
        binding.signInNameTv.text = item.name
    }


}
