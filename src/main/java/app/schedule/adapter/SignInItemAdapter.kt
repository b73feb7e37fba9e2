/*
 * Binds one sign-in option inside a nested grid: its name, a rounded cover image, and a check flag
 * and border color that follow the item's isChecked flag. A tap clears isChecked on every item in
 * every group of the shared outer list. It then checks the tapped item, posts it on the "select"
 * bus channel and redraws the whole outer adapter. That redraw makes every nested grid rebind and
 * show the new selection.
 */
package app.schedule.adapter

import android.graphics.Color
import android.view.View
import app.format.ImageLoader
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.SignInItem
import com.solnevik.schedule.beans.resp.SignInListResp
import com.solnevik.schedule.databinding.ItemSignInListBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import t.ext.clickDebounced
import me.jessyan.autosize.utils.AutoSizeUtils
import ui.binding.BaseBindingAdapter

class SignInItemAdapter(private val parentAdapter: MultiTypeAdapter, private val parentPos: Int, private val allItems: List<Any>) :
    BaseBindingAdapter<SignInItem, ItemSignInListBinding>() {

    /**
     * Set to the bound position of the most recent checked row seen; stays -1 until a checked row
     * is bound.
     */
    var selectedPosition: Int = -1

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignInListBinding>,
        item: SignInItem
    ) {
        with(holder.binding) {
            nameTv.text = item.name
            if (item.isChecked) {
                selectImageFlag.visibility = View.VISIBLE
                selectedPosition = holder.bindingAdapterPosition
                // Both states use the same 2 dp border width and differ only in color, so the
                // cover keeps its size when the selection changes.
                coverImage.borderWidth = AutoSizeUtils.dp2px(coverImage.context, 2.0f).toFloat()
                coverImage.borderColor = Color.parseColor("#ff6275ce")
            } else {
                selectImageFlag.visibility = View.GONE
                coverImage.borderColor = Color.parseColor("#CCD4F8")
                coverImage.borderWidth = AutoSizeUtils.dp2px(coverImage.context, 2.0f).toFloat()
            }
            ImageLoader.loadRoundedCorners(
                coverImage,
                item.icon,
                8f,
                R.drawable.shape_3b3b3c_rd8
            )
            // The listener is replaced on each bind, so it acts on the item currently bound to
            // this row.
            holder.itemView.clickDebounced {
                for (i in allItems.indices) {
                    // Every entry of the outer list is cast to SignInListResp; a group with null
                    // items is treated as empty.
                    val sign = allItems[i] as SignInListResp
                    val items = sign.items ?: arrayListOf()
                    for (j in items.indices) {
                        items[j].isChecked = false
                    }
                }
                item.isChecked = true
                // postValue delivers the item to LiveData observers of the "select" key on the
                // main thread.
                LiveDataBus.get().with("select").postValue(item)
                // A full outer refresh is used because the previously checked item may sit in
                // another group's nested grid.
                parentAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignInListBinding>,
        item: SignInItem,
        payloads: List<Any>
    ) {
        // Any non-empty payload refreshes only the check flag and border; the name and image stay
        // as last bound.
        if (payloads.isNotEmpty()) {
            holder.binding.apply {
                if (item.isChecked) {
                    selectImageFlag.visibility = View.VISIBLE
                    selectedPosition = holder.bindingAdapterPosition
                    coverImage.borderWidth = AutoSizeUtils.dp2px(coverImage.context, 2.0f).toFloat()
                    coverImage.borderColor = Color.parseColor("#ff6275ce")
                } else {
                    selectImageFlag.visibility = View.GONE
                    coverImage.borderColor = Color.parseColor("#CCD4F8")
                    coverImage.borderWidth = AutoSizeUtils.dp2px(coverImage.context, 2.0f).toFloat()
                }
            }

        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

}
