/*
 * Binds each visit record to a card showing its date, a chip list of tags, the buddy's seven-day
 * completion rate and a sentence describing the visit. Taps forward the record's buddyInfo to
 * findPartner, and only when it is non-null. The current user's VIP flag picks the display: VIP
 * users see the truncated real nickname, a plain avatar load and an extra click handler on
 * findPartnerTv. Everyone else sees "Ta " and a rounded-corner avatar. A null type counts as 2,
 * which renders the like sentence. Type 1 is a profile view, worded by renderViewerText.
 */
package app.partner.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import ui.binding.BaseBindingAdapter
import app.format.dp
import app.format.ImageLoader
import app.push.UserManager
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.beans.resp.partner.PartnerVisitResp
import com.solnevik.schedule.databinding.ItemPartnerVisitLayoutBinding
import com.solnevik.schedule.widgets.MediumBoldTextView
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class PartnerVisitAdapter(private val findPartner: (Buddy) -> Unit) : BaseBindingAdapter<PartnerVisitResp, ItemPartnerVisitLayoutBinding>() {

    /**
     * nickName already ends in a space. With num 3, the text reads the name, then "3" in blue,
     * then the rest. A null num, or a num of 0 or 1, gives the generic phrase without any count.
     */
    private fun renderViewerText(nameTv: MediumBoldTextView, nickName: String, item: PartnerVisitResp) {
        if ((item.num ?: 0) > 1) {
            SpanUtils.with(nameTv)
                .append(nickName).setForegroundColor(Color.parseColor("#333333")).setBold()
                .append(item.num.toString()).setForegroundColor(Color.parseColor("#6275CE"))
                .append("次打开了你的").setForegroundColor(Color.parseColor("#6D6D6D"))
                .append("个人资料").setForegroundColor(Color.parseColor("#6275CE")).create()
        } else {
            SpanUtils.with(nameTv)
                .append(nickName).setForegroundColor(Color.parseColor("#333333")).setBold()
                .append("最近查看了你的").setForegroundColor(Color.parseColor("#6D6D6D"))
                .append("结伴要求").setForegroundColor(Color.parseColor("#6275CE")).create()

        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemPartnerVisitLayoutBinding>, item: PartnerVisitResp) {
        with(holder.binding) {
            // Hidden when formatTime is null, so a recycled card cannot keep an earlier record's
            // date.
            if (item.formatTime != null) {
                dayTv.showView()
                dayTv.text = item.formatTime
            } else {
                dayTv.hideView()
            }
            bg.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.WHITE))
                cornerRadius = 10.dp.toFloat()
                setStroke(2.dp, Color.parseColor("#BBC6E9"))
            }
            val tagList = arrayListOf<String>()
            // When sameLabels has entries, only their names are used, with the header phrase
            // inserted at index 0: [A, B] becomes [header, A, B]. Otherwise the buddy's own labels
            // are used, with no header. In both cases a null name becomes an empty chip.
            if (item.sameLabels?.isEmpty() == false) {
                item.sameLabels?.forEach {
                    tagList.add(it.name ?: "")
                }
                if (tagList.isNotEmpty()) {
                    tagList.add(0, "你们有着共同目标")
                }
            } else {
                item.buddyInfo?.labelsArr?.forEach {
                    tagList.add(it.name ?: "")
                }
            }
            // A fresh adapter and layout manager are created on every bind, so chips from a
            // recycled card are discarded.
            val adapter = MultiTypeAdapter(tagList)
            // The leading shared-goal entry gets its own binder; every other tag uses the regular one
            adapter.register(String::class).to(VipTagBinder(), TagBinder()).withKotlinClassLinker { position, tag ->
                if (position == 0 && tag == "你们有着共同目标") {
                    TagBinder::class
                } else {
                    VipTagBinder::class
                }
            }
            tagsList.apply {
                setAdapter(adapter)
                layoutManager = ChipsLayoutManager.newBuilder(context)
                    .build()
            }
            // A missing buddyInfo or rate shows as "0%".
            SpanUtils.with(partnerRateTv)
                .append("${item.buddyInfo?.doneRate7Days ?: 0}%").setForegroundColor(Color.parseColor("#333333")).setFontSize(18, true).appendSpace(3.dp).append("过去7天平均完成率")
                .create()
            findPartnerTv.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#6275CE")))
                cornerRadius = 20.dp.toFloat()
            }
            // Set for every user. The non-VIP branch sets the same handler again, so card taps
            // behave identically in both branches.
            root.setClickDebounced {
                item.buddyInfo?.let { findPartner.invoke(it) }
            }
            val buddyInfo = item.buddyInfo
            // A null user counts as non-VIP.
            if (UserManager.user?.isVip == true) {
                ImageLoader.loadImageNoPlaceholder(headerImage, buddyInfo?.headimgurl)
                findPartnerTv.setClickDebounced {
                    item.buddyInfo?.let { findPartner.invoke(it) }
                }
                // Names longer than 6 characters keep their first 6 and gain "...", so an
                // 8-character name shows 6 characters plus "...".
                val nickName = if ((buddyInfo?.nickname?.length ?: 0) > 6) "${
                    buddyInfo?.nickname?.substring(
                        0,
                        6
                    )
                }..." else buddyInfo?.nickname
                // Only types 1 and 2 write nameTv; any other type sets no text in either branch.
                if ((item.type ?: 2) == 2) {
                    SpanUtils.with(nameTv).append(nickName + " ").setForegroundColor(Color.parseColor("#333333")).setBold()
                        .append("最近赞了你").setForegroundColor(Color.parseColor("#6D6D6D")).create()
                } else if ((item.type ?: 2) == 1) {
                    renderViewerText(nameTv, "$nickName ", item)
                }
            } else {
                if ((item.type ?: 2) == 2) {
                    SpanUtils.with(nameTv).append("Ta ").setForegroundColor(Color.parseColor("#333333")).setBold()
                        .append("最近赞了你").setForegroundColor(Color.parseColor("#6D6D6D")).create()
                } else if ((item.type ?: 2) == 1) {
                    renderViewerText(nameTv, "Ta ", item)
                }
                // Non-VIP avatars get a rounded-corner transform with no placeholder handling,
                // unlike the ImageLoader call in the VIP branch.
                Glide.with(headerImage).load(buddyInfo?.headimgurl)
                    .apply(RequestOptions.bitmapTransform(RoundedCornersTransformation(8, 4)))
                    .into(headerImage)
                root.setClickDebounced {
                    item.buddyInfo?.let { findPartner.invoke(it) }
                }
            }
        }
    }
}
