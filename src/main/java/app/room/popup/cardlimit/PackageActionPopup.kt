/*
 * Follows the same pattern as CardActionPopup, but for packages: it is a focusable,
 * outside-touchable wrap-content popup whose edit row runs editPackage and whose delete row runs
 * deletePackage. The callback always runs before dismiss closes the popup.
 */
package app.room.popup.cardlimit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import t.ext.clickDebounced
import com.solnevik.schedule.databinding.WindowPackagePopBinding

class PackageActionPopup(
    context: Context,
    private val editPackage: () -> Unit,
    val deletePackage: () -> Unit
) : PopupWindow() {
    /**
     * Accessed in init, so the layout is inflated as soon as the popup is constructed.
     */
    private val binding by lazy {
        WindowPackagePopBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
    }

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        initListener()
    }

    private fun initListener() {
        binding.editPackageView.clickDebounced {
            editPackage()
            dismiss()
        }
        binding.deletePackageView.clickDebounced {
            deletePackage()
            dismiss()
        }
    }

}
