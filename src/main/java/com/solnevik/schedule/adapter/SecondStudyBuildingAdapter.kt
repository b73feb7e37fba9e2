/*
 * Turns a list of rooms into grid cells showing the room number stacked one character per line,
 * plus either a full marker or a seated/total count. A click always reports the room number with a
 * hyphen before its last digit. It then shows a toast if the room is flagged full, or else passes
 * the room id to the listener set through setOnItemClickListener, if one was set.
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

import app.push.EventTracker
import app.push.ToastHelper

import t.ext.onClick

class SecondStudyBuildingAdapter(
    val context: Context?,
    val data: List<RoomData>
) : RecyclerView.Adapter<SecondStudyBuildingAdapter.VH>() {

    /**
     * Assigned only through setOnItemClickListener; the click handler checks isInitialized, so an
     * adapter without a listener does not throw here.
     */
    lateinit var mListener: OnItemClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_second_study_building, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {

        val originRoomNum: String = data[position].id.toString()

        val stringBuilder: StringBuilder = StringBuilder(originRoomNum)
        // Replaces the second-to-last character with a hyphen, so id 1203 is reported as "12-3";
        // the id needs at least two digits for this index range.
        stringBuilder.replace(originRoomNum.length - 2, originRoomNum.length - 1, "-")

        var roomNum: String? = ""
        // Uses the id without the hyphen: every character but the last is followed by a newline,
        // so 1203 shows as 1, 2, 0, 3 on four lines.
        for (i in originRoomNum.indices) {
            roomNum =
                if (i == originRoomNum.length - 1) roomNum.plus(originRoomNum[i]) else roomNum.plus("${originRoomNum[i]}\n")
        }
        holder.getRoomNumView().text = roomNum

        // A room whose seated count is above its total matches neither branch, so a recycled
        // holder keeps the visibility from its previous binding.
        if (data[position].seated == data[position].total) {
            holder.getFullIconView().visibility = View.VISIBLE
            holder.getCountView().visibility = View.GONE
        } else if (data[position].seated < data[position].total) {
            holder.getFullIconView().visibility = View.GONE
            holder.getCountView().visibility = View.VISIBLE
            // A negative seated count is shown as 0, e.g. seated -2 of 6 reads "0/6".
            holder.getCountView().text =
                "${if (data[position].seated < 0) 0 else data[position].seated}/${data[position].total}"
        }


        holder.itemView.onClick {
            EventTracker.instance.reportZxzxs(
                stringBuilder.toString()
            )

            // For the click, fullness comes from isFull, not from comparing seated with total as
            // the display above does.
            if (data[position].isFull) {
                ToastHelper.showLongToast("暂无空位，只有稍后再来了~")
            } else if (::mListener.isInitialized) {
                mListener.onItemClick(data[position].id)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class VH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val roomNumView: TextView
        private val fullIconView: ImageView
        private val countView: TextView


        init {
            roomNumView = itemView.findViewById(R.id.tv_room_num)
            fullIconView = itemView.findViewById(R.id.iv_room_full)
            countView = itemView.findViewById(R.id.tv_room_count)
        }

        fun getFullIconView(): ImageView {
            return fullIconView
        }

        fun getRoomNumView(): TextView {
            return roomNumView
        }

        fun getCountView(): TextView {
            return countView
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(id: Int)
    }
}
