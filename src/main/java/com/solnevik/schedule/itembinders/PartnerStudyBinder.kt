/*
 * Binds a partner's self-study total to the same row layout the rate binder uses, showing the
 * total both as a formatted duration and as a progress bar. As in the rate binder, the current
 * user's nickname gets its own color.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.formatDuration
import app.format.ImageLoader.loadImage
import app.push.ColorPalette
import app.push.UserManager
import com.solnevik.schedule.beans.resp.SelfStudy
import com.solnevik.schedule.databinding.ItemPartnerRateBinderBinding
import com.drakeet.multitype.ItemViewBinder

class PartnerStudyBinder: ItemViewBinder<SelfStudy,PartnerStudyBinder.ViewHolder>() {

    inner class ViewHolder(val binding: ItemPartnerRateBinderBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, item: SelfStudy) {
        loadImage(holder.binding.headImage, item.userHeadimgurl)
        holder.binding.nickTv.text = item.nickname
        holder.binding.numberTv.text = item.totalTimes.formatDuration()
        // 604800 = 7 * 24 * 60 * 60
        holder.binding.colorProgressView.setProgress(item.totalTimes,604800,ColorPalette.getColorHex(holder.absoluteAdapterPosition))

        /**
         * Only the row whose userId matches the held user's id gets the first color.
         */
        if (item.userId == UserManager.user?.id){
            holder.binding.nickTv.setTextColor(Color.parseColor("#6275CE"))
        }else{
            holder.binding.nickTv.setTextColor(Color.parseColor("#858585"))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemPartnerRateBinderBinding.inflate(inflater, parent, false))
    }
}
