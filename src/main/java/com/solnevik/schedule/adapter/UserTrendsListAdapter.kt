/*
 * Lists DynamicDataBean entries as shadowed cards with a creation time and a text line. Entries
 * with content show it colored, followed by two tabs and the subContent. Entries without content
 * show only the subContent. addData appends entries, setData replaces them, and both redraw every
 * row.
 */
package com.solnevik.schedule.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.beans.resp.DynamicDataBean
import com.solnevik.schedule.databinding.ItemUserTrandsListAdapterBinding
import app.format.DimenUtils
import com.blankj.utilcode.util.ShadowUtils
import app.format.dpToPxInt

class UserTrendsListAdapter : RecyclerView.Adapter<UserTrendsListAdapter.TrendsHolder>() {


    private val data: MutableList<DynamicDataBean> = mutableListOf()

    fun addData(data: List<DynamicDataBean>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    inner class TrendsHolder(val binding: ItemUserTrandsListAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendsHolder {
        val binding = ItemUserTrandsListAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return TrendsHolder(binding)
    }

    override fun onBindViewHolder(holder: TrendsHolder, position: Int) {
        // The shadow is set again on every bind, with the same color for both arguments and a 10dp
        // radius and size.
        ShadowUtils.apply(
            holder.binding.layout,
            ShadowUtils.Config()
                .setShadowColor(Color.parseColor("#106275CE"), Color.parseColor("#106275CE"))
                .setShadowRadius(10.dpToPxInt().toFloat())
                .setShadowSize(DimenUtils.dpToPx(10.0f))
        )
        holder.binding.dateText.text = data[position].createTime
        // SpanUtils applies setForegroundColor to the segment appended just before it, so only the
        // content is colored and the tabs and subContent keep the default color.
        if (!data[position].content.isNullOrEmpty()) {
            SpanUtils.with(holder.binding.contentText)
                .append(data[position].content ?: "")
                .setForegroundColor(Color.parseColor("#6275CE")).append("\t\t")
                .append("${data[position].subContent ?: ""}")
                .create()

        } else {
            // With null or empty content, the text is only the subContent, or empty when that is
            // null too.
            holder.binding.contentText.text = data[position].subContent ?: ""
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Clears the current entries before adding, so the adapter ends up with exactly the given
     * list.
     */
    fun setData(data: List<DynamicDataBean>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

}
