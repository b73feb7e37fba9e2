/*
 * A bottom dialog asking whether to save. The save button runs onSave, the no-save button runs
 * onCancel, and cancel runs neither. Each button then dismisses, with the callback invoked before
 * dismiss().
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogFeedsPublishSaveBinding
import t.ext.setClickDebounced

class SaveConfirmDialog(
    context: Context,
    private val onSave: () -> Unit,
    private val onCancel: () -> Unit
) : NiceBottomDialog(context) {
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding by lazy {
        DialogFeedsPublishSaveBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.btnCancel.setClickDebounced {
            dismiss()
        }
        binding.btnSave.setClickDebounced {
            onSave()
            dismiss()
        }
        binding.btnNoSave.setClickDebounced {
            onCancel()
            dismiss()
        }
    }

}
