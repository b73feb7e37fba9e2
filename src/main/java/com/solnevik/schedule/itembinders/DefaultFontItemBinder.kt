/*
 * Shows the single default-font row in a MultiType list. The row's text view mirrors the item's
 * isSelected flag, and a click posts a SetDefaultFontEvent that carries no data about the row.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.SetDefaultFontEvent
import com.solnevik.schedule.beans.item.DefaultFontItem

import com.drakeet.multitype.ItemViewBinder

import t.ext.setClickDebounced

class DefaultFontItemBinder : ItemViewBinder<DefaultFontItem, DefaultFontItemBinder.VH>() {
    override fun onBindViewHolder(holder: VH, item: DefaultFontItem) {
        holder.bind(item)
        // The listener is reattached on every bind, but the event never references the item, so a
        // recycled view posts the same event whichever row it shows.
        holder.itemView.setClickDebounced {
            SetDefaultFontEvent().postEvent()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        val item = inflater.inflate(R.layout.item_default_font, parent, false)
        return VH(item)
    }

    inner class VH(item: View) : RecyclerView.ViewHolder(item) {
        private val textView by lazy {
            item.findViewById<TextView>(R.id.tvDefaultFont)
        }

        fun bind(item: DefaultFontItem) {
            textView.isSelected = item.isSelected
        }
    }
}
