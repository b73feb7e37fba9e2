/*
 * Drives the personal-center tab: it loads the profile, VIP state, coin-pool status and red-dot
 * counts from the server and from local prefs, and paints them into the bound views. Network calls
 * run on the IO dispatcher inside lifecycle-bound coroutines, and their results are applied back
 * on the calling context. EventBus delivers MineRedEvent for the red dots. LiveDataBus channels
 * carry unread counts, coin collection and pool-full signals. A coin collection starts a timer
 * that flies ten coin images from the cat image to the score text, and the cat's SVGA animation
 * switches between a full file and a working file; onResume re-fetches the server data each time
 * the tab returns.
 */
package com.solnevik.schedule.fragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Path
import android.graphics.PathMeasure
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SpanUtils
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.App
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.AboutUsActivity
import com.solnevik.schedule.activities.ChargeCenterActivity
import com.solnevik.schedule.activities.DressStoreActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.MineMoreActivity
import com.solnevik.schedule.activities.ScripConversationActivity
import com.solnevik.schedule.activities.StatisticsChartActivity
import com.solnevik.schedule.activities.StudyVideoActivity
import com.solnevik.schedule.activities.TaskActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.WidgetListActivity
import com.solnevik.schedule.activities.note.NoteMainActivity
import com.solnevik.schedule.beans.event.MineRedEvent
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.beans.resp.MineRedResp
import com.solnevik.schedule.databinding.FragmentMineNewBinding
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ConversationHelper
import com.solnevik.schedule.im_lib.user.ImUserProvider
import com.solnevik.schedule.activities.WebActivity
import app.fenrovio.FenroVioTimer
import app.core.common.web.ApiDefaults
import app.dialog.CoinCatDialog
import app.core.common.ext.appendCommonParams
import app.format.DimenUtils.dpToPx
import app.format.launchWithLifecycle as launchCoroutine
import app.core.common.ext.loadPreview
import app.push.Analytics
import app.push.EventTracker
import com.solnevik.schedule.helpers.MoshiHelper
import app.format.ImageLoader
import app.push.UserManager
import app.push.VipPageLauncher
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.format.dp
import t.ext.gone
import t.ext.hide
import me.simple.ktx.registerOnCreate
import t.ext.setClickDebounced
import t.ext.showView
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * lazyLoad is left empty, so all loading happens in init, initData, initView and onResume.
 */
class MineFragment : ELazyFragment<FragmentMineNewBinding>() {
    /**
     * Note count from the last MineRedEvent. updateUnread adds it to the chat unread count, so it
     * has to be set before that call, as onRedEvent does.
     */
    private var noteCount = 0

    private var displayQQ = false


    /**
     * Counts the coin flights in the current burst. restartCoinTimer resets it, and the
     * main-thread callback stops the timer once it reaches 10.
     */
    private var tickCount = 0
    /**
     * Timer for the current coin burst. It is null before the first burst and after a burst
     * finishes, and it is replaced on every restart after the old one is cancelled.
     */
    private var timer: Timer? = null

    /**
     * Latest red-dot response. The statistics buttons read statisticRed from it and pass 0 while
     * it is still null.
     */
    private var mineRedResp: MineRedResp? = null

    /**
     * Built lazily with the hosting activity on first access, so the isShowing check in onResume
     * is enough to create it.
     */
    private val catDialog: CoinCatDialog by lazy { CoinCatDialog(requireActivity(), this) }

    /**
     * Reused output buffer for PathMeasure.getPosTan, holding x then y. All running coin
     * animations share it, because each update writes it and reads it straight away on the main
     * thread.
     */
    private var pathPoints = FloatArray(2)

    /**
     * Asset name of the last requested cat animation. loadCatAnim uses it to skip repeated
     * requests for the same file.
     */
    private var animPath: String = ""

