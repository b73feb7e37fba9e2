/*
 * A bottom dialog shows the delete button when isSelf is true and the report group otherwise.
 * Delete and report pass the stored id, which may be null, to their callback and then dismiss.
 * Cancel only dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle

import com.solnevik.schedule.databinding.DialogFeedsReportDeleteBottomBinding

import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * 举报&删除
 */
class ReportDeleteDialog(
        context: Context,
        private val id: Int?,
        private val isSelf: Boolean = false,
        private val onReport: (Int?) -> Unit,
        private val onDelete: (Int?) -> Unit
) : NiceBottomDialog(context) {

    private val binding by lazy { DialogFeedsReportDeleteBottomBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Exactly one of the delete button and the report group is left visible.
        if (isSelf) {
            binding.btnDelete.showView()
            binding.rgReport.hideView()
        } else {
            binding.rgReport.showView()
            binding.btnDelete.hideView()
        }
        binding.btnCancel.setClickDebounced {
            dismiss()
        }
        binding.btnDelete.setClickDebounced {
            // The id is passed through as given, including null, and the callback runs before
            // dismiss.
            onDelete(id)
            dismiss()
        }
        binding.btnReport.setClickDebounced {
            // As with delete, the id is handed over unchanged and the dialog closes after the
            // callback returns.
            onReport(id)
            dismiss()
        }
    }
}
