/*
 * Binds one permission entry to a list row. The title and description come straight from the bean,
 * while one button's visibility, color and label are picked from the bean's state and type. The
 * binder keeps no per-row state, so each bind must reset whatever a recycled holder showed before.
 * A debounced row click hands the bean and its adapter position to the constructor's callback.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.beans.PermissionSettingBean
import com.solnevik.schedule.databinding.ItemPermissionSettingBinderBinding
import com.drakeet.multitype.ItemViewBinder
import t.ext.ViewUtils

class PermissionSettingBinder(val onItemClick: (PermissionSettingBean, Int) -> Unit) :
    ItemViewBinder<PermissionSettingBean, PermissionSettingBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: PermissionSettingBean) {
        holder.binding.apply {
            tvTitle.text = item.name
            tvDescription.text = item.description
            // State 0 hides the button, state 1 shows it in the first color with a fixed label,
            // and state 2 shows it in the second color with a label picked by type. Any other
            // state leaves the button exactly as this holder's previous bind left it.
            when (item.state) {
                0 -> {
                    ViewUtils.hideView(btnSetting)
                    btnSetting.setTextColor(Color.parseColor("#6275CE"))
                    btnSetting.text = ""
                }

                1 -> {
                    ViewUtils.showView(btnSetting)
                    btnSetting.setTextColor(Color.parseColor("#6275CE"))
                    btnSetting.text = "去设置"
                }

                2 -> {
                    ViewUtils.showView(btnSetting)
                    btnSetting.setTextColor(Color.parseColor("#949595"))
                    // In state 2, types 5 and 6 get the same label and type 3 gets the same label
                    // as state 1. Unknown types blank the text but leave the button visible.
                    when (item.type) {
                        1 -> {
                            btnSetting.text = "已设置"
                        }

                        2 -> {
                            btnSetting.text = "已开启"
                        }

                        3 -> {
                            btnSetting.text = "去设置"
                        }

                        4 -> {
                            btnSetting.text = "已关闭"
                        }

                        5 -> {
                            btnSetting.text = "已允许"
                        }

                        6 -> {
                            btnSetting.text = "已允许"
                        }

                        else -> {
                            btnSetting.text = ""
                        }
                    }
                }

                else -> {
                }
            }
        }
        // The position is read when the click happens, not at bind time, so it follows later
        // moves. RecyclerView reports NO_POSITION (-1) once the holder is detached from the
        // adapter.
        ViewUtils.setClickDebounced(holder.itemView, listener = {
            onItemClick(item, holder.absoluteAdapterPosition)
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding =
            ItemPermissionSettingBinderBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemPermissionSettingBinderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