    /**
     * Picks the avatar border from master status first, then from the visibility of
     * ivVipTagBought, which applyVipState sets. The border therefore reflects whatever VIP state
     * was last applied, and onResume calls this before fetchUserInfo updates that state.
     */
    private fun refreshUserHeader() {
        val b = binding
        // The id goes through toString, so a missing user reaches the master check as the string
        // "null".
        if (FriendShipAndMasterManager.isMaster(UserManager.getUser()?.id.toString())) {
            ImageLoader.loadRoundedCorners(b.headImage, UserManager.getUser()?.headimgurl, dp(2))
        } else {
            if (b.ivVipTagBought.visibility == View.VISIBLE) {
                ImageLoader.loadOrangeGradientBorder(b.headImage, UserManager.getUser()?.headimgurl, dp(2))
            } else {
                ImageLoader.loadColoredBorder(b.headImage, UserManager.getUser()?.headimgurl, dp(2), Color.parseColor("#FFFFFF"))
            }
        }
        b.tvNick.text = UserManager.getUser()?.nickName
        loadPreview(binding.ivUserPic, UserManager.getUser()?.preview)
    }

    /**
     * Asks the version checker of MainActivity for the newest version. It returns quietly when the
     * fragment is detached, the host is not MainActivity, or the checker is null.
     */
    private fun checkAppVersion() {
        if (!isAdded) return
        val mainActivity = activity as? MainActivity ?: return
        val viewModel = mainActivity.getVersionChecker() ?: return
        // The first callback clears the stored version JSON. The second redraws the about row,
        // whose bind block re-reads that JSON to decide its red dot.
        viewModel.checkVersion({ AppPrefs.setAppVersionData("") }) {
            if (!isAdded) return@checkVersion
            binding.rvMenu.notifyItemChangeByType("about")
        }
    }


