/*
 * Binds Data entries into rows from item_tap_list, each showing an avatar, a nickname, a creation
 * time and a cheer text. Whole-row taps and taps on the find text go to an optional
 * OnTapActionListener with the item, its position and the clicked view. Callers fill items
 * directly.
 */
package com.solnevik.schedule.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.DayConverter
import app.format.ImageLoader
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.Data

class TapListAdapter() : RecyclerView.Adapter<TapListAdapter.MyHolder>() {

    /**
     * Nullable and called with a safe call, so taps do nothing until a listener is set.
     */
    private var listener: OnTapActionListener? = null
    val items: MutableList<Data> = mutableListOf()

    interface OnTapActionListener {
        fun onItemClick(item: Data, pos: Int, view: View)

        fun onFindClick(item: Data, pos: Int, view: View)
    }

    fun setOnItemClickListener(listener: OnTapActionListener) {
        this.listener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyHolder, t: Int) {
        // Null avatar, nickname or time fields become empty strings, so reused rows are always
        // overwritten.
        ImageLoader.loadAvatar(holder.headImage, items[t].avatar.orEmpty())
        holder.nameText.text = items[t].nickname.orEmpty()
        holder.timeText.text = items[t].createTime.orEmpty()
        // The count is shown only above 1: a paiNum of null or 1 gives just "为你加油", while 5
        // appends the count formatted by DayConverter, followed by "次".
        holder.tagText.text = if ((items[t].paiNum ?: 0) > 1) {
            "为你加油${items[t].paiNum?.let { DayConverter.formatNumber(it) }}次"
        } else {
            "为你加油"
        }
        // t is captured at bind time and the item is read from items when the tap happens.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(items[t], t, it)
        }

        holder.findText.setOnClickListener {
            listener?.onFindClick(items[t], t, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_tap_list, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int = items.size

    inner class MyHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headImage = view.findViewById<ImageView>(R.id.iv_head_img)
        val nameText = view.findViewById<TextView>(R.id.tv_name)
        val timeText = view.findViewById<TextView>(R.id.tv_time)
        val tagText = view.findViewById<TextView>(R.id.tv_tag)
        val findText = view.findViewById<TextView>(R.id.tv_find)
    }
}
