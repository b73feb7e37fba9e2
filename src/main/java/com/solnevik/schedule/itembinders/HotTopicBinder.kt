/*
 * Shows a topic name with an optional tag icon drawn at the right of the text. onBindViewHolder
 * sets the name, maps the tag to an icon through setTopicIcon, and wires a plain click listener
 * that passes the topic to the callback.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.solnevik.schedule.databinding.ItemHotTopicBinderBinding
import com.drakeet.multitype.ItemViewBinder

class HotTopicBinder(
    val onItemClick: (TopicsResp) -> Unit,
) :
    ItemViewBinder<TopicsResp, HotTopicBinder.ViewHolder>() {
    inner class ViewHolder(val binding: ItemHotTopicBinderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, item: TopicsResp) {
        holder.binding.tvContent.text = item.name
        /**
         * A null tag becomes 0, which falls into setTopicIcon's no-icon branch.
         */
        setTopicIcon(holder.binding.tvContent, item.tag ?: 0)
        holder.binding.root.setOnClickListener { onItemClick(item) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
            ItemHotTopicBinderBinding.inflate(
                inflater,
                parent, false
            )
        )
    }

    /**
     * Tag 1 maps to the hot icon and tag 2 to the new icon. Any other value yields -1, used as the
     * no-icon marker.
     */
    private fun setTopicIcon(textView: TextView, type: Int) {
        val res = when (type) {
            1 -> R.drawable.ic_hot_topic_tag
            2 -> R.drawable.ic_new_topic_tag
            else -> -1
        }
        if (res != -1) {
            val drawable = ContextCompat.getDrawable(textView.context, res)
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size first. The icon goes in the right slot.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            textView.setCompoundDrawables(null, null, drawable, null)
        } else {
            // The icon is cleared explicitly so that a recycled holder does not keep the previous
            // topic's icon.
            textView.setCompoundDrawables(null, null, null, null)
        }
    }
}
