/*
 * Binds the camera entry cell in an image list. The bound LocalImageBean is ignored, and a
 * debounced tap anywhere on the cell runs the goCamera callback that the host supplies.
 */
package app.schedule.adapter

import android.content.Context
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.LocalImageBean
import com.solnevik.schedule.databinding.ItemCameraPicBinding
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

/**
 * 相机
 */
class CameraPicBinder(val context: Context, private val goCamera: () -> Unit) : BaseBindingAdapter<LocalImageBean, ItemCameraPicBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemCameraPicBinding>, item: LocalImageBean) {
        holder.itemView.setClickDebounced {
            goCamera()
        }
    }

}
