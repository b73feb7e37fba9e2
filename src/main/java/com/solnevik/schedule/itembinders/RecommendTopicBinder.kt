/*
 * Binds a topic to a row showing its name, a formatted count with a suffix, and an optional tag
 * icon drawn to the right of the count. Clicks are debounced and pass the whole topic to the
 * constructor's callback.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.format.DayConverter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.solnevik.schedule.databinding.ItemRecommendTopicBinderBinding
import com.drakeet.multitype.ItemViewBinder
import t.ext.ViewUtils

class RecommendTopicBinder(val onItemClick: (TopicsResp) -> Unit) :
    ItemViewBinder<TopicsResp, RecommendTopicBinder.ViewHolder>() {

    /**
     * Tags 1 and 2 map to icons. Anything else, including a null tag that the caller turns into 0,
     * clears the drawable so a reused row never keeps an earlier topic's icon.
     */
    private fun TextView.setTagDrawable(type: Int) {
        val drawableResId = when (type) {
            1 -> R.drawable.ic_hot_topic_tag
            2 -> R.drawable.ic_new_topic_tag
            else -> -1
        }
        if (drawableResId != -1) {
            val drawable = ContextCompat.getDrawable(context, drawableResId)
            // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to
            // its intrinsic width and height.
            drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            this.setCompoundDrawables(null, null, drawable, null)
        } else {
            this.setCompoundDrawables(null, null, null, null)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: TopicsResp) {
        holder.binding.apply {
            contentTv.text = item.name
            countTv.text = "${DayConverter.formatCount(item.count)}条"
            countTv.setTagDrawable(item.tag ?: 0)
        }
        ViewUtils.setClickDebounced(holder.itemView, listener = {
            onItemClick(item)
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemRecommendTopicBinderBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(val binding: ItemRecommendTopicBinderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
