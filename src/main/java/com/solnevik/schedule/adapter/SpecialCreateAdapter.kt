/*
 * Shows duration options as a single-choice list, drawing each option checked or unchecked from
 * its inUse flag and marking unpurchased ones. selectedPosition and the inUse flags must agree,
 * because a click moves inUse from the row at selectedPosition to the clicked row. Callers that
 * load data with another option already in use should call setSelectedPosition to match it.
 */
package com.solnevik.schedule.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.Option
import com.solnevik.schedule.databinding.ItemSpecialDurationAdapterBinding

import t.ext.hide
import t.ext.show

class SpecialCreateAdapter : RecyclerView.Adapter<SpecialCreateAdapter.MyHolder>() {

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    private val mData = mutableListOf<Option>()
    fun getMData(): MutableList<Option> {
        return mData
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: Option)
    }

    inner class MyHolder(val binding: ItemSpecialDurationAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Starts at 0, so until it is set the adapter assumes the first option is in use; it must stay
     * below mData.size for the click handler.
     */
    private var selectedPosition = 0

    /**
     * Set from outside and copied into the configId of whichever option is newly chosen; the
     * adapter never derives it itself.
     */
    private var selectedId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): MyHolder {
        val binding = ItemSpecialDurationAdapterBinding.inflate(
            LayoutInflater.from(parent.context)
        )
        return MyHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: MyHolder, pos: Int) {
        holder.binding.tvText.text = mData[pos].key ?: ""
        holder.binding.ivCheck.setImageResource(
            if (mData[pos].inUse)
                R.drawable.ic_special_rect_checked
            else R.drawable.ic_special_rect_uncheck
        )
        holder.binding.tvText.setTextColor(
            Color.parseColor(
                if (mData[pos].inUse) "#6275CE" else "#85633E"
            )
        )
        if (mData[pos].purchased) {
            holder.binding.tvOwen.hide()
        } else {
            holder.binding.tvOwen.show()
        }

        holder.itemView.setOnClickListener {
            // Clicking the already selected row changes nothing but still notifies the listener.
            // Otherwise, e.g. with 0 selected and a tap on row 2, option 2 gains inUse and
            // configId, option 0 loses inUse, and every row rebinds.
            if (pos != selectedPosition) {
                mData[pos].inUse = true
                mData[pos].configId = selectedId
                mData[selectedPosition].inUse = false
                selectedPosition = pos
                notifyDataSetChanged()
            }
            listener?.onItemClick(pos, mData[pos])
        }
    }


    fun getSelectedId(): Int? {
        return selectedId
    }

    fun setSelectedId(selectedId: Int?) {
        this.selectedId = selectedId
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }
}
