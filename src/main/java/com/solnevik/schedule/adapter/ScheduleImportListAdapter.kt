/*
 * Lists importable schedules, showing each one's name and first-day text, and keeps exactly one
 * row selected with an outlined background. The selection starts at entry 0. Tapping a different
 * row moves the index and redraws all rows, while tapping the selected row does nothing. Callers
 * read the choice through getSelectedSchedule.
 */
package com.solnevik.schedule.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ScheduleListResp
import com.solnevik.schedule.databinding.ItemScheculeImportListAdapterBinding

/**
 * 可导入课表列表
 */
class ScheduleImportListAdapter :
    RecyclerView.Adapter<ScheduleImportListAdapter.MyHolder>() {

    val mData = mutableListOf<ScheduleListResp>()

    private var selectedPosition = 0

    /**
     * Needs mData to hold at least selectedPosition + 1 entries, because the index is not reset
     * when the caller replaces the list contents.
     */
    fun getSelectedSchedule(): ScheduleListResp {
        return mData[selectedPosition]
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        // A null name or first day is shown as empty text.
        holder.binding.scheduleNameText.text = mData[position].name ?: ""
        holder.binding.dateText.text = mData[position].firstDay ?: ""
        if (position == selectedPosition) {
            holder.itemView.setBackgroundResource(R.drawable.shape_strock_white_6275ce_rd8)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_ffffff_rd8)
        }
        // Compares against the position captured at bind time, and only redraws when the selection
        // actually changes.
        holder.itemView.setOnClickListener {
            if (position != selectedPosition) {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        return MyHolder(
            ItemScheculeImportListAdapterBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    inner class MyHolder(val binding: ItemScheculeImportListAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)
}
