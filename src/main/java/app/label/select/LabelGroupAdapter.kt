/*
 * Binds one label group: its name plus a nested chip list of HistoryLabelAdapter rows that share
 * selectedLabels. Full binds build a fresh nested adapter. Payload binds either deselect one chip
 * by index or pass a "remove" payload to position 0 of the inherited adapter.
 */
package app.label.select

import androidx.recyclerview.widget.RecyclerView
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.Label
import com.solnevik.schedule.beans.resp.LabelsResp
import com.solnevik.schedule.databinding.ItemLabelsBinding
import ui.binding.BaseBindingAdapter

class LabelGroupAdapter(
    val selectedLabels: MutableList<Label>
) : BaseBindingAdapter<LabelsResp, ItemLabelsBinding>() {

    /**
     * One pool serves all nested lists, so chip views can move between groups.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLabelsBinding>,
        item: LabelsResp
    ) {
        // A fresh adapter on each full bind, so no chips carry over from the group the holder
        // showed before.
        val adapter = MultiTypeAdapter()
        with(holder.binding) {
            tagNameTv.text = item.name
            // 创建RecyclerView的Adapter
            adapter.register(Label::class.java, HistoryLabelAdapter(selectedLabels, this@LabelGroupAdapter.adapter))
            // 设置RecyclerView的LayoutManager
            labels.apply {
                layoutManager = ChipsLayoutManager.newBuilder(context).build()
                this.adapter = adapter
            }


            // A null labels list shows an empty group.
            adapter.items = item.labels ?: mutableListOf()
            adapter.notifyDataSetChanged()
            labels.setRecycledViewPool(recycledViewPool)
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemLabelsBinding>,
        item: LabelsResp,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            payloads[0].let {
                val index = it as? Int
                index?.let {
                    // An Int payload is a chip index; an index past the end of the list throws.
                    item.labels?.get(index)?.isSelect = false
                    holder.binding.labels.adapter?.notifyItemChanged(index, "update")
                }

            }
            payloads[0].let {
                val remove = it as? String
                remove?.let {
                    // SelectedLabelGroupAdapter's payload bind treats any payload other than "add"
                    // or "update" as a prune.
                    this.adapter.notifyItemChanged(0, "remove")
                }
            }
        }
    }
}
