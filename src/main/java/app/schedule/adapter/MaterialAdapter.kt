/*
 * Shows a grid of background images, each carrying a selected flag that drives a check mark.
 * Tapping an unselected image clears the flag on every other item and marks the tapped one. It
 * then refreshes only the changed rows with a payload that toggles just the check mark, and
 * reports the choice through selectImage. Tapping the image that is already selected calls
 * showCopyRight instead and changes nothing.
 */
package app.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.format.ImageLoader.loadImage
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.databinding.ItemCountDownBgBinding
import t.ext.clickDebounced
import t.ext.hide
import t.ext.show
import ui.binding.BaseBindingAdapter

class MaterialAdapter(private val selectImage: (MaterialData) -> Unit, private val showCopyRight: (MaterialData) -> Unit) :
    BaseBindingAdapter<MaterialData, ItemCountDownBgBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCountDownBgBinding>,
        item: MaterialData
    ) {
        with(holder.binding) {
            // The picture is loaded only on a full bind; payload binds skip it, so a selection
            // change does not reload the image.
            loadImage(image, item.picture)
            if (item.selected) {
                checkImage.show()
            } else {
                checkImage.hide()
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCountDownBgBinding>,
        item: MaterialData,
        payloads: List<Any>
    ) {
        // Any non-empty payload is treated as a selection change; its content is never read.
        if (payloads.isNotEmpty()) {
            if (item.selected) {
                holder.binding.checkImage.show()
            } else {
                holder.binding.checkImage.hide()
            }
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemCountDownBgBinding> {
        val holder = super.onCreateViewHolder(inflater, parent)
        holder.binding.image.clickDebounced {
            // adapterItems is cast to a list of MaterialData, so this adapter must hold only
            // MaterialData items.
            @Suppress("UNCHECKED_CAST")
            (adapterItems as MutableList<MaterialData>).apply {
                // Tapping the already selected image shows its copyright info instead
                if (this[holder.adapterPosition].selected) {
                    showCopyRight(this[holder.adapterPosition])
                    return@clickDebounced
                }
                // Collects every index whose selected flag changes, so only those rows are
                // notified. For example, moving the selection from row 2 to row 5 notifies 2, then
                // 5.
                val position = arrayListOf<Int>()
                if (!this[holder.adapterPosition].selected) {
                    for (i in this.indices) {
                        if (this[i].selected) {
                            position.add(i)
                            this[i].selected = false
                        }
                    }
                    this[holder.adapterPosition].selected = true
                    position.add(holder.adapterPosition)
                }
                for (i in position) {
                    // The "update" payload routes to the three-argument bind, which only toggles
                    // the check mark.
                    adapter.notifyItemChanged(i, "update")
                }
                selectImage(this[holder.adapterPosition])
            }
        }
        return holder
    }

}
