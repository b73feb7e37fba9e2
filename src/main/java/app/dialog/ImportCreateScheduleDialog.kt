/*
 * Bottom dialog that collects a name for a new timetable and hands it back through onCreated. The
 * first day is fixed to today's date when the dialog is created and is shown read-only. The
 * confirm button checks the trimmed name and only then builds the ScheduleListResp and closes. The
 * close icon dismisses without calling onCreated.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import app.push.DateUtils
import app.push.ToastHelper
import com.solnevik.schedule.beans.resp.ScheduleListResp
import com.solnevik.schedule.databinding.DialogImportCreateScheduleBinding
import java.util.Date
import t.ext.setClickDebounced

/**
 * Names a new timetable for an import; it starts today, and onCreated receives it unsaved.
 */
class ImportCreateScheduleDialog(context: Context, private val onCreated: ((ScheduleListResp) -> Unit)? = null) : NiceBottomDialog(context) {
    private val binding by lazy { DialogImportCreateScheduleBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The date is formatted once, so the shown text and the value passed to onCreated are the
        // same string.
        val firstDay = DateUtils.dashDateFormat().format(Date())
        binding.scheduleDateText.text = firstDay
        binding.closeDialogIcon.setClickDebounced { dismiss() }
        binding.sureIcon.setClickDebounced {
            val name = binding.scheduleNameEdit.text.toString().trim()
            // A blank or spaces-only name shows a toast and keeps the dialog open, so onCreated
            // never receives an empty name.
            if (name.isEmpty()) {
                ToastHelper.showLongToast("请输入课表名称")
                return@setClickDebounced
            }
            // onCreated is nullable, so confirming with no callback only closes the dialog.
            onCreated?.invoke(ScheduleListResp(name = name, firstDay = firstDay))
            dismiss()
        }
    }
}
