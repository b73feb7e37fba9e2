/*
 * Shows the preview image of each GoodsBean in mData, which callers fill directly. A click on a
 * row is debounced, rebinds every row through refresh and then passes the position and item to the
 * listener. The listener is optional, and with none set a click only triggers the rebind.
 */
package com.solnevik.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.databinding.ItemStoreGoodsListAdapterBinding
import t.ext.setClickDebounced as clickWithDebounce
import app.format.load

class StoreGoodsListAdapter :
    RecyclerView.Adapter<StoreGoodsListAdapter.StoreGoodsHolder>() {
    private var listener: OnGoodsClickListener? = null
    val mData = mutableListOf<GoodsBean>()
    /**
     * Rebinds every row whichever goods item is passed in.
     */
    private fun refresh(goodsBean: GoodsBean) {

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoreGoodsHolder {
        val binding = ItemStoreGoodsListAdapterBinding.inflate(
            LayoutInflater.from(parent.context),parent,false
        )
        return StoreGoodsHolder(binding)
    }

    override fun onBindViewHolder(holder: StoreGoodsHolder, position: Int) {
        holder.binding.ivGoodsPic.load(mData[position].preview.image)
        // The debounced click handler is set again on every bind, replacing the one left on a
        // recycled row.
        holder.itemView.clickWithDebounce {
            refresh(mData[position])
            listener?.onGoodsClick(position, mData[position])
        }

    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class StoreGoodsHolder(val binding: ItemStoreGoodsListAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnGoodsClickListener {
        fun onGoodsClick(position: Int, goodsBean: GoodsBean)
    }

    fun setOnItemClickListener(mOnItemClickListener: OnGoodsClickListener) {
        this.listener = mOnItemClickListener
    }


}
