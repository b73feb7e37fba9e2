/*
 * Binds local images in a single-choice list. A tap clears the previously checked bean and
 * refreshes its row. It then checks the tapped item and records its position in state shared by
 * every row. After a short delay, it reports the adapter position and a one-item list to the
 * callback. Each bind restores the checkbox from the bean's check flag, so recycled views show the
 * right state.
 */
package com.solnevik.schedule.itembinders

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.format.ImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.LocalImageBean
import t.ext.setClickDebounced as clickDebounce

open class ChoiceImageItemBinder(
    var context: Activity,
    var onItemClick: ((Int, ArrayList<LocalImageBean>) -> Unit)?
) : ItemViewBinder<LocalImageBean, ChoiceImageItemBinder.VH>() {

    /**
     * Starts at NO_POSITION (-1), which the range check on tap treats as nothing selected yet.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION  // 当前被选中的item位置

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val view = inflater.inflate(R.layout.item_choice_image, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, item: LocalImageBean) {
        holder.itemView.clickDebounce {
            // The bounds check also skips a stored position that no longer exists after the list
            // has shrunk.
            if (selectedPosition in 0..adapterItems.lastIndex) {
                (adapterItems[selectedPosition] as? LocalImageBean)?.check = false
                adapter.notifyItemChanged(selectedPosition, "")
            }
            val selectImage = ArrayList<LocalImageBean>()
            selectImage.add(item)
            holder.checkBox.isChecked = true
            item.check = true
            selectedPosition = holder.absoluteAdapterPosition
            // The callback runs 300 ms after the tap, so the newly ticked checkbox is visible
            // before any reaction.
            it.postDelayed({
                onItemClick?.invoke(holder.adapterPosition, selectImage)
            }, 300)
        }
        ImageLoader.load(holder.cloverView, item.path)
        holder.checkBox.isChecked = item.check
    }


    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cloverView: ImageView = itemView.findViewById(R.id.ivClover)
        val checkBox: CheckBox = itemView.findViewById(R.id.cbChecked)
    }

}
