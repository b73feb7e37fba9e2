/*
 * Shows at most the first three ClassData entries. Each row shows "startTime-endTime className" on
 * one line and, on a second text, the class period or range of periods.
 */
package com.solnevik.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ClassData

class ScheduleListAdapter(val ctx: Context, val data: List<ClassData>) :
    RecyclerView.Adapter<ScheduleListAdapter.MyHolder>() {
    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        // Equal start and end sorts of 2 give " (第2节)", while start 3 and end 4 give " (第3节-第4节)".
        val number =
            if (data[position].startClassSort == data[position].endClassSort)
                " (" + "第" + data[position].startClassSort + "节" + ")"
            else
                " (" + "第" + data[position].startClassSort + "节" + "-"+ "第" +
                        data[position].endClassSort + "节" + ")"
        holder.timeAndNameText.text =
            data[position].startTime + "-" + data[position].endTime + " " + data[position].className
        holder.numberText.text = number
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = LayoutInflater.from(ctx).inflate(R.layout.item_today_schedule_list, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        // Caps the count at three, so a list of five classes shows only its first three entries
        // and an empty list shows no rows.
        var size = data.size
        if (size > 3) size = 3
        return size
    }

    inner class MyHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var timeAndNameText = itemView.findViewById<TextView>(R.id.time_and_name_tv)
        var numberText = itemView.findViewById<TextView>(R.id.number_tv)
    }

}
