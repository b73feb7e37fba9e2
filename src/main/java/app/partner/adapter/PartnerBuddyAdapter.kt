/*
 * Binds each Buddy into a card with label chips, seven-day completion rate, requirement text,
 * avatar, name, optional time and a pass button. Tapping the card or the button stores the buddy
 * in selectedBuddy, then calls sendCommentCheck on bindPhoneGuard, a BindPhoneGate built with this
 * adapter as its PostCheckListener. This adapter's own sendCommentCheck reads selectedBuddy,
 * agrees to the partnership, opens the detail screen and notifies the row with an "update"
 * payload. The payload overload then restyles only the button, so selectedBuddy must be set before
 * the gate is called.
 */
package app.partner.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.activities.partner.PartnerInterActionActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.databinding.ItemNewPartnerLayoutBinding
import com.solnevik.schedule.dialogs.partner.SquareUserInfoDialog
import app.schedule.ui.post.BindPhoneGate
import app.format.dp2px
import app.push.Analytics
import app.format.ImageLoader
import app.push.PartnerHelper
import app.push.PartnerTodoHelper
import app.schedule.adapter.TagsAdapter
import app.schedule.ui.post.PostCheckListener
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import ui.binding.BaseBindingAdapter

class PartnerBuddyAdapter(val ctx: Context): BaseBindingAdapter<Buddy,ItemNewPartnerLayoutBinding>(),PostCheckListener{

    private val partnerHelper = PartnerHelper()

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNewPartnerLayoutBinding>,
        item: Buddy
    ) {
        val binding = holder.binding
        // The button's style is set in this one helper, so a full bind and an "update" payload
        // bind give the same result.
        bindActionButton(binding, item)
        // A new drawable is built on every bind: white fill, 10dp corners and a 2dp border.
        binding.bg.apply {
            val backgroundDrawable = GradientDrawable()
            backgroundDrawable.setColor(ColorStateList.valueOf(Color.WHITE))
            backgroundDrawable.cornerRadius = dp2px(10).toFloat()
            backgroundDrawable.setStroke(dp2px(2), Color.parseColor("#BBC6E9"))
            setBackground(backgroundDrawable)
        }

        val labels = ArrayList<String>()
        // A null label list gives no chips, and a label with a null name becomes an empty chip.
        item.labelsArr.orEmpty().forEach {
            labels.add(it.name.orEmpty())
        }
        // Each bind gives the list a new adapter and a new ChipsLayoutManager, so recycled rows
        // never keep another buddy's labels.
        val adapter = MultiTypeAdapter(labels).also { it.register(String::class.java, TagsAdapter()) }
        binding.tagsList.apply {
            this.adapter = adapter
            layoutManager = ChipsLayoutManager.newBuilder(context).build()
        }
        binding.rateTv.apply {
            // A null rate shows as "0%", for example null becomes "0%" and 85 becomes "85%".
            SpanUtils.with(this)
                .append("${item.doneRate7Days?:0}%")
                .setForegroundColor(Color.parseColor("#333333"))
                .setFontSize(18, true)
                .appendSpace(dp2px(3))
                .append("过去7天平均完成率")
                .create()
        }
        binding.contentTv.apply {
            text = "要求：${item.requireContent}"
        }
        binding.headerImage.apply {
            ImageLoader.loadImageNoPlaceholder(this, item.headimgurl)
        }
        binding.nameTv.apply {
            setFriendName(item.nickname.orEmpty(), item.id.toString())
        }
        binding.timeTv.apply {
            // Both branches set visibility, so a recycled row that showed a time hides it when
            // this buddy has none.
            if (item.formatTime!=null){
                showView()
                text = item.formatTime
            }else{
                hideView()
            }
        }
        binding.root.setClickDebounced {
            // Taps do nothing unless the adapter was created with a PartnerInterActionActivity,
            // which supplies the loading indicator calls.
            if (ctx is PartnerInterActionActivity) {
                partnerHelper.showPartnerInfo(
                    ctx,
                    item.id ?: -1,
                    { ctx.showLoading() },
                    { ctx.dismissLoading() },
                    {
                        Analytics.seatName = "互动-新的伙伴"
                        Analytics.logUiLaunch("他人信息弹窗","互动-新的伙伴")
                        Analytics.groupTitle = "新的伙伴tab"
                        // On confirm, selectedBuddy is set to the bound item; the dialog's buddy
                        // argument is used only for the log call.
                        SquareUserInfoDialog(ctx){ buddy ->
                            this.selectedBuddy = item
                            Analytics.roomTitle = "使用结伴"
                            bindPhoneGuard.sendCommentCheck(ctx)
                            Analytics.logPairSquare(null, null, "新的伙伴他人信息弹窗", buddy.id, null)
                        }.bindBuddy(it)
                    }
                )
            }
        }
        binding.buildPartnerTv.setClickDebounced {
            // Once the partner is already added, further taps on the button are ignored.
            if(PartnerTodoHelper.isPartnerAdded(item.id?:-1)){
                return@setClickDebounced
            }
            this.selectedBuddy = item
            bindPhoneGuard.sendCommentCheck(ctx)
        }
    }
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemNewPartnerLayoutBinding>,
        item: Buddy,
        payloads: List<Any>
    ) {
        // Empty payloads trigger a full bind; any payload, such as the "update" sent after
        // agreeing, only refreshes the button.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            bindActionButton(holder.binding, item)
        }

    }

    /**
     * The context argument is unused; ctx from the constructor decides whether anything happens.
     */
    override fun sendCommentCheck(context: Context) {
        if(ctx is PartnerInterActionActivity){
            selectedBuddy?.let { buddy ->
                val id = buddy.id ?: return@let
                partnerHelper.agreePartner(
                    ctx,
                    id,
                    {
                        Analytics.ownerName = "互动-新的伙伴"
                        //拉起详情页面

                        PartnerDetailActivity.start(ctx, it.pairId ?:"")
                        //刷新条目
                        adapter.notifyItemChanged(adapterItems.indexOf(selectedBuddy!!),"update")
                    },
                    { ctx.showLoading() },
                    { ctx.dismissLoading() }
                )
            }
        }
    }

    /**
     * Shared between the tap handlers and sendCommentCheck; the most recent tap decides which
     * buddy is agreed to.
     */
    private var selectedBuddy: Buddy ?=null

    private val bindPhoneGuard = BindPhoneGate(this,"使用结伴功能需绑定手机号")

    override fun sendPost(context: Context, type: Int) {

    }

    /**
     * A null id is checked as -1.
     */
    private fun bindActionButton(binding: ItemNewPartnerLayoutBinding, item: Buddy) {
        // The added state comes from PartnerTodoHelper, not from the Buddy, so the button can
        // change after a bind.
        val isPartnerAdded = PartnerTodoHelper.isPartnerAdded(item.id ?: -1)
        binding.buildPartnerTv.apply {
            if (isPartnerAdded) {
                setText("已通过")
                setBackground(GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.parseColor("#D9D9D9")))
                    cornerRadius = dp2px(20).toFloat()
                })
                setTextColor(Color.parseColor("#878787"))
            } else {
                setText("通过")
                setBackground(GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.parseColor("#6275CE")))
                    cornerRadius = dp2px(20).toFloat()
                })
                setTextColor(Color.WHITE)
            }
        }
    }
}
