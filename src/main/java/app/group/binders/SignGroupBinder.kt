/*
 * Binds one sign-group row. The flag image depends on campaignStatus, and a debounced row tap
 * opens the official or ordinary detail page. The row also gets a rounded tinted background, a
 * rounded cover, its counts and the last check-in line. The class is open, so ParkSignHomeBinder
 * can run this binding first and then add its join clicks. Long nicknames are shortened on the
 * item itself, so the change stays across rebinds.
 */
package app.group.binders

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.DimenUtils
import app.push.EventLogger
import app.format.ImageLoader
import app.push.UserManager
import ui.binding.BaseBindingAdapter
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.signInPark.OfficialSignGroupDetailActivity
import com.solnevik.schedule.activities.signInPark.SignGroupDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.group.GroupList
import com.solnevik.schedule.databinding.ItemParkSignGroupBinding
import t.ext.ViewUtils

open class SignGroupBinder : BaseBindingAdapter<GroupList, ItemParkSignGroupBinding>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemParkSignGroupBinding>, item: GroupList) {
        val binding = holder.binding
        //根据活动状态设置标识
        when (item.campaignStatus) {
            0 -> {
                // For status 0, the created-by-me flag shows only when the row's userId equals the
                // signed-in user's id; other status-0 rows show no flag.
                if (item.userId == UserManager.user?.id) {
                    //我创建的 设置小组图标
                    ViewUtils.showView(binding.officialFlagImage)
                    binding.officialFlagImage.setImageResource(R.drawable.icon_my_create_group_flag)
                } else {
                    ViewUtils.hideView(binding.officialFlagImage)
                }
            }

            //官方
            1 -> {
                ViewUtils.showView(binding.officialFlagImage)
                binding.officialFlagImage.setImageResource(R.drawable.icon_sign_group_official)
            }

            //已结束：
            2 -> {
                ViewUtils.showView(binding.officialFlagImage)
                binding.officialFlagImage.setImageResource(R.drawable.icon_sign_group_time_over)
            }

            else -> {
                // Any other status, null included, hides the flag, so a recycled view does not
                // keep an old image.
                ViewUtils.hideView(binding.officialFlagImage)
            }
        }

        ViewUtils.setClickDebounced(binding.rootLayoutAlias) {
            val type = item.campaignStatus
            // A null id is passed on as an empty string.
            val id = item.id?.toString() ?: ""
            // Any status except 0, null included, opens the official page; only status 0 logs the
            // launch and opens the ordinary detail page.
            if (type != 0) {
                //进入官方页
                OfficialSignGroupDetailActivity.launchById(it.context, id)
            } else {
                EventLogger.logUiLaunch("打卡组-小组详情页", "打卡组")
                SignGroupDetailActivity.startWithId(it.context, id)
            }
        }

        val contentBg = binding.contentBg
        // A new drawable is built on every bind instead of being shared between rows.
        contentBg.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#FDECC4")))
            cornerRadius = DimenUtils.dp(10).toFloat()
        }

        // A null icon becomes an empty URL; the same default icon is passed for both drawable
        // arguments, with 9dp corners.
        ImageLoader.loadRoundedWithError(
            binding.coverImg,
            item.icon ?: "",
            DimenUtils.dp(9),
            R.drawable.icon_sign_group_default,
            R.drawable.icon_sign_group_default
        )
        binding.titleTv.text = item.name
        // Null counts set null text, which leaves the view empty.
        binding.personTv.text = item.userNumber?.toString()
        binding.completeTv.text = item.clockTotal?.toString()
        val lastClockText = item.lastClockText

        // Nicknames longer than 5 characters keep their first 5 and get "..." added, so 7
        // characters become 8. Because the item is changed, a later bind cuts those 8 again and
        // gets the same result.
        if ((lastClockText?.nickname?.length ?: 0) > 5) {
            item.lastClockText?.let {
                it.nickname = it.nickname?.substring(0, 5) + "..."
            }
        }

        // Only the nickname and ": " get the colored span, and the check-in text follows in the
        // default color; with no lastClockText, just ": " is shown.
        SpanUtils.with(binding.contentTv)
            .append("${item.lastClockText?.nickname ?: ""}: ")
            .setForegroundColor(Color.parseColor("#FF7C72"))
            .append(item.lastClockText?.text ?: "")
            .create()
    }
}
