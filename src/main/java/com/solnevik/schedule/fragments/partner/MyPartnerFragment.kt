package com.solnevik.schedule.fragments.partner

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.dravevik.friend.FriendShipAndMasterManager
import com.dravevik.friend.event.UpdateNickNameEvent
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.feeds.StudyCornerActivity
import com.solnevik.schedule.activities.partner.MyPartnerViewModel
import com.solnevik.schedule.activities.partner.PartnerFeedsActivity
import com.solnevik.schedule.activities.partner.PartnerSquareActivity
import com.solnevik.schedule.beans.event.partner.NewPartnerEvent
import com.solnevik.schedule.beans.event.partner.ReGetPartnerInfoEvent
import com.solnevik.schedule.beans.event.partner.RefreshPartnerUnRedEvent
import com.solnevik.schedule.beans.resp.config.CommonConfig
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.beans.resp.partner.StudyPartnerResp
import com.solnevik.schedule.databinding.FragmentMyPartnerBinding
import com.solnevik.schedule.activities.WebActivity
import java.util.Date
import app.config.GetConfigHelper
import app.format.DimenUtils
import app.format.launchWithLifecycleDefaults
import app.partner.adapter.BuddyViewBinder
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.EventLogger
import app.push.LogUtil
import app.push.PartnerTodoHelper
import app.push.UserManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.clickDebounced
import t.ext.hideView
import t.ext.showView

class MyPartnerFragment : ELazyFragment<FragmentMyPartnerBinding>(), EMMessageListener {

    companion object {
        private const val TAG = "MyPartnerFragment"
        fun newInstance(): MyPartnerFragment {
            return MyPartnerFragment()
        }
    }

    private var viewModel: MyPartnerViewModel? = null

    /**
     * The adapter holds this same list, so it is changed in place with clear and addAll, never
     * reassigned.
     */
    val buddies = mutableListOf<Buddy>()
    private val adapter: MultiTypeAdapter = MultiTypeAdapter(buddies)

