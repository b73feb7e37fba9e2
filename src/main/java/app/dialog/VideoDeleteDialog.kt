/*
 * Bottom sheet of draft actions: publish, save, delete or cancel. Each button runs its callback
 * first, then reports a tracking event where one exists, then dismisses. Save reports nothing, and
 * cancel only reports and closes; show records an impression after the sheet appears.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventTracker
import t.ext.setClickDebounced
import com.solnevik.schedule.databinding.DialogVideoDeleteBottomBinding

class VideoDeleteDialog(
    context: Context,
    private val onPublish: () -> Unit,
    private val onDelete: () -> Unit,
    private val onSave: () -> Unit
) : NiceBottomDialog(context) {

    private val binding: DialogVideoDeleteBottomBinding by lazy {
        DialogVideoDeleteBottomBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.btnCancel.setClickDebounced {
            EventTracker.reportKuaiDraftMore("取消")
            dismiss()
        }
        binding.btnDelete.setClickDebounced {
            // The delete callback runs before tracking and dismissal, so a throw there skips both.
            onDelete()
            EventTracker.reportKuaiDraftMore("删除")
            dismiss()
        }
        binding.btnSave.setClickDebounced {
            onSave()
            dismiss()
        }
        binding.btnPublish.setClickDebounced {
            onPublish()
            EventTracker.reportKuaiDraftMore("发布")
            dismiss()
        }
    }

    override fun show() {
        super.show()
        EventTracker.reportKuaiDraftMoreIm()
    }
}
