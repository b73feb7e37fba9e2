/*
 * Shows a popup menu of three entries, each of which passes a fixed code to onItemClick and then
 * closes the popup: 1 for tvUpdateUrl, 2 for tvUaPc and 3 for tvUaPhone.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.solnevik.schedule.databinding.WindowScheduleImportWebSettingBinding
import t.ext.singleClick

class ScheduleImportWebSettingWindow(val context: Context, onItemClick: (type: Int) -> Unit) : PopupWindow(context) {

    private val binding by lazy {
        WindowScheduleImportWebSettingBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
    }

    /**
     * Setting contentView first creates the lazy binding. The popup wraps its content and is
     * focusable and outside-touchable.
     */
    init {
        contentView = binding.root
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(null)

        binding.tvUpdateUrl.singleClick {
            // The callback runs before dismiss, so it fires while the popup is still showing.
            onItemClick.invoke(1)
            dismiss()
        }

        binding.tvUaPc.singleClick {
            onItemClick.invoke(2)
            dismiss()
        }

        binding.tvUaPhone.singleClick {
            onItemClick.invoke(3)
            dismiss()
        }
    }
}
