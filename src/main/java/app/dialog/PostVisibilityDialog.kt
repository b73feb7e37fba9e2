/*
 * Bottom-sheet picker for a post's visibility. Each of the three option buttons logs its own label
 * to EventTracker, passes a fixed code (0, 1 or 2) to onResult and closes the dialog. Cancel
 * closes it without calling onResult.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventTracker
import com.solnevik.schedule.databinding.DialogFeedsPostVisibilityBinding
import t.ext.ViewUtils

/**
 * onResult runs before dismiss and gets 0 for btnAll, 1 for btnMain and 2 for btnSelf. It is never
 * called when the dialog is cancelled.
 */
class PostVisibilityDialog(
    context: Context,
    val onResult: (Int) -> Unit
) : NiceBottomDialog(context) {

    private val binding by lazy { DialogFeedsPostVisibilityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Debounced clicks keep a fast double press from logging and reporting the same choice
        // twice.
        ViewUtils.setClickDebounced(binding.btnAll) {
            EventTracker.instance.trackPostVisibility("全部")
            onResult(0)
            dismiss()
        }
        ViewUtils.setClickDebounced(binding.btnMain) {
            EventTracker.instance.trackPostVisibility("仅主页")
            onResult(1)
            dismiss()
        }
        ViewUtils.setClickDebounced(binding.btnSelf) {
            EventTracker.instance.trackPostVisibility("仅自己")
            onResult(2)
            dismiss()
        }
        ViewUtils.setClickDebounced(binding.btnCancel) { dismiss() }
    }
}
