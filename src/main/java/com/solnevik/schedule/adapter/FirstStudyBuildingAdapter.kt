/*
 * Lists study rooms as RecyclerView cells, each showing its id written vertically, one character
 * per line, and either a full icon or a seated/total count. onCreateViewHolder inflates the cell
 * and loads a fixed door drawable through Glide, VH holds the three views, and onBindViewHolder
 * fills them from RoomData. A debounced click reports the room id string to EventTracker, then
 * passes the id to the listener if setOnItemClickListener has been called.
 */
package com.solnevik.schedule.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.RoomData
import com.solnevik.schedule.widgets.MediumBoldTextView
import com.bumptech.glide.Glide
import app.push.EventTracker
import t.ext.setClickDebounced

class FirstStudyBuildingAdapter(val context: Context?, val data: List<RoomData>) :
    RecyclerView.Adapter<FirstStudyBuildingAdapter.VH>() {
    /**
     * Stays unset until setOnItemClickListener; the click handler checks isInitialized, so a click
     * with no listener does not throw.
     */
    lateinit var mListener: OnItemClickListener

    inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val roomNumView: MediumBoldTextView = itemView.findViewById(R.id.tv_room_num)
        val fullIcon: ImageView = itemView.findViewById(R.id.iv_room_full)
        val countView: TextView = itemView.findViewById(R.id.tv_room_count)

    }

    interface OnItemClickListener {
        fun onItemClick(id: Int)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.mListener = listener
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        var roomNumStr: String = data[position].id.toString()
        var temp = ""
        // Adds a newline after every character except the last, so id 305 becomes "3\n0\n5".
        for (i in 0 until roomNumStr.length) {
            temp += if (i == roomNumStr.length - 1) {
                "${roomNumStr[i]}"
            } else {
                "${roomNumStr[i]}\n"
            }
        }
        holder.roomNumView.text = temp
        // Seated equal to or above total shows the full icon and hides the count; the else-if is
        // the exact opposite, so exactly one branch runs.
        if (data[position].seated >= data[position].total) {
            holder.fullIcon.visibility = View.VISIBLE
            holder.countView.visibility = View.GONE
        } else if (data[position].seated < data[position].total) {
            holder.fullIcon.visibility = View.GONE
            holder.countView.visibility = View.VISIBLE
            // A negative seated value is shown as 0, so -2 seated of 40 reads "0/40".
            holder.countView.text =
                "${if (data[position].seated < 0) 0 else data[position].seated}/${data[position].total}"
        }

        holder.itemView.setClickDebounced {
            // The report runs before the listener check, so it fires even when no listener is set.
            EventTracker.reportZxzxs(roomNumStr)
            if (::mListener.isInitialized) {
                mListener.onItemClick(data[position].id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_first_study_building, parent, false)
        // The door image is loaded once per created view, not on each bind, so every cell shows
        // the same picture.
        Glide.with(view.findViewById<ImageView>(R.id.iv_room_type))
            .load(R.drawable.bg_first_building_normal_door)
            .into(view.findViewById<ImageView>(R.id.iv_room_type))
        return VH(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
