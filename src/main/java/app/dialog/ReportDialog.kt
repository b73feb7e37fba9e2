package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.push.MediaPicker
import app.push.OssHelper
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.ReportListAdapter
import com.solnevik.schedule.beans.resp.feeds.Medium
import com.solnevik.schedule.databinding.DialogReportBinding
import com.solnevik.schedule.widgets.addimage.AddImageView
import t.ext.setClickDebounced

/**
 * The report form: a reason from the list (the first is preselected), an optional description and
 * pictures (the publish page's grid and picker), handed to onReport as (type, reason, description,
 * picture urls) once the pictures are uploaded; with none picked the url list is empty.
 */
class ReportDialog(
    context: Context,
    private val type: String,
    private val onReport: (type: String, reason: String, reasonStr: String, images: List<String>) -> Unit
) : BaseDialog(context) {
    private val binding by lazy { DialogReportBinding.inflate(layoutInflater) }
    private val reasonAdapter = ReportListAdapter()
    /** The screen the form shows over: the picker and the upload run through it. */
    private val host by lazy { context as FragmentActivity }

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
        binding.advImage.setOnAddViewClickListener {
            MediaPicker.pickImages(host, AddImageView.MAX_COUNT - binding.advImage.getItems().size) {
                binding.advImage.addItem(it)
            }
        }
        binding.reasonEdit.addTextChangedListener { binding.numText.text = "${it?.length ?: 0}/200" }
        binding.closeImage.setClickDebounced { dismiss() }
        binding.submitText.setClickDebounced {
            val items = binding.advImage.getItems()
            if (items.isEmpty()) report(emptyList())
            else OssHelper.instance.uploadItems(host, items, object : OssHelper.UploadListener {
                override fun onUploaded(result: MutableList<Medium>) = report(result.map { it.url })

                override fun onError() = ToastHelper.instance.showLongToast("上传失败")
            })
        }
    }

    private fun report(images: List<String>) {
        onReport(type, reasonAdapter.getSelectedItem(), binding.reasonEdit.text.toString(), images)
        dismiss()
    }
}
