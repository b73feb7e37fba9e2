/*
 * Renders one challenge reward cell, choosing its icon and caption from the reward's numeric type.
 * A reward whose type is null is collapsed and loses its background. Any other reward gets a
 * bordered, rounded card with the cloth image hidden by default. Types 1, 2, 4 and 3 then each set
 * their own icon or loaded image and their own label.
 */
package app.schedule.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.content.res.ColorStateList
import app.format.dp
import app.format.ImageLoader
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.ChallengeReward
import com.solnevik.schedule.databinding.ItemChallengeRewardBinding
import t.ext.hideView as goneView
import t.ext.hideView
import t.ext.showView
import ui.binding.BaseBindingAdapter

@SuppressLint("SetTextI18n")
class ChallengeRewardBinder() :
    BaseBindingAdapter<ChallengeReward, ItemChallengeRewardBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemChallengeRewardBinding>, item: ChallengeReward) {
        val binding = holder.binding
        // Rows are recycled, so the null case clears any card background left over from an earlier
        // binding before it collapses the row.
        if (item.type == null) {
            binding.contentLayout.background = null
            binding.itemView.goneView()
            return
        } else {
            binding.itemView.showView()
            // The cloth image is hidden first so that only type 3 shows it; otherwise a row
            // recycled from a type-3 reward would keep it visible.
            binding.coverClothImg.hideView()
            binding.contentLayout.apply {
                // A new drawable is built on every bind, with a 2dp stroke, a solid fill and 8dp
                // corners.
                background = GradientDrawable().apply {
                    setStroke(2.dp, Color.parseColor("#F3D9A8"))
                    color = ColorStateList.valueOf(Color.parseColor("#FFE6AC"))
                    cornerRadius = 8.dp.toFloat()
                }
            }
            // Types 1 and 2 put the amount into the caption, so type 2 with amount 50 reads 钻石+50.
            // Types 4 and 3 use fixed labels.
            when (item.type) {
                1 -> {
                    binding.coverImg.setBackgroundResource(R.drawable.icon_challenge_study_credit)
                    binding.descTv.text = "金币+${item.amount}"
                }

                2 -> {
                    binding.coverImg.setBackgroundResource(R.drawable.icon_challenge_diamond)
                    binding.descTv.text = "钻石+${item.amount}"
                }

                4 -> {
                    binding.coverImg.setBackgroundResource(R.drawable.icon_challenge_vip_reward)
                    binding.descTv.text = "会员"
                }

                // Only type 3 shows coverClothImg and loads item.image into it, with no
                // placeholder.
                3 -> {
                    binding.coverClothImg.showView()
                    ImageLoader.loadImageNoPlaceholder(binding.coverClothImg, item.image)
                    binding.descTv.text = "专属装扮"
                }
            }
        }
    }
}
