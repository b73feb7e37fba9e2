/*
 * Shows package cover images in a list and lets the user pick one default cover by tapping it. The
 * selected cover is shown with a visible flag and a coloured border. Which cover is selected comes
 * either from each item's isDefault value or, when set, from selectedId. Each tap rewrites
 * isDefault on the items and asks the adapter to rebind the changed rows with an "update" payload.
 */
package anki.main.ui

import android.graphics.Color
import android.view.View
import app.format.ImageLoader
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.anki.PackageCoverResp
import com.solnevik.schedule.databinding.ItemPackageCoverLayoutBinding
import t.ext.hide
import t.ext.setClickDebounced
import t.ext.show
import ui.binding.BaseBindingAdapter

class PackageCoverAdapter : BaseBindingAdapter<PackageCoverResp, ItemPackageCoverLayoutBinding>() {
    /**
     * -1 means the selection is read from isDefault; any other value picks the item whose id
     * matches.
     */
    var selectedId = -1
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemPackageCoverLayoutBinding>,
        item: PackageCoverResp
    ) {
        val vb = holder.binding
        val coverImageView = vb.imageView
        ImageLoader.loadImageNoPlaceholder(coverImageView, item.url)
        vb.root.setClickDebounced {
            // Moves the default mark from the previously selected cover to this one
            if (vb.selectFlag.visibility != View.VISIBLE){
                val count = adapterItems.count() - 1
                for (index in adapterItems.indices) {
                    val coverItem = adapterItems[index] as PackageCoverResp
                    // Every item with isDefault 1 is cleared.
                    if (coverItem.isDefault == 1) {
                        coverItem.isDefault = 0
                        selectedId = -1
                        adapter.notifyItemChanged(index,"update")
                        continue
                    }
                    if (index == count) {
                        break
                    }
                }
                item.isDefault = 1
                adapter.notifyItemChanged(holder.absoluteAdapterPosition,"update")
                // For example, tapping the item at position 3 while position 0 is default clears 0
                // and marks 3; both rows then rebind through the isDefault branch.
                selectedId = -1
            }
        }
        if (selectedId == -1) {
            if (item.isDefault == 1) {
                vb.selectFlag.show()
                coverImageView.borderColor = Color.parseColor("#6275CE")
            } else {
                vb.selectFlag.hide()
                coverImageView.borderColor = Color.TRANSPARENT
            }
        } else {
            if (item.id == selectedId) {
                vb.selectFlag.show()
                // Writing isDefault here lets a later tap's clearing loop find this item.
                item.isDefault = 1
                coverImageView.borderColor = Color.parseColor("#6275CE")
            } else {
                vb.selectFlag.hide()
                coverImageView.borderColor = Color.TRANSPARENT
            }
        }
    }
}
