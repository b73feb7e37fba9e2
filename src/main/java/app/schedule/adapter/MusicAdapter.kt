/*
 * Binds a selectable list of music materials: each row has a cover whose border marks the
 * selection, and items with a file URL also get a name and an optional progress bar.
 * selectedPosition is shared between binding and the click handler. A full bind records the
 * position of any item flagged selected, and a click moves the flag from the previous item to the
 * tapped one. Instead of rebinding both rows, the click posts "select" and "progress" payloads,
 * which the payload overload turns into border-only and bar-only redraws.
 */
package app.schedule.adapter

import android.graphics.Color
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.databinding.ItemMusicBinding
import app.format.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.hideView as goneView
import t.ext.invisibleView
import t.ext.setDebouncedClickListener
import t.ext.showView as visibleView
import ui.binding.BaseBindingAdapter

class MusicAdapter(val onItemClick:(MaterialData)->Unit): BaseBindingAdapter<MaterialData, ItemMusicBinding>(){

    /**
     * -1 means no row is selected yet, and the click handler then skips clearing an old row.
     */
    var selectedPosition = -1 // 当前被选中的item

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMusicBinding>, item: MaterialData) {
        val vb = holder.binding
        if (item.selected) {
            selectedPosition = holder.bindingAdapterPosition
            vb.coverImage.setBorderColor(Color.parseColor("#ff6275ce"))
            // The width is 3dp in both branches, so only the color changes and the cover keeps its
            // size when the selection moves.
            vb.coverImage.setBorderWidth(AutoSizeUtils.dp2px(vb.coverImage.context, 3f).toFloat())
        } else {
            vb.coverImage.setBorderColor(Color.TRANSPARENT)
            vb.coverImage.setBorderWidth(AutoSizeUtils.dp2px(vb.coverImage.context, 3f).toFloat())
        }

        ImageLoader.loadRoundedCorners(vb.coverImage, item.coverPicture,8f,R.drawable.shape_3b3b3c_rd8)
        // An empty fileUrl shows musicGroup instead and hides the bar; a null progress draws as 0.
        if (item.fileUrl.isNotEmpty()) {
            vb.muteGroup.visibleView()
            vb.musicGroup.goneView()
            vb.nameTv.text = item.name

            if (item.showPb == true) {
                vb.pbBar.visibleView()
                vb.pbBar.progress = item.progress ?: 0
            } else {
                vb.pbBar.invisibleView()
            }
        } else {
            vb.musicGroup.visibleView()
            vb.muteGroup.goneView()
            vb.pbBar.invisibleView()
        }

        holder.itemView.setDebouncedClickListener {
            // Tapping the row that is already selected does nothing. Example: with row 2 selected,
            // tapping row 5 reports item 5 and clears row 2's selected and showPb flags. It then
            // redraws row 5's border, and row 2's border and bar.
            if (selectedPosition != holder.layoutPosition) {
                onItemClick(item)
                item.selected = true
                if (selectedPosition != -1) {
                    (adapterItems[selectedPosition] as MaterialData).selected = false
                    (adapterItems[selectedPosition] as MaterialData).showPb = false
                }
                adapter.notifyItemChanged(holder.bindingAdapterPosition, "select")
                if (selectedPosition != -1) {
                    adapter.notifyItemChanged(selectedPosition, "select")
                    adapter.notifyItemChanged(selectedPosition, "progress")
                }
            }
            // Assigned after the notifications, so the code above still sees the previously
            // selected row.
            selectedPosition = holder.layoutPosition
        }

    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMusicBinding>, item: MaterialData, payloads: List<Any>) {
        if(payloads.isNotEmpty()){
            // Every payload is read. "select" redraws the border, and any other value
            // redraws the progress bar.
            if (payloads.contains("select")){
                val binding = holder.binding
                if (item.selected) {
                    binding.coverImage.setBorderColor(Color.parseColor("#ff6275ce"))
                    binding.coverImage.setBorderWidth(AutoSizeUtils.dp2px(binding.coverImage.context, 3f).toFloat())
                } else {
                    binding.coverImage.setBorderColor(Color.TRANSPARENT)
                    binding.coverImage.setBorderWidth(AutoSizeUtils.dp2px(binding.coverImage.context, 3f).toFloat())
                }

            }
            if (payloads.any { it != "select" }){
                val binding = holder.binding
                binding.pbBar.progress = item.progress ?: 0
                if (item.showPb == false) {
                    binding.pbBar.invisibleView()
                } else {
                    binding.pbBar.visibleView()
                }
            }
        }else{
            // With no payloads, the base adapter's regular bind path runs.
            super.onBindViewHolder(holder, item, payloads)
        }
    }

}
