/*
 * Shows a single-choice list of tag strings. The selected text is exposed as read-only
 * selectedTag, which binding fills in: when the row at selectedPosition is bound, it copies its
 * text into selectedTag. A click changes the selection only when the tapped text differs from the
 * current tag, and then redraws every row.
 */
package com.solnevik.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ItemScheculeImportTagAdapterBinding

/**
 * 课表导入标签列表
 */
class ScheduleImportTagAdapter : RecyclerView.Adapter<ScheduleImportTagAdapter.MyHolder>() {

    val mData = mutableListOf<String>()

    private var selectedPosition = 0

    /**
     * Stays "" until the row at selectedPosition has been bound at least once.
     */
    var selectedTag = ""
        private set

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.binding.tagNameText.text = mData[position]
        if (position == selectedPosition) {
            selectedTag = mData[position]
            holder.binding.tagNameText.setBackgroundResource(R.drawable.shape_strock_white_6275ce_rd8)
        } else {
            holder.binding.tagNameText.setBackgroundResource(R.drawable.shape_ffffff_rd8)
        }
        holder.itemView.setOnClickListener {
            // Compares by text, not by index, so tapping a different row whose text equals the
            // selected tag leaves the selection unchanged.
            if (mData[position] != selectedTag) {
                selectedTag = mData[position]
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            ItemScheculeImportTagAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    inner class MyHolder(val binding: ItemScheculeImportTagAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
