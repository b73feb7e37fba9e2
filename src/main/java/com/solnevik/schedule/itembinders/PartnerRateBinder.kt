/*
 * Binds a partner's completion rate to a list row, showing the avatar, the nickname, the rate as a
 * percent and a colored progress bar scaled to 100. The row belonging to the current user gets a
 * different nickname color.
 */
package com.solnevik.schedule.itembinders

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.format.ImageLoader.loadImage
import app.push.ColorPalette
import app.push.UserManager
import com.solnevik.schedule.beans.resp.BuddyTodo
import com.solnevik.schedule.databinding.ItemPartnerRateBinderBinding
import com.drakeet.multitype.ItemViewBinder

class PartnerRateBinder: ItemViewBinder<BuddyTodo,PartnerRateBinder.ViewHolder>() {

    inner class ViewHolder(val binding: ItemPartnerRateBinderBinding): RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, item: BuddyTodo) {
        loadImage(holder.binding.headImage, item.userHeadimgurl)
        holder.binding.nickTv.text = item.nickname
        holder.binding.numberTv.text = "${item.doneRate}%"
        /**
         * The bar color comes from the holder's adapter position, so it follows the row's place in
         * the list rather than the partner; for example, doneRate 45 shows "45%" and fills 45 of
         * 100.
         */
        holder.binding.colorProgressView.setProgress(item.doneRate,100, ColorPalette.getColorHex(holder.absoluteAdapterPosition))

        /**
         * When no user is held, the safe call yields null for the id being compared.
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
