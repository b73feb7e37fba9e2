/*
 * Shows a popup sized to its content that holds a single clickable entry. A debounced tap runs the
 * option callback first and then dismisses the popup. Because it is focusable and
 * outside-touchable, it also closes on a touch outside it.
 */
package app.room.popup.cardlimit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.solnevik.schedule.databinding.WindowSingleOptionPopBinding
import t.ext.setClickDebounced

class OptionPopupWindow(context: Context, private val option: () -> Unit) : PopupWindow() {

    private val binding: WindowSingleOptionPopBinding by lazy { WindowSingleOptionPopBinding.inflate(LayoutInflater.from(context), null, false) }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true

        bindEditClick()
    }

    private fun bindEditClick() {
        binding.editPackageView.setClickDebounced {
            option()
            dismiss()
        }
    }
}
