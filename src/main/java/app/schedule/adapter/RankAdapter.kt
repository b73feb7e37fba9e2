/*
 * Binds leaderboard rows showing avatar, name, signature, study time, an in-study badge, a
 * membership badge and a line of study tags. When needRankNumber is set, ranks 1 to 3 get a flag
 * image with matching colors on the rank text and avatar border, and every other rank gets a
 * hidden flag and dark text. When it is not set, the rank views are left as they are. Tapping a
 * row passes its bound item to the constructor callback.
 */
package app.schedule.adapter

import android.graphics.Color
import app.format.ImageLoader
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.RankData
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.databinding.ItemRankLayoutBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter

class RankAdapter(val needRankNumber: Boolean,
                  private val func: (RankData) -> Unit):
    BaseBindingAdapter<RankData, ItemRankLayoutBinding>()  {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemRankLayoutBinding>, item: RankData) {
        val binding = holder.binding
        val itemView = holder.itemView
        // Set on every bind, so a recycled view always reports the item it currently shows.
        itemView.setClickDebounced {
            func.invoke(item)
        }
        ImageLoader.loadImage(binding.headImage, item.avatar)
        // White is the baseline border, and the rank branch overrides it for the top three.
        binding.headImage.borderColor = Color.WHITE
        if (needRankNumber){
            when(item.rank){
                1 -> {
                    //前三名
                    binding.numberFlagImage.showView()
                    binding.headImage.borderColor = Color.parseColor("#FDD676")
                    binding.numberFlagImage.setImageResource(R.drawable.icon_number_one)
                    binding.numberTv.setTextColor(Color.parseColor("#FDD676"))
                }
                2 -> {
                    binding.numberFlagImage.showView()
                    binding.numberFlagImage.setImageResource(R.drawable.icon_number_two)
                    binding.numberTv.setTextColor(Color.parseColor("#A8AEC0"))
                    binding.headImage.borderColor = Color.parseColor("#A8AEC0")
                }
                3 -> {
                    binding.numberFlagImage.showView()
                    binding.numberFlagImage.setImageResource(R.drawable.icon_number_three)
                    binding.numberTv.setTextColor(Color.parseColor("#FF7644"))
                    binding.headImage.borderColor = Color.parseColor("#FF7644")
                }
                else -> {
                    binding.numberFlagImage.hideView()
                    binding.numberTv.setTextColor(Color.parseColor("#333333"))
                    binding.headImage.borderColor = Color.WHITE
                }
            }
            // The number is shown for every rank, including ranks above three.
            binding.numberTv.showView()
            binding.numberTv.text = item.rank.toString()
        }

        if (item.isInStudy){
            binding.inStudyImage.showView()
        }else{
            binding.inStudyImage.hideView()
        }
        binding.signTv.text = item.signature
        binding.nameTv.setFriendName(item.nickName, item.userId.toString())
        binding.studyTimeTv.text = item.totalStudyStr
        // Master status is checked before VIP and takes precedence; either one shows an animated
        // GIF badge, otherwise the badge is hidden.
        if (FriendShipAndMasterManager.isMaster(item.userId.toString())){
            binding.vipFlag.showView()
            Glide.with(binding.vipFlag).asGif().load(com.gd.glrecord.R.drawable.icon_master_flag).into(binding.vipFlag)
        }else{
            if (User.isVip(item.vipState)){
                binding.vipFlag.showView()
                Glide.with(binding.vipFlag).asGif().load(R.drawable.icon_vip_light)
                    .into(binding.vipFlag)
            }else{
                binding.vipFlag.hideView()
            }
        }
        // Missing tags default to zero days and empty times, and an empty time shows the --:--
        // placeholder below.
        val continuousDay = item.tags?.CONTINUOUSSTUDY?:0
        val totalStudyDay = item.tags?.TOTALSTUDY?:0
        val getUpTime = item.tags?.GETUP?:""
        val sleepTime = item.tags?.SLEEP?:""
        // Each setForegroundColor colors the segment appended just before it: the day counts in a
        // brown tone and the labels in grey with alpha 0x80. With 5 continuous and 12 total days,
        // the text reads "5天 连续自习    12天 总自习".
        val spanUtils  = SpanUtils()
        spanUtils.append("${continuousDay}天")
            .setForegroundColor(Color.parseColor("#B85F4A"))
            .append(" 连续自习")
            .setForegroundColor(Color.parseColor("#80333333"))
        spanUtils.append("    ${totalStudyDay}天")
            .setForegroundColor(Color.parseColor("#B85F4A"))
            .append(" 总自习")
            .setForegroundColor(Color.parseColor("#80333333"))
        binding.continuousTv.text = spanUtils.create()

        if (getUpTime.isEmpty()){
            binding.getUpTimeTv.text = "--:--"
        }else{
            binding.getUpTimeTv.text = getUpTime
        }
        if (sleepTime.isEmpty()){
            binding.sleepTimeTv.text = "--:--"
        }else{
            binding.sleepTimeTv.text = sleepTime
        }
    }
}
