/*
 * Confirmation dialog with three buttons: save runs onSave, no-save runs onCancel, and cancel only
 * closes. Each callback runs before dismiss(). The binding is inflated lazily on first use in
 * onCreate.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import t.ext.clickDebounced
import com.solnevik.schedule.databinding.DialogVideoSaveNoticeBinding

/**
 * 视频保存确认弹窗
 */
class SaveNoticeDialog(context: Context,
                       private val onSave: () -> Unit,
                       private val onCancel: () -> Unit) : NiceBottomDialog(context) {

    private val binding by lazy { DialogVideoSaveNoticeBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnCancel.clickDebounced { dismiss() }
        binding.btnSave.clickDebounced {
            onSave.invoke()
            dismiss()
        }
        binding.btnNoSave.clickDebounced {
            onCancel.invoke()
            dismiss()
        }
    }
}
