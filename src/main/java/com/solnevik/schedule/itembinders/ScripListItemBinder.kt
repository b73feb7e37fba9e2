/*
 * Binds note list entries to rows inflated from item_scrip_list, filling in name, avatar, time and
 * read state. Row taps and delete taps go to callbacks that receive the item and its adapter
 * position. The view holder looks up its child views once when it is created, and each bind
 * refills them and replaces both click listeners.
 */
package com.solnevik.schedule.itembinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.NoteData
import com.solnevik.schedule.ktxs.load
import t.ext.gone
import t.ext.singleClick
import t.ext.visible

class ScripListItemBinder(
    val mContext: AppCompatActivity,
    val onItemClick: (item: NoteData, pos: Int) -> Unit,
    val onDelClick: (item: NoteData, pos: Int) -> Unit,
) :
    ItemViewBinder<NoteData, ScripListItemBinder.VH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(inflater.inflate(R.layout.item_scrip_list, parent, false))
    }

    override fun onBindViewHolder(holder: VH, item: NoteData) {
        holder.bindItem(item)
        holder.item.singleClick {
            // The position is taken at tap time, not bind time, so it stays current after inserts
            // or removals above the row.
            onItemClick.invoke(item, holder.adapterPosition)
        }

        holder.del.singleClick {
            onDelClick.invoke(item, holder.adapterPosition)
        }
    }

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvName)
        val head: ImageView = itemView.findViewById(R.id.ivHead)
        val time: TextView = itemView.findViewById(R.id.tvTime)
        val del: ImageView = itemView.findViewById(R.id.ivDel)
        val bg: ImageView = itemView.findViewById(R.id.ivBg1)
        val red: View = itemView.findViewById(R.id.view_red_pot)
        val item: ConstraintLayout = itemView.findViewById(R.id.content)
        /**
         * Inside this method the parameter item shadows the holder's item field, so it refers to
         * the note, not the content layout.
         */
        fun bindItem(item: NoteData) {
            name.text = item.nickName
            head.load(item.headimgurl)
            time.text = item.lastCreateTime
            // Only an isRead value of 1 counts as read; 0 or any other value shows the red dot and
            // the red background.
            if (item.isRead == 1) {
                bg.setImageResource(R.drawable.bg_scrip_no_red)
                red.gone()
            } else {
                red.visible()
                bg.setImageResource(R.drawable.bg_scrip_red)
            }
        }
    }
}
