package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.GridLayoutManager
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.ReportListAdapter
import com.solnevik.schedule.databinding.DialogReportBinding
import t.ext.gone
import t.ext.setClickDebounced

/**
 * The report form: a reason from the list (the first is preselected) and an optional description,
 * handed to onReport as (type, reason, description, picture urls). The form takes no pictures, so
 * the url list is empty.
 */
class ReportDialog(
    context: Context,
    private val type: String,
    private val onReport: (type: String, reason: String, reasonStr: String, images: List<String>) -> Unit
) : BaseDialog(context) {
    private val binding by lazy { DialogReportBinding.inflate(layoutInflater) }
    private val reasonAdapter = ReportListAdapter()

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        reasonAdapter.data.addAll(context.resources.getStringArray(R.array.report_reasons))
        binding.reasonRecycler.layoutManager = GridLayoutManager(context, 2)
        binding.reasonRecycler.adapter = reasonAdapter
        binding.advImage.gone()
        binding.imageFlagText.gone()
        binding.reasonEdit.addTextChangedListener { binding.numText.text = "${it?.length ?: 0}/200" }
        binding.closeImage.setClickDebounced { dismiss() }
        binding.submitText.setClickDebounced {
            onReport(type, reasonAdapter.getSelectedItem(), binding.reasonEdit.text.toString(), emptyList())
            dismiss()
        }
    }
}
