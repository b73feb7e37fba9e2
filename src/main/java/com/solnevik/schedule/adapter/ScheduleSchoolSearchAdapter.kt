/*
 * Lists schools from mData by schoolName and shows the apply text only for entries whose isMatched
 * is true. A tap on the row and a tap on the apply text are each passed to the single stored
 * listener, along with the item and its position. If no listener is set, both taps are ignored.
 */
package com.solnevik.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import com.solnevik.schedule.beans.resp.ImportSchoolResp
import com.solnevik.schedule.databinding.ItemScheduleSchoolSearchAdapterBinding

/**
 * 课表学校搜索Adapter
 */
class ScheduleSchoolSearchAdapter :
    RecyclerView.Adapter<ScheduleSchoolSearchAdapter.MyHolder>() {

    val mData = mutableListOf<ImportSchoolResp>()

    private var listener: OnSchoolActionListener? = null

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding.nameText.text = mData[position].schoolName
        // Comparing with true treats both null and false as not matched, which hides the apply
        // text.
        if (mData[position].isMatched == true) {
            holder.binding.applyText.showView()
        } else {
            holder.binding.applyText.hideView()
        }
        // Both handlers read mData[position] when the tap happens, using the position captured at
        // bind time.
        holder.itemView.setClickDebounced {
            listener?.onItemClick(mData[position], position)
        }
        holder.binding.applyText.setClickDebounced {
            listener?.onApplyClick(mData[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            ItemScheduleSchoolSearchAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    interface OnSchoolActionListener {
        fun onItemClick(item: ImportSchoolResp, position: Int)
        fun onApplyClick(item: ImportSchoolResp, position: Int)
    }

    /**
     * Keeps only one listener; each call replaces the previous one.
     */
    fun setOnItemClickListener(listener: OnSchoolActionListener) {
        this.listener = listener
    }

    inner class MyHolder(val binding: ItemScheduleSchoolSearchAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
