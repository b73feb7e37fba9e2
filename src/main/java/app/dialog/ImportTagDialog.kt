/*
 * Lists the given tag strings vertically and, on the import button, passes the adapter's selected
 * tag to onSelected before closing. All setup runs once in onCreate.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.format.dpToPxInt
import t.ext.setClickDebounced
import com.solnevik.schedule.adapter.ScheduleImportTagAdapter
import com.solnevik.schedule.databinding.DialogScheduleImportTagBinding

/**
 * Lists the given tags and passes the selected one to the callback on import.
 */
class ImportTagDialog(
    context: Context,
    val tagList: List<String>,
    val onSelected: (String) -> Unit
) : StatusBarDialog(context) {

    private val adapter = ScheduleImportTagAdapter()
    private val binding by lazy { DialogScheduleImportTagBinding.inflate(layoutInflater) }

    private fun setupRecycler() {
        binding.rvTags.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@ImportTagDialog.adapter
        }
        // Tags are appended to the adapter data, followed by a full refresh.
        adapter.mData.addAll(tagList)
        adapter.notifyDataSetChanged()
    }

    private fun setupImportButton() {
        binding.btnImport.setClickDebounced {
            // The callback gets whatever the adapter currently reports as selected, then the
            // dialog dismisses.
            onSelected(adapter.selectedTag)
            dismiss()
        }
    }

    /**
     * Fixed 354dp width; the height wraps its content.
     */
    override fun getWidth(): Int {
        return dpToPxInt(354)
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is lazily inflated on its first access in setContentView.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupRecycler()
        setupImportButton()
    }
}
