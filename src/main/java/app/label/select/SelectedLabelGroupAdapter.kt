/*
 * Binds the chosen-labels row: a count title and a nested chip list of SelectedLabelAdapter rows
 * tied to selectedLabels. Full binds point the nested adapter at the group's labels list. Payload
 * binds handle three cases: "add" refreshes the title and announces an insert, "update" refreshes
 * only the title, and anything else prunes entries that are no longer chosen.
 */
package app.label.select

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.beans.resp.LabelsResp
import com.solnevik.schedule.databinding.ItemSelectLabelsBinding
import ui.binding.BaseBindingAdapter

class SelectedLabelGroupAdapter(
    val selectedLabels: MutableList<Label>
) : BaseBindingAdapter<LabelsResp, ItemSelectLabelsBinding>() {

    /**
     * When labels is non-null, this holds the bound item's own list, so the removal below changes
     * item.labels.
     */
    private var currentLabels: MutableList<Label> = mutableListOf()

    /**
     * One nested adapter and one currentLabels serve every row this adapter binds.
     */
    private val labelAdapter = MultiTypeAdapter()
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSelectLabelsBinding>,
        item: LabelsResp
    ) {
        with(holder.binding) {
            // A null labels list counts as 0; two labels read 我选择的(2/3).
            SpanUtils.with(titleTv).append("我选择的(${item.labels?.size ?: 0}/3)").create()
            // A null labels list keeps the previous currentLabels rather than clearing it.
            item.labels?.let { currentLabels = it }
            // 创建RecyclerView的Adapter
            labelAdapter.register(Label::class.java, SelectedLabelAdapter(this@SelectedLabelGroupAdapter.adapter, selectedLabels))
            labelAdapter.items = currentLabels
            // 设置RecyclerView的LayoutManager
            labels.apply {
                layoutManager = ChipsLayoutManager.newBuilder(titleTv.context).build()
                this.adapter = labelAdapter
            }
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSelectLabelsBinding>,
        item: LabelsResp,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            if (payloads[0] == "add") {
                SpanUtils.with(holder.binding.titleTv).append("我选择的(${item.labels?.size ?: 0}/3)").create()
                // No insert is announced when labels is null or empty, or when its first element
                // is null.
                if (item.labels?.firstOrNull() != null) {
                    // Inserted at currentLabels.size - 1, the slot of the newly appended element.
                    labelAdapter.notifyItemInserted(currentLabels.size - 1)
                }
            } else if (payloads[0] == "update") {
                // This branch counts currentLabels, the list the chips show, not item.labels.
                SpanUtils.with(holder.binding.titleTv).append("我选择的(${currentLabels.size}/3)").create()
            } else {
                // The tapped chip has already left selectedLabels, so the row drops what is no
                // longer chosen.
                currentLabels.retainAll(selectedLabels)
                // A full refresh, since retainAll can drop several chips at any positions.
                labelAdapter.notifyDataSetChanged()
                SpanUtils.with(holder.binding.titleTv).append("我选择的(${item.labels?.size ?: 0}/3)").create()
            }

        }
    }

}
