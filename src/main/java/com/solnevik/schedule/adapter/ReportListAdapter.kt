/*
 * Shows a single-choice list of strings that the caller fills through the public data list. The
 * selected row gets a highlight text colour and background, and every other row gets grey. Tapping
 * a row moves selectedPosition and redraws every row, and the caller reads the current choice with
 * getSelectedItem.
 */
package com.solnevik.schedule.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import t.ext.setClickDebounced
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ActivitiesBean
import com.solnevik.schedule.databinding.ItemReportListAdapterBinding

class ReportListAdapter :
    RecyclerView.Adapter<ReportListAdapter.MyHolder>() {

    val data: MutableList<String> = mutableListOf()
    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private var selectedPosition = 0
    private var listener: OnItemClickListener? = null

    inner class MyHolder(val binding: ItemReportListAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(pos: Int, activitiesBean: ActivitiesBean, holder: MyHolder)
    }

    /**
     * Returns data[selectedPosition], which is the first entry until a tap happens; if data is
     * empty this throws IndexOutOfBoundsException.
     */
    fun getSelectedItem(): String {
        return data[selectedPosition]
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding.contentTv.text = data[position]
        if (selectedPosition == position) {
            holder.binding.contentTv.setTextColor(Color.parseColor("#6275CE"))
            holder.binding.contentTv.setBackgroundResource(R.drawable.shape_edf0ff_rd4)
        } else {
            holder.binding.contentTv.setTextColor(Color.parseColor("#949595"))
            holder.binding.contentTv.setBackgroundResource(R.drawable.shape_f5f5f5_rd4)
        }
        // The position is captured when the row is bound. The full refresh redraws all rows so the
        // old highlight is cleared, and it runs even when the tapped row was already selected.
        holder.itemView.setClickDebounced {
            if (selectedPosition != position) {
                selectedPosition = position
            }
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            ItemReportListAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
