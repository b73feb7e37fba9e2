/*
 * Shows a list of classrooms from a backing list the adapter owns; callers fill it through
 * getMData and must then notify the adapter themselves. Each row binds id, name, description, seat
 * count, a group flag and a cover image. A click notifies the optional listener and then reports
 * whether the room belongs to the current user.
 */
package com.solnevik.schedule.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

import com.solnevik.schedule.beans.resp.DataBean
import com.solnevik.schedule.databinding.ItemSpecialClassRoomOtherAdapterBinding

import app.format.ImageLoader
import app.push.EventTracker
import app.push.UserManager
import t.ext.hide
import t.ext.show

class SpecialClassRoomAdapter : RecyclerView.Adapter<SpecialClassRoomAdapter.OtherHolder>() {

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    private val mData = mutableListOf<DataBean>()
    fun getMData(): MutableList<DataBean> {
        return mData
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, item: DataBean)
    }
    inner class OtherHolder(val binding: ItemSpecialClassRoomOtherAdapterBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): OtherHolder {
        val binding = ItemSpecialClassRoomOtherAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return OtherHolder(binding)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: OtherHolder, pos: Int) {
        holder.binding.tvRoomId.text = "ID:${mData[pos].id}"
        holder.binding.tvRoomName.text = "${mData[pos].name}"
        holder.binding.tvDescription.text = "${mData[pos].description}"
        // The labels text goes into the view's tag, not into displayed text.
        holder.binding.srtView.tag = "${mData[pos].labels}"
        var mCount = mData[pos].seated
        // A negative seated count shows as 0, e.g. -1 with 40 seats reads "0/40".
        mCount = if ((mCount ?: 0) < 0) 0 else mData[pos].seated
        holder.binding.tvNumber.text = "${mCount}/${mData[pos].seatNum}"
        val mList = mData[pos].clockGroupIdsList
        // The group flag is shown only when the room has no clock group ids, whether the list is
        // null or empty.
        if (mList.isNullOrEmpty()) {
            holder.binding.groupFlagImage.show()
        } else {
            holder.binding.groupFlagImage.hide()
        }
        mData[pos].post?.let { ImageLoader.loadRoundImage(holder.binding.ivRoomPic, 6, it) }

        holder.itemView.setOnClickListener {
            // pos is captured at bind time. The listener runs before the event report, which gets
            // the first label when the room's userId equals the current user's id and the second
            // label otherwise.
            listener?.onItemClick(pos, mData[pos])
            val uId = mData[pos].userId
            val user = UserManager.instance.getUser()
            EventTracker.instance.reportZszxsClassroomCk(
                if (uId == user?.id) "我的" else "他的"
            )
        }
    }
}
