/*
 * Binds a list of sign-in groups, each shown as a title above a five-column nested grid of its
 * items. Every full bind builds a new nested adapter and registers a SignInItemAdapter with it.
 * That item adapter gets this outer adapter and its item list, so a tap in any grid can clear
 * selections across all groups. All nested grids share one view pool.
 */
package app.schedule.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.SignInItem
import com.solnevik.schedule.beans.resp.SignInListResp
import com.solnevik.schedule.databinding.ItemSignInRecyBinding
import ui.binding.BaseBindingAdapter

class SignInListAdapter :
    BaseBindingAdapter<SignInListResp, ItemSignInRecyBinding>() {
    /**
     * The shared pool lets item views be recycled between the nested grids of different groups.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignInRecyBinding>,
        item: SignInListResp
    ) {
        val adapter = MultiTypeAdapter()
        holder.binding.apply {
            tagNameTv.text = item.name

            adapter.register(SignInItem::class.java, SignInItemAdapter(this@SignInListAdapter.adapter, holder.bindingAdapterPosition, adapterItems))
            labels.apply {
                // A new layout manager and adapter are attached on every full bind, replacing
                // those left from the previous item shown in this row.
                layoutManager = GridLayoutManager(context, 5)
                this.adapter = adapter
                setRecycledViewPool(recycledViewPool)
            }
            // A null items list shows an empty grid.
            adapter.items = item.items ?: arrayListOf()
            adapter.notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignInRecyBinding>,
        item: SignInListResp,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // If the first payload is an Int, it is taken as a position in the nested grid, and
            // only that row gets the "update" payload. Other payloads do nothing.
            val pos = payloads[0] as? Int
            pos?.let {
                holder.binding.labels.adapter?.notifyItemChanged(it, "update")
            }
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }
}
