/*
 * Lists a user's DynamicDataBean entries as shadowed cards that show a creation time and content.
 * addData appends entries, replaceData swaps the whole list and removeAt drops one entry. Each of
 * these redraws every row. A tap on a card's more icon goes to the registered listener with the
 * row's position and entry.
 */
package com.solnevik.schedule.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.beans.resp.DynamicDataBean
import com.solnevik.schedule.databinding.ItemUserDreamListAdapterBinding
import app.format.DimenUtils
import com.blankj.utilcode.util.ShadowUtils
import t.ext.setClickDebounced

class UserDreamListAdapter :
    RecyclerView.Adapter<UserDreamListAdapter.DreamHolder>() {

    private val data: MutableList<DynamicDataBean> = mutableListOf()
    /**
     * Appends to the current entries; use replaceData to start over.
     */
    fun addData(data: List<DynamicDataBean>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Removes the entry at pos and redraws every row, which also rebinds the click handlers with
     * the new positions.
     */
    fun removeAt(pos: Int) {
        data.removeAt(pos)
        notifyDataSetChanged()
    }

    inner class DreamHolder(val binding: ItemUserDreamListAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DreamHolder {
        val binding = ItemUserDreamListAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DreamHolder(binding)
    }

    interface OnItemMoreClickListener {
        fun onMoreClick(pos: Int, dynamicDataBean: DynamicDataBean)
    }

    private var moreListener: OnItemMoreClickListener? = null

    fun setOnItemMoreClickListener(listener: OnItemMoreClickListener) {
        this.moreListener = listener
    }

    override fun onBindViewHolder(holder: DreamHolder, position: Int) {
        // The shadow is applied again on every bind, with the same color for both arguments and a
        // 10dp size.
        ShadowUtils.apply(
            holder.binding.contentLayout,
            ShadowUtils.Config()
                .setShadowColor(Color.parseColor("#106275CE"), Color.parseColor("#106275CE"))
                .setShadowSize(DimenUtils.dpToPx(10.0f))
        )
        holder.binding.dateText.text = data[position].createTime
        holder.binding.contentText.text = data[position].content
        // The handler captures the position and entry of this bind, and each later bind of the
        // holder sets a new handler.
        holder.binding.moreIcon.setClickDebounced {
            moreListener?.onMoreClick(position, data[position])
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Clears the entries before adding, so the adapter ends up with exactly the given list.
     */
    fun replaceData(data: List<DynamicDataBean>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }
}
