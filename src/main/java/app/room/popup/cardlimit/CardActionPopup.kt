/*
 * Shows a small wrap-content popup with two tappable rows: the edit row runs editCard and the
 * delete row runs commitAction, and each row then closes the popup. The layout is inflated during
 * construction, so setCommitInfoVisible can toggle the commit-info group either before or after
 * the popup is shown.
 */
package app.room.popup.cardlimit

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import t.ext.clickDebounced
import t.ext.hideView
import t.ext.showView
import com.solnevik.schedule.databinding.WindowPackageCardPopBinding

class CardActionPopup(
    context: Context,
    private val editCard: () -> Unit,
    val commitAction: () -> Unit
) : PopupWindow() {
    private val binding by lazy {
        WindowPackageCardPopBinding.inflate(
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
        // Being focusable and outside-touchable lets a touch outside the popup dismiss it.
        isFocusable = true
        initListener()
    }

    private fun initListener() {
        binding.editPackageView.clickDebounced {
            editCard()
            dismiss()
        }
        binding.deletePackageView.clickDebounced {
            commitAction()
            dismiss()
        }
    }

    fun setCommitInfoVisible(isCustomCard: Boolean) {
        if (isCustomCard) {
            binding.commitInfoGroup.showView()
        } else {
            binding.commitInfoGroup.hideView()
        }
    }
}
