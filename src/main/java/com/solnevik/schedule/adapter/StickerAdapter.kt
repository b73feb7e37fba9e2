/*
 * Shows MaterialData stickers as images, with single selection kept in each item's own selected
 * flag. Clicking an unselected sticker clears the first item flagged as selected, flags the
 * clicked one, refreshes only those two rows and hands the clicked item to the callback. The data
 * list is replaced by plain assignment and the adapter does not notify itself when that happens.
 */
package com.solnevik.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.MaterialData
import app.format.ImageLoader

class StickerAdapter(val context: Context, val callback: ((MaterialData) -> Unit)?) :
    RecyclerView.Adapter<StickerAdapter.StickervIEWholser>() {

    var data: List<MaterialData> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StickervIEWholser {
        // Inflates with the Context passed to the constructor and no parent view.
        val view = LayoutInflater.from(context).inflate(R.layout.item_sticker, null, false)
        return StickervIEWholser(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: StickervIEWholser, position: Int) {

        val t = data[position]
        // The row background marks whether this sticker is the selected one.
        if (t.selected) {
            holder.layout?.setBackgroundResource(R.drawable.bg_round_white)
        } else {
            holder.layout?.setBackgroundResource(R.drawable.bg_weeks_normal_weeks)
        }
        holder.layout?.setOnClickListener {
            // Clicking the sticker that is already selected neither changes rows nor calls the
            // callback.
            if (t.selected)
                return@setOnClickListener
            var pos = -1
            // only the first selected item is cleared
            for (index in 0..data.lastIndex) {
                if (data[index].selected) {
                    data[index].selected = false
                    pos = index
                    break
                }
            }
            t.selected = true
            // pos stays -1 when no item was selected, and then only the clicked row is refreshed.
            // For example, with the selection on 2 and a click on 5, rows 2 and 5 are refreshed.
            if (pos >= 0) {
                notifyItemChanged(pos)
            }
            notifyItemChanged(position)
            callback?.invoke(t)
        }
        ImageLoader.loadImageNoPlaceholder(holder.imageView!!, data[position].picture)
    }

    inner class StickervIEWholser(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are nullable because findViewById returns null when the id is absent from the
         * layout.
         */
        var imageView: ImageView? = itemView.findViewById(R.id.image)
        var layout: FrameLayout? = itemView.findViewById(R.id.container)

    }
}
