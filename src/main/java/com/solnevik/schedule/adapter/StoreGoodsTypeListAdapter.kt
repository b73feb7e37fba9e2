/*
 * Shows goods types as a row of tabs. The tab at selectedPosition is drawn in one colour with
 * synthetic bold, and the others in another colour without bold. selectedPosition is the only
 * record of the selection. setTypes replaces the list and resets the selection to 0, and
 * selectPosition moves it and rebinds every row. A click calls the listener before the selection
 * moves, so the listener also runs when the current tab is clicked again.
 */
package com.solnevik.schedule.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.beans.resp.GoodsTypeBean
import com.solnevik.schedule.databinding.ItemStoreGoodsTypeListAdapterBinding
import t.ext.setClickDebounced as clickWithDebounce
import t.ext.hideView
import t.ext.showView

class StoreGoodsTypeListAdapter : RecyclerView.Adapter<StoreGoodsTypeListAdapter.StoreTypeHolder>() {

    /**
     * When setTypes receives an empty list, this keeps its old value, which is harmless since the
     * item count is then 0.
     */
    var selectedPosition = 0
    private var listener: OnTypeClickListener? = null
    val mData = mutableListOf<GoodsTypeBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreTypeHolder {
        val binding = ItemStoreGoodsTypeListAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return StoreTypeHolder(binding)
    }

    override fun onBindViewHolder(holder: StoreTypeHolder, position: Int) {
        try {
            holder.binding.tvTypeName.text = mData[position].typeName
            // The divider is hidden only on the type whose name equals this literal.
            if (mData[position].typeName == "套装") {
                holder.binding.vLine.hideView()
            } else {
                holder.binding.vLine.showView()
            }
            if (selectedPosition == position) {
                holder.binding.tvTypeName.setTextColor(Color.parseColor("#FF32323E"))
                // isFakeBoldText thickens the text on the view's own Paint, and the else branch
                // turns it off so recycled rows are not left bold.
                holder.binding.tvTypeName.paint.isFakeBoldText = true
            } else {
                holder.binding.tvTypeName.setTextColor(Color.parseColor("#FFD8D8D8"))
                holder.binding.tvTypeName.paint.isFakeBoldText = false
            }
            holder.binding.tvTypeName.clickWithDebounce {
                // When the listener runs, selectedPosition still holds the previous tab.
                listener?.onTypeClick(position, mData[position])
                if (position != selectedPosition) {
                    selectPosition(position)
                }
            }
        } catch (exception: Exception) {
            // binding errors are ignored
        }
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTypes(list: List<GoodsTypeBean>) {
        mData.clear()
        mData.addAll(list)
        // For example, with tab 3 selected, a new list of five types selects tab 0.
        if (mData.isNotEmpty()){
            selectedPosition = 0
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    inner class StoreTypeHolder(val binding: ItemStoreGoodsTypeListAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnTypeClickListener {
        fun onTypeClick(position: Int, typeBean: GoodsTypeBean)
    }

    fun setOnItemClickListener(listener: OnTypeClickListener) {
        this.listener = listener
    }
}