    /**
     * Any learnPostStatus other than 1, including a null config, hides the study corner and widens
     * the message background to fill its row.
     */
    private fun updateStudyCorner(configObj: CommonConfig?) {
        if (configObj?.learnPostStatus != 1) {
            binding.studyCornerGroup.hideView()
            binding.studyCornerUnRed.hideView()
            binding.partnerBg.setImageResource(R.drawable.icon_partner_message_no_limit)
            // Height 0 is match-constraint, so dimensionRatio sets the height from the width: a
            // 380dp-wide background becomes 86dp tall.
            binding.partnerBg.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                0/*ConstraintLayout.LayoutParams.MATCH_CONSTRAINT*/
            ).also {
                it.marginStart=DimenUtils.dp(5+12)
                it.marginEnd=DimenUtils.dp(5+12)
                it.topToTop=DimenUtils.dp(5+12)
                // 0 is ConstraintLayout.LayoutParams.PARENT_ID, so top and start are pinned to the
                // parent.
                it.topToTop=0
                it.startToStart=0
                it.dimensionRatio="380:86"
            }
            binding.partnerMessageTimeTv.layoutParams= (binding.partnerMessageTimeTv.layoutParams as ConstraintLayout.LayoutParams).also {
                it.horizontalBias=0.34f
            }
            binding.partnerMessageValueTv.setSingleLine()
            binding.partnerMessageValueTv.layoutParams=(binding.partnerMessageValueTv.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin=DimenUtils.dp(11)
                it.marginEnd=DimenUtils.dp(35+43)
                it.endToEnd=R.id.partnerBg
            }
        } else {
            binding.studyCornerGroup.showView()
            binding.studyCornerUnRed.hideView()
            // The study corner dot shows only until the corner has been opened once; chartBg's
            // click stores that flag.
            if(!AppPrefs.instance.isStudyCornerUnRed){
                binding.studyCornerUnRed.showView()
            }
        }


    }


    private fun fillFeedsInfo(resp: StudyPartnerResp) {
            launchWithLifecycleDefaults(this) {
                val nickName = withContext(Dispatchers.IO) {
                    FriendShipAndMasterManager.getNickName(
                        resp.buddyMomentLast?.userId.toString(),
                        resp.buddyMomentLast?.nickname ?: ""
                    ) ?: ""
                }
                val feedsResp = resp.buddyMomentLast
                // A null moment or empty content shows a placeholder and hides the time.
                if (feedsResp == null || feedsResp.content.isNullOrEmpty()) {
                    binding.partnerMessageValueTv.text = "还没有消息~"
                    binding.partnerMessageTimeTv.hideView()
                } else {
                    binding.partnerMessageTimeTv.showView()
                    binding.partnerMessageValueTv.text = feedsResp.content
                    var unReadStr = ""
                    val unReadCount =
                        PartnerTodoHelper.unRedResp?.buddyMomentUnread
                            ?: 0
                    // The unread prefix is added only for a positive count, e.g. "[3条]".
                    if (unReadCount > 0) {
                        //未读条数
                        unReadStr =
                            "[" + PartnerTodoHelper.unRedResp?.buddyMomentUnread + "条]"
                    }

                    // lastTime is in seconds, so it is multiplied by 1000 for Date; a missing
                    // value falls back to now and so always shows as today's hour and minute.
                    val setTime = feedsResp.lastTime ?: (System.currentTimeMillis() / 1000)
                    val date = Date()
                    date.time = setTime * 1000
                    val setDateStr = DateUtils.dashDateFormat().format(date)
                    val curDateStr = DateUtils.dashDateFormat().format(Date())
                    val yearStr = DateUtils.yearFormat().format(Date())
                    val todoYearStr = DateUtils.yearFormat().format(date)
                    // Same calendar day shows hour:minute, same year shows month/day, and any
                    // other year shows the full slash date.
                    val timeStr =
                        if (setDateStr == curDateStr)
                            DateUtils.hourMinuteFormat().format(date)
                        else if (todoYearStr == yearStr)
                            DateUtils.monthSlashDayFormat().format(date)
                        else
                            DateUtils.slashDateFormat().format(date)
                    binding.partnerMessageTimeTv.text = timeStr
                    val nickNameStr = nickName.let {
                        // Names of five or more characters are cut to their first five plus "...",
                        // so a 7-character name shows 5 characters and "..."; a 5-character name
                        // also gets "...".
                        if (nickName.length < 5) {
                            nickName
                        } else {
                            nickName.subSequence(0, 5).toString() + "..."
                        }
                    }
                    SpanUtils.with(binding.partnerMessageValueTv)
                        .append(unReadStr)
                        .append(nickNameStr).setForegroundColor(Color.parseColor("#FF7C72"))
                        .append(
                            " " + PartnerTodoHelper.formatCreateTime(feedsResp.lastTime) + feedsResp.content
                        )

                        .create()

                }
            }
    }

    private fun observeViewModel() {
        viewModel?.partnerData?.observe(this, object : Observer<StudyPartnerResp> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onChanged(partnerResp: StudyPartnerResp) {
                binding.refreshLayout.finishRefresh(true);
                buddies.clear();
                // A null buddyList is shown as an empty list, which reveals the empty group.
                buddies.addAll(partnerResp.buddyList ?: arrayListOf())
                adapter.notifyDataSetChanged()
                fillFeedsInfo(partnerResp)
                if (buddies.isEmpty()) {
                    binding.emptyGroup.showView()
                } else {
                    binding.emptyGroup.hideView()
                }
            }

        })

        // Only true touches the refresh layout; false is ignored.
        viewModel?.showError?.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t) {
                    binding.refreshLayout.finishRefresh(false);
                }
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun addNewPartner(event: NewPartnerEvent) {
        viewModel?.getPartner(requireActivity())
    }

    /** The user's partner card changed (posted from PostPartnerInfoDialog): it is fetched again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reGetPartnerInfo(event: ReGetPartnerInfoEvent) {
        viewModel?.getPartnerRequire(this)
    }

    override fun init() {
        LogUtil.instance.logAlertWithTag("init", TAG)
        // The ViewModel is scoped to the activity, so it outlives this fragment's view and is
        // shared with anything else that asks the same activity for it.
        viewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProvider.NewInstanceFactory()
        ).get(MyPartnerViewModel::class.java)
        observeViewModel()
    }

    override fun initData() {
        // Uses the same check as the removal in onDestroy, so adding and removing the listener
        // stay paired.
        if (!UserManager.instance.isTypeTenLogin) {
            EMClient.getInstance().chatManager().addMessageListener(this)
        }
    }

    override fun initView() {
        LogUtil.instance.logAlertWithTag("initView", TAG)
        userVisibleHint = true
        // EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        adapter.register(Buddy::class.java, BuddyViewBinder(requireActivity()))
        SpanUtils.with(binding.aboutPartnerTv)
            .append("关于结伴")
            .setForegroundColor(Color.parseColor("#8E5920"))
            .setUnderline().appendImage(R.drawable.icon_partner_question, 2).create()
        // Once attached, the cached remote config is used; otherwise the stored sysConfig is used.
        if (isAdded) {
            GetConfigHelper(requireActivity()).getConfigCached {
                updateStudyCorner(it)
            }
        } else {
            updateStudyCorner(AppPrefs.instance.sysConfig)
        }
        binding.addTv.clickDebounced {
            EventLogger.instance.logUiLaunch("结伴-广场", "伙伴tab")
            PartnerSquareActivity.start(requireContext())
        }
        binding.aboutPartnerTv.clickDebounced {
            WebActivity.start(requireActivity(), WebActivity.Builder().also {
                // The user id is appended to the FAQ URL, then the "[from]" placeholder is
                // replaced with the tab name.
                it.url = "${AppPrefs.instance.faqAboutBuddyUrl}${UserManager.instance.user?.id}"
                    .replace("[from]", "结伴tab")
                it.showTitle = true
            })
        }
        binding.partnerBg.clickDebounced {
            PartnerFeedsActivity.launch(requireContext())
            binding.partnerMessageUnRed.hideView()
        }
        binding.chartBg.clickDebounced {
            EventLogger.instance.logUiLaunch("学习圈", "结伴")
            StudyCornerActivity.start(requireActivity())
            binding.studyCornerUnRed.hideView()
            AppPrefs.instance.isStudyCornerUnRed = true
        }

        binding.list.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                viewModel?.getPartner(requireActivity())
            }
        })
    }

    override fun lazyLoad() {
        LogUtil.instance.logAlertWithTag("initData", TAG)
        binding.refreshLayout.autoRefresh()
        viewModel?.getPartnerRequire(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        if (!UserManager.instance.isTypeTenLogin) {
            EMClient.getInstance().chatManager().removeMessageListener(this);
        }
    }


    //接收信息的回调
    override fun onMessageReceived(messages: MutableList<EMMessage>?) {
        // A null batch is treated as empty.
        val msgList = messages ?: arrayListOf<EMMessage>()
        for (message in msgList) {
            when (message.body) {
                is EMCustomMessageBody -> {
                    val data = (message.body as? EMCustomMessageBody)?.event() ?: continue
                    if (data.contains("今天还有事项没完成哦~")) {
                        val fromJson = JSON.parseObject(data)

                        // A parse failure maps to -1, and such a message is skipped.
                        val userId = kotlin.runCatching {
                            fromJson.getIntValue("userId")
                        }.getOrElse { -1 }
                        if (userId == -1) continue

                        // Every buddy with this userId is flagged. The "remind" payload allows a
                        // partial rebind. On an empty list the range 0..-1 is empty.
                        for (i in 0..buddies.lastIndex) {
                            if (buddies[i].userId != null && buddies[i].userId == userId) {
                                buddies[i].noticed = true
                                adapter.notifyItemChanged(i, "remind")
                            }
                        }
                        // Only the first matching reminder message in a batch is handled; the rest
                        // of the list is not examined.
                        break
                    }
                }
                else -> Unit
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Unread counts are reloaded on every resume.
        PartnerTodoHelper.loadUnRed(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateNickName(event: UpdateNickNameEvent) {
        // Re-renders from the last partner data so a changed nickname appears in the preview.
        viewModel?.partnerData?.value?.let {
            fillFeedsInfo(
                it
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateUnRed(event: RefreshPartnerUnRedEvent) {
        // A null count counts as zero and hides the dot.
        val unReadCount =
            event.params.buddyMomentUnread ?: 0
        if (unReadCount > 0) {
            binding.partnerMessageUnRed.showView()
        } else {
            binding.partnerMessageUnRed.hideView()
        }


        // The preview's unread prefix reads PartnerTodoHelper.unRedResp, so it is rebuilt here
        // from the last partner data.
        viewModel?.partnerData?.value?.let {
            fillFeedsInfo(
                it
            )
        }
    }
}