    /**
     * Fetches the coin-pool info and stores it on the FenroVioTimer singleton. It then shows or
     * hides the cat image, picks its animation, and shows or refreshes the dialog.
     */
    private fun loadFenroVioInfo(needShow: Boolean, update: Boolean) {
        launchCoroutine {
            val response = withContext(Dispatchers.IO) { ApiManager.getApiService().getFenroVioInfo() }
            if (response.isSuccessful) {
                response.data?.let {
                    FenroVioTimer.getInstance().let { timerInstance ->
                        timerInstance.resp = it
                        if (it.isShow == true) {
                            binding.fenroVioImg.showView()
                            val lastCollectDate = Date().apply {
                                // The server time is in seconds and is scaled to milliseconds.
                                // When it is absent the current time is used, so the elapsed time
                                // comes out as zero.
                                time = (it.lastCollectTime ?: (System.currentTimeMillis() / 1000)) * 1000
                            }
                            val diff = Date().time - lastCollectDate.time
                            val dis = diff / 1000
                            // The cool-down in seconds is the pool limit times the collect times,
                            // with null factors counted as zero. For example, 10 and 60 give 600:
                            // at 300 seconds elapsed and not full, checkPoolFull decides the
                            // animation; at 700 seconds, or with a zero factor, the full animation
                            // plays.
                            val connDownTime = (it.collectPoolLimit ?: 0) * (it.creditCollectTimes ?: 0)
                            if (it.isFull != true && dis < connDownTime) {
                                if (timerInstance.checkPoolFull(it)) {
                                    loadCatAnim("cat_coin_mine_full.svga")
                                } else {
                                    loadCatAnim("cat_coin_mine_working.svga")
                                }
                            } else {
                                loadCatAnim("cat_coin_mine_full.svga")
                            }
                        } else {
                            binding.fenroVioImg.hide()
                        }
                        // needShow (the cat tap) opens the dialog with fresh data. Otherwise an
                        // already open dialog is only updated, so refreshes from onResume and
                        // initView do not open it.
                        if (needShow) {
                            catDialog.showWithData(it)
                        } else if (catDialog.isShowing()) {
                            catDialog.updateData(it)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun fetchUserInfo() {
        launchCoroutine {
            val response = withContext(Dispatchers.IO) { ApiManager.getApiService().getUser() }
            if (response.isSuccessful) {
                response.data?.let { data ->
                    displayQQ = data.displayQQ ?: false

                    // Only the listed fields are copied onto the cached user object; its other
                    // fields keep their local values.
                    val mUser = UserManager.getUser()
                    mUser?.apply {
                        preview = data.preview
                        nickName = data.nickName
                        signature = data.signature
                        headimgurl = data.headimgurl
                        sex = data.sex
                        loginType = data.loginType
                        labels = data.labels
                        bindOpenId = data.bindOpenId
                        level = data.level
                        phone = data.phone
                        // A null credit is stored as 0 on the cached user.
                        credit = data.credit?: 0
                    }

                    binding.tvScore.text = data.credit.toString()
                    binding.tvDiamond.text = data.diamond.toString()

                    loadPreview(binding.ivUserPic, data.preview)

                    mUser?.apply {
                        vipLevel = data.vipLevel
                        vipState = data.vipState
                        vipExpiration = data.vipExpiration
                        roomId = data.roomId
                        warnState = data.warnState
                    }
                    // Saving and the chat profile update happen only when a cached user exists.
                    // The chat update uses the chat client's current user id.
                    mUser?.let { user ->
                        UserManager.saveUser(user)
                        ImUserProvider.updateUserInfoFull(user.nickName, user.headimgurl, IMHandleManager.instance.getEMClient().currentUser)
                    }

                    // Runs last so the VIP views reflect the response just merged.
                    applyVipState(data.vipState, data.vipLevel, data.vipExpiration)
                }
            }
        }
    }

    private var vipStatus = ""

    /**
     * Each click goes through setClickDebounced, logs tracking events that name the entry source,
     * then starts the target screen. Each icon and its text label run the same action.
     */
    private fun bindClickListeners() {
        binding.headImage.setClickDebounced {
            EventTracker.trackAvatarClick("头像")
            EventTracker.trackUserInfoSource("我的")
            Analytics.logUiLaunch("个人主页", "我的")
            UserInfoActivity.startForSelf(requireContext())
        }

        binding.tvNick.setClickDebounced {
            EventTracker.trackUserInfoSource("我的")
            EventTracker.trackAvatarClick("头像")
            Analytics.logUiLaunch("个人主页", "我的")
            UserInfoActivity.startForSelf(requireContext())
        }

        binding.tvDiamond.setClickDebounced {
            EventTracker.trackDiamondClick("我的钻石")
            EventTracker.trackChargeEntry("个人中心")
            Analytics.logUiLaunch("钻石充值页", "我的")
            EventTracker.trackChargeSource("我的")
            ChargeCenterActivity.start(requireActivity())
        }

        binding.tvScore.setClickDebounced {
            EventTracker.trackTaskEntry("我的金币")
            Analytics.logUiLaunch("学分任务", "我的")
            TaskActivity.start(requireActivity())
        }

        binding.ivBook.setClickDebounced {
            Analytics.logUiLaunch("笔记", "我的")
            NoteMainActivity.start(requireActivity())
            EventTracker.trackEvent("mybook.ck")
        }

        binding.tvBook.setClickDebounced {
            Analytics.logUiLaunch("笔记", "我的")
            NoteMainActivity.start(requireActivity())
            EventTracker.trackEvent("mybook.ck")
        }

        binding.ivStore.setClickDebounced {
            // Storing "false" marks the mall as visited. The next MineRedEvent then finds the pref
            // non-empty and hides the first-visit tag.
            AppPrefs.setMallNew("false")
            EventTracker.trackMallClick()
            Analytics.logUiLaunch("装扮商城", "我的tab")
            DressStoreActivity.start(requireContext(), "我的")
        }
        binding.tvStore.setClickDebounced {
            AppPrefs.setMallNew("false")
            EventTracker.trackMallClick()
            Analytics.logUiLaunch("装扮商城", "我的tab")
            DressStoreActivity.start(requireContext(), "我的")
        }

        binding.ivPaper.setClickDebounced {
            EventTracker.trackPaperClick()
            EventTracker.trackPaperSource("我的Tab")
            Analytics.logUiLaunch("纸条", "我的")
            ScripConversationActivity.start(requireActivity())
        }

        binding.tvPaper.setClickDebounced {
            EventTracker.trackPaperClick()
            Analytics.logUiLaunch("纸条", "我的")
            EventTracker.trackPaperSource("我的Tab")
            ScripConversationActivity.start(requireActivity())
        }

        binding.ivSatisfaction.setClickDebounced {
            // Same visited marker for statistics, read back in onRedEvent.
            AppPrefs.setStatisticsNew("false")
            EventTracker.trackStatisticsClick("我的统计")
            Analytics.logUiLaunch("统计", "我的tab")
            // Passes 1 when the latest red-dot response flags statistics, and 0 otherwise,
            // including before any response has arrived.
            StatisticsChartActivity.start(requireContext(), if (mineRedResp?.statisticRed == true) 1 else 0, "我的")
        }

        binding.tvSatisfaction.setClickDebounced {
            AppPrefs.setStatisticsNew("false")
            EventTracker.trackStatisticsClick("我的统计")
            Analytics.logUiLaunch("统计", "我的tab")
            StatisticsChartActivity.start(requireContext(), if (mineRedResp?.statisticRed == true) 1 else 0, "我的")
        }

        // activity?.let skips the launch if the fragment is no longer attached, whereas
        // requireActivity would throw.
        binding.coinImage.setClickDebounced {
            EventTracker.trackTaskEntry("每日学分任务")
            Analytics.logUiLaunch("学分任务", "我的")
            activity?.let { TaskActivity.start(it) }
        }

        binding.tvMore.setClickDebounced {
            EventTracker.trackTaskEntry("每日学分任务")
            Analytics.logUiLaunch("学分任务", "我的")
            activity?.let { TaskActivity.start(it) }
        }

        binding.btnVipButton.setClickDebounced {
            VipPageLauncher().launch(requireContext(), "default", "我的VIP横图")
            EventTracker.trackVipBannerClick(vipStatus,"会员横图")
        }

        binding.vVipBg.setClickDebounced {
            VipPageLauncher().launch(requireContext(), "default", "我的VIP横图")
            EventTracker.trackVipBannerClick(vipStatus,"会员横图")
        }

        binding.ivUserPic.setClickDebounced {
            EventTracker.trackUserPicClick()
            Analytics.logUiLaunch("装扮商城", "我的tab")
            DressStoreActivity.start(requireContext(), "我的")
        }

        // Loads the pool info with needShow true, so the dialog opens with the fresh data.
        binding.catImgClickArea.setClickDebounced {
            EventTracker.trackFenroVioClick()
            loadFenroVioInfo(true, false)
        }
    }

    /**
     * Shows the combined chat and note count on the badge, capped as text at 99+. For example, 95
     * unread plus 10 notes gives 105 and shows "99+". A total of 0 hides the badge with gone.
     */
    private fun updateUnread(unread: Int) {
        val count = unread + noteCount
        val tips = if (count > 99) "99+" else count.toString()
        binding.viewRedPot.text = tips
        if (count > 0) {
            binding.viewRedPot.showView()
        } else {
            binding.viewRedPot.gone()
        }
    }

    /**
     * Registers each menu row under a type key with its bind, click and divider settings. Rows are
     * later refreshed by that same key.
     */
    private fun setupMenuItems() {
        binding.rvMenu.register(R.layout.item_person_center_option).withType("widget").withBindBlock { vh ->
            vh.setTextValue(R.id.content_tv, "小组件")
            vh.setImage(R.id.image_flag, R.drawable.ic_mine_widget)
            val newTag = vh.findView<View>(R.id.iv_new_tag) as ImageView?
            if (AppPrefs.getWidgetNew().isEmpty()) {
                newTag?.showView()
            } else {
                newTag?.gone()
            }
        }.withItemClickBlock { vh ->
            EventTracker.trackWidgetClick()
            AppPrefs.setWidgetNew("false")
            Analytics.logUiLaunch("小组件", "我的")
            WidgetListActivity.start(requireActivity())
            binding.rvMenu.notifyItemChanged("widget")
        }.withDivider(dp(34), dp(16), Color.parseColor("#F1F5FD"), dp(1))

        binding.rvMenu.register(R.layout.item_person_center_option)
            .withType("video")
            .withBindBlock { vh ->
                vh.setTextValue(R.id.content_tv, "学习快拍草稿箱")
                vh.setImage(R.id.image_flag, R.drawable.ic_mine_video)
            }
            .withItemClickBlock {
                EventTracker.trackStudyVideoClick("我的")
                StudyVideoActivity.start(requireContext())
            }
            .withDivider(dp(34), dp(16), Color.parseColor("#F1F5FD"), dp(1))

        binding.rvMenu.register(R.layout.item_person_center_option)
            .withType("contribution")
            .withBindBlock { vh ->
                vh.setTextValue(R.id.content_tv, "鸡汤投稿")
                vh.setImage(R.id.image_flag, R.drawable.ic_contribution)
            }
            .withItemClickBlock {
                EventTracker.trackContributionClick()
                // Opens the contribution address stored in prefs.
                ApiDefaults.with(requireContext()).load(AppPrefs.getContributionUrl(), "", false, false).start()
            }
            .withDivider(dp(34), dp(16), Color.parseColor("#F1F5FD"), dp(1))

        binding.rvMenu.register(R.layout.item_person_center_option).withType("question").withBindBlock { vh ->
            vh.setTextValue(R.id.content_tv, "常见问题")
            vh.setImage(R.id.image_flag, R.drawable.icon_question_flag)
        }.withItemClickBlock { vh ->
            val context = requireContext()
            val params = WebActivity.Builder().apply {
                // Common query parameters are appended to the FAQ address before the web screen
                // opens.
                setUrl(appendCommonParams("https://h5.example:12443/class-schedule-h5/faq/#/"))
                setShowTitle(true)
            }
            WebActivity.start(context, params)
        }.withDivider(dp(34), dp(16), Color.parseColor("#F1F5FD"), dp(1))

        binding.rvMenu.register(R.layout.item_person_center_option).withType("about").withBindBlock { vh ->
            vh.setTextValue(R.id.content_tv, "关于我们")
            vh.setImage(R.id.image_flag, R.drawable.icon_about_us)
            val redTips = vh.findView<View>(R.id.redTips)
            // The about dot shows when the pref flag is set. Otherwise it depends on the stored
            // version JSON.
            if (AppPrefs.isAboutRed()) {
                redTips?.showView()
            } else {
                val version = AppPrefs.getAppVersionData()
                redTips?.gone()
                if (version.isNotEmpty()) {
                    val current = try {
                        MoshiHelper.getAdapter(AppVersionResp::class.java)
                            .fromJson(version)
                    } catch (e: Exception) {
                        null
                    }
                    // 版本号去掉"."后与305比较，解析失败按305处理
                    current?.av?.replace(".", "").let { versionStr ->
                        val versionCode = try {
                            versionStr?.toInt()
                        } catch (e: Exception) {
                            null
                        } ?: 305
                        if (versionCode > 305) {
                            redTips?.showView()
                        }
                    }
                }
            }
        }.withItemClickBlock { vh ->
            EventTracker.trackAboutClick()
            AboutUsActivity.start(requireActivity())
        }.withDivider(dp(34), dp(16), Color.parseColor("#F1F5FD"), dp(1))


        binding.rvMenu.register(R.layout.item_person_center_option).withType("setting").withBindBlock { vh ->
            vh.setTextValue(R.id.content_tv, "设置")
            vh.setImage(R.id.image_flag, R.drawable.icon_setting_flag)
        }.withItemClickBlock { vh ->
            MineMoreActivity.start(requireContext())
        }

        // Must run after all registrations. onResume checks the adapter item count before
        // refreshing rows.
        binding.rvMenu.build()
    }


    /**
     * Adds a 28 dp coin image to the activity content view and moves it from the start view to the
     * end view over 500 ms. The image is removed when the animation ends.
     */
    private fun flyCoinView(startView: View, endView: View) {
        if (!isAdded) return
        val tvImageView = ImageView(context)
        tvImageView.setImageResource(R.drawable.icon_coin_cat)
        tvImageView.layoutParams = ViewGroup.LayoutParams(dpToPx(28), dpToPx(28))
        val contentViewGroup = requireActivity().findViewById<View>(android.R.id.content) as? ViewGroup
        contentViewGroup?.addView(tvImageView)

        val startLoc = IntArray(2)
        startView.getLocationInWindow(startLoc)
        val endLoc = IntArray(2)
        endView.getLocationInWindow(endLoc)

        // The horizontal anchor is the left edge plus a quarter of the width, since shr 2 divides
        // by 4; an 80 px wide view at x 100 starts at 120. The vertical anchor is the top edge.
        // Both come from window coordinates.
        val start_x = (startLoc[0] + (startView.width shr 2)).toFloat()
        val start_y = startLoc[1].toFloat()
        val end_x = (endLoc[0] + (endView.width shr 2)).toFloat()
        val end_y = endLoc[1].toFloat()

        val path = Path().apply {
            moveTo(start_x, start_y)
            quadTo(start_x, start_y, end_x, end_y)
        }
        // The animator runs over the path length in pixels, so linear timing gives a constant
        // speed along the path.
        val pathMeasure = PathMeasure(path, false)
        val animator = ValueAnimator.ofFloat(0f, pathMeasure.length)
        animator.duration = 500L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            // Writes the point at this distance into pathPoints and moves the coin there through
            // translation, because the coin was added without a position.
            pathMeasure.getPosTan(value, pathPoints, null)
            tvImageView.apply {
                translationX = pathPoints[0]
                translationY = pathPoints[1]
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {
                // Skips removal if the fragment has detached, since requireActivity would throw.
                if (!isAdded) return
                val parent = requireActivity().findViewById<View>(android.R.id.content) as? ViewGroup
                parent?.removeView(tvImageView)
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}
        })
        animator.start()
    }

    /**
     * Sets the VIP card for vipState 0, 1 or 2; any other value leaves those views as they were.
     * vipStatus is kept for the banner click tracking.
     */
    private fun applyVipState(vipState: Int?, vipLevel: String?, vipExpiration: String?) {
        when (vipState) {
            0 -> {
                vipStatus = "未开通"
                binding.ivVipTagBought.gone()
                binding.ivVipTag.showView()
                binding.ivVipTag.setImageResource(R.drawable.ic_mine_vip)
                binding.tvVipText.showView()
                // Builds the promo text from two plain parts with a single digit between them,
                // enlarged to 20 sp and bold.
                SpanUtils.with(binding.tvVipText)
                    .append("永久会员限量").append("1").setFontSize(20, true).setBold()
                    .append("折").create()
                binding.tvVipMonth.gone()
                binding.tvVipEndTime.gone()
                binding.ivVipOutOfTime.gone()
                binding.tvVipForever.gone()
                binding.btnVipButton.text = "立即开通"
                binding.tvNick.setTextColor(Color.parseColor("#333333"))
            }

            1 -> {
                vipStatus = "已开通"
                binding.tvVipText.gone()
                binding.ivVipTagBought.showView()
                binding.ivVipTagBought.setImageResource(R.drawable.icon_vip_user_head)
                binding.ivVipTag.showView()
                binding.tvVipMonth.gone()
                binding.ivVipOutOfTime.gone()
                binding.tvNick.setTextColor(Color.parseColor("#FFBC3C"))
                // The expiry line and the button text depend on the level, so they are left to
                // updateVipExpiry.
                updateVipExpiry(vipLevel, vipExpiration)
            }

            2 -> {
                vipStatus = "已过期"
                binding.tvVipText.gone()
                binding.ivVipTagBought.gone()
                binding.ivVipTag.gone()
                binding.tvVipMonth.showView()
                binding.ivVipOutOfTime.showView()
                binding.btnVipButton.text = "立即续费"
                binding.tvVipEndTime.text = "有效期：已过期"
                binding.tvVipEndTime.showView()
                binding.tvVipForever.gone()
                binding.tvNick.setTextColor(Color.parseColor("#333333"))
            }
        }
        // Master status is checked after the state switch, so its flag image and the forever line
        // override whatever the state set.
        if (FriendShipAndMasterManager.isMaster(UserManager.getUser()?.id.toString())) {
            binding.ivVipTagBought.setImageResource(R.drawable.icon_master_flag)
            binding.tvVipForever.showView()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateVipExpiry(vipLevel: String?, vipExpiration: String?) {
        when (vipLevel) {
            "Month", "Year", "Week" -> {
                binding.tvVipEndTime.showView()
                binding.tvVipForever.gone()
                binding.ivVipTag.setImageResource(R.drawable.ic_vip_month_pic)
                binding.tvVipEndTime.text = "有效期：$vipExpiration"
                binding.btnVipButton.text = "立即续费"
            }

            "Forever" -> {
                binding.tvVipEndTime.gone()
                binding.tvVipForever.showView()
                binding.ivVipTag.setImageResource(R.drawable.ic_vip_inflate_pic)
                binding.tvVipForever.text = "有效期：永久"
                binding.btnVipButton.text = "查看权益"
            }
        }
    }

    /**
     * The path is recorded before the memory check. A request skipped for low memory is therefore
     * not retried for the same file until a different file has been requested in between.
     */
    private fun loadCatAnim(newPath: String) {
        if (animPath == newPath) return
        animPath = newPath
        val runtime = Runtime.getRuntime()
        // 剩余可用内存不足3MB时不加载动画
        val freeMem = runtime.freeMemory()
        val usedMem = runtime.totalMemory() - freeMem
        val maxMem = runtime.maxMemory()
        // Headroom is the max heap minus the used heap. For example, 256 MB max with 200 MB total
        // and 50 MB free gives 150 MB used and 106 MB headroom, so loading goes ahead.
        val limitMem = maxMem - usedMem
        if (limitMem / 1024 / 1024 < 3) return

        // Decoding is asynchronous. On completion the drawable is set on fenroVioImg and started;
        // a decode error leaves the current image.
        SVGAParser.shareParser().decodeFromAssets(newPath, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable =
                    SVGADrawable(videoItem, SVGADynamicEntity());
                binding.fenroVioImg.setImageDrawable(drawable);
                binding.fenroVioImg.startAnimation();
            }


            override fun onError() {
            }
        })
    }

    /**
     * Starts a new burst: the timer fires every 100 ms from now, and each tick posts one coin
     * flight from the cat image to the score. After 10 flights the timer is cancelled and cleared.
     * A restart during a burst cancels the old timer and begins a fresh count of 10.
     */
    private fun restartCoinTimer() {
        tickCount = 0
        timer?.cancel()
        timer = Timer()

        timer?.schedule(object : TimerTask() {
            override fun run() {
                // Flights are posted to the main looper because they add and animate views. The
                // delay is tickCount milliseconds, read on the timer thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    flyCoinView(binding.fenroVioImg, binding.tvScore)
                    tickCount++
                    if (tickCount >= 10) {
                        timer?.cancel()
                        timer = null
                    }
                }, (tickCount * 1).toLong())
            }
        }, 0, 100)
    }

    /**
     * Registers this fragment with the default EventBus through registerOnCreate so that
     * onRedEvent receives MineRedEvent. onDestroy unregisters it.
     */
    override fun init() {
        EventBus.getDefault().registerOnCreate(this)
    }

    override fun initData() {
        // The observers are bound to this fragment's lifecycle. The unread channel has to deliver
        // an Int, or the cast throws.
        LiveDataBus.get().with("unread_number").observe(this, Observer<Any> { event ->
            updateUnread(event as Int)
        })
        // A collect signal starts the coin burst and redisplays the credit from the cached user.
        LiveDataBus.get().with("collectFenroVio").observe(this, Observer<Any> {
            restartCoinTimer()
            binding.tvScore.text = UserManager.getUser()?.credit.toString()
        })
        LiveDataBus.get().with("coinFull").observe(this, Observer<Any> { event ->
            val full = event as? Boolean ?: false
            if (full) {
                loadCatAnim("cat_coin_mine_full.svga")
            } else {
                loadCatAnim("cat_coin_mine_working.svga")
            }
        })

        refreshUserHeader()
    }

    override fun initView() {
        // Menu rows are registered before anything can refresh them by type.
        setupMenuItems()
        bindClickListeners()
        loadFenroVioInfo(false, false)
        FenroVioTimer.getInstance().loadAnimations()
        checkAppVersion()
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Resets the shared FenroVioTimer singleton, which loadFenroVioInfo fills with the pool
        // response.
        FenroVioTimer.getInstance().reset()
    }

    override fun lazyLoad() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedEvent(event: MineRedEvent) {
        event.mineRedResp?.let {
            mineRedResp = it
            App.updateMineRed(it)
            if (it.taskRed) {
                binding.vCoinNew.showView()
            } else {
                binding.vCoinNew.hide()
            }
            binding.rvMenu.notifyItemChanged("task")

            val firstStatisticVisit = AppPrefs.getStatisticsNew()
            // An empty pref means statistics were never opened, so the first-visit tag shows
            // instead of the red dot.
            if (firstStatisticVisit.isEmpty()) {
                binding.ivStaTag.showView()
                binding.vStatisticNew.gone()
            } else {
                binding.ivStaTag.gone()
                if (it.statisticRed) {
                    binding.vStatisticNew.showView()
                } else {
                    binding.vStatisticNew.gone()
                }
            }

            val firstMallVisit = AppPrefs.getMallNew()
            if (firstMallVisit.isEmpty()) {
                binding.ivMallTag.showView()
            } else {
                binding.ivMallTag.gone()
                if (it.mallRed) {
                    binding.vMallNew.showView()
                } else {
                    binding.vMallNew.gone()
                }
            }
            // The note count is stored before the badge is recomputed, so updateUnread adds it to
            // the chat unread count. A failure while reading that count is swallowed, and the
            // badge keeps its previous value.
            noteCount = event.mineRedResp?.noteCount ?: 0
            try {
                updateUnread(IMHandleManager.instance.getChatManager().unreadMessageCount)
            } catch (_: Exception) {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventTracker.trackMineShow()
        refreshUserHeader()
        fetchUserInfo()
        // The pool info is reloaded without opening the dialog, but a dialog that is already open
        // gets the new data.
        loadFenroVioInfo(false, catDialog.isShowing())
        ConversationHelper.instance.notifyUnreadCount()
        // Refreshes the about row only once the menu has items, because its red dot may change
        // after a visit to the about screen or after a version check.
        if (binding.rvMenu.adapter?.itemCount ?: 0 > 0) {
            binding.rvMenu.notifyItemChanged("about")
        }
    }
}
