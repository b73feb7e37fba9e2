/*
 * Bottom dialog that lists existing timetables so the user can import into one of them or start a
 * new one. scheduleList is copied into the adapter's data once, in onCreate. The import button
 * passes the adapter's current selection to onImport. The new-schedule button passes this dialog
 * to onCreateNew. Every button closes the dialog after its callback runs.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solnevik.schedule.adapter.ScheduleImportListAdapter
import com.solnevik.schedule.beans.resp.ScheduleListResp
import com.solnevik.schedule.databinding.DialogImportScheduleChooseBinding
import com.solnevik.schedule.widgets.RecyclerviewDivider
import app.format.dpToPxInt
import t.ext.hideView
import t.ext.setClickDebounced

class ScheduleImportDialog(
    context: Context,
    val scheduleList: List<ScheduleListResp>,
    val onImport: (schedule: ScheduleListResp) -> Unit,
    val onCreateNew: (dialog: ScheduleImportDialog) -> Unit
) : NiceBottomDialog(context) {
    /**
     * Wraps content height so a short list gives a short sheet.
     */
    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding here is the first access, so the lazy delegate inflates the layout at
        // this point.
        setContentView(binding.root)

        setupList()
        setupClicks()
    }

    private fun setupList() {
        binding.rvScheduleList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ScheduleImportDialog.adapter
            // Adds 12dp spacing between rows.
            addItemDecoration(RecyclerviewDivider(false, 12.dpToPxInt(), 0))
        }
        // Appends to whatever mData already holds and then redraws the whole list, because no
        // finer change events are sent.
        adapter.mData.addAll(scheduleList)
        adapter.notifyDataSetChanged()

        // With exactly one timetable the new-schedule button is hidden. With zero or several it
        // stays visible.
        if (scheduleList.size == 1) {
            binding.btnNewSchedule.hideView()
        }
    }

    private fun setupClicks() {
        binding.btnImport.setClickDebounced {
            // Which item counts as selected is decided inside the adapter.
            onImport(adapter.getSelectedSchedule())
            dismiss()
        }
        binding.btnNewSchedule.setClickDebounced {
            // onCreateNew receives this dialog, and dismiss runs right after the callback returns.
            onCreateNew(this)
            dismiss()
        }
        binding.ivClose.setClickDebounced { dismiss() }
    }

    /**
     * Created with the dialog, before onCreate, so setupList can attach it.
     */
    private val adapter = ScheduleImportListAdapter()
    private val binding by lazy { DialogImportScheduleChooseBinding.inflate(layoutInflater) }
}
