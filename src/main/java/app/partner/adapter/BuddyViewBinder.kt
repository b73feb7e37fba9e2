package app.partner.adapter

import androidx.fragment.app.FragmentActivity
import app.format.ImageLoader
import app.push.EventLogger
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.databinding.ItemMyPartnerLayoutBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter

/**
 * One of my partners in the partner tab: avatar, name, labels, today's todo progress and the
 * shared tacit count. A tap opens the partnership's detail. The "remind" payload redraws only the
 * reminder mark.
 */
class BuddyViewBinder(private val activity: FragmentActivity) :
    BaseBindingAdapter<Buddy, ItemMyPartnerLayoutBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemMyPartnerLayoutBinding>, item: Buddy) {
        val binding = holder.binding
        ImageLoader.loadImageNoPlaceholder(binding.headerImage, item.headimgurl)
        ImageLoader.load(binding.previewImg, item.preview)
        binding.nameTv.setFriendName(item.nickname ?: "", item.userId.toString())
        binding.descTv.text = item.requireContent
        binding.tagsList.tags = item.labelsArr.orEmpty().map { "#${it.name}" }
        binding.partnerHoneyNumberTv.text = "${item.tacit ?: 0}"
        binding.progress.setData(item.taskTotal ?: 0, item.taskDone ?: 0)
        if (item.isSelfStudy == true) binding.partnerIsStudyImg.showView() else binding.partnerIsStudyImg.hideView()
        bindRemind(binding, item)
        binding.root.setClickDebounced {
            EventLogger.logUiClick("结伴-我的伙伴")
            PartnerDetailActivity.start(activity, item.pairId ?: "")
        }
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMyPartnerLayoutBinding>,
        item: Buddy,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            bindRemind(holder.binding, item)
        }
    }

    /** A partner who reminded me today shows the reminder mark. */
    private fun bindRemind(binding: ItemMyPartnerLayoutBinding, item: Buddy) {
        if (item.noticed == true) binding.remindGroup.showView() else binding.remindGroup.hideView()
    }
}
