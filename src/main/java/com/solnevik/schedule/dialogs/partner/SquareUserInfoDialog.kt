/*
 * Shows another user's partner profile in a dialog (avatar, nickname, praise count, stage,
 * self-introduction, labels, stats and a paged gift list) and offers praise, report, gift and
 * partner-request actions. A caller builds it with an activity and a callback, then calls
 * bindBuddy, which shows the dialog, stores the Buddy and fills the views. The click handlers
 * wired once in initView read that stored Buddy later. Praise updates the Buddy and its counter
 * locally, plays an SVGA animation cached in svgaDrawable, then sends the request on a
 * lifecycle-bound coroutine. Several actions branch on
 * PartnerTodoHelper.getRequireResp()?.isRelease and open PostPartnerInfoDialog when it is not
 * true.
 */
package com.solnevik.schedule.dialogs.partner

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.beans.resp.partner.PartnerGift
import com.solnevik.schedule.beans.resp.partner.PartnerGiftGroup
import com.solnevik.schedule.databinding.DialogSquareUserInfoLayoutBinding

import app.dialog.BaseDialog
import t.ext.hideView
import t.ext.invisible
import t.ext.setClickDebounced
import t.ext.showView

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.prefs.AppPrefs
import app.dialog.ReportDialog
import app.partner.PostPartnerInfoDialog
import app.format.dp
import app.format.launchWithLifecycleDefaults
import app.push.EventLogger
import app.format.ImageLoader
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import app.push.UserManager
import app.net.common.ApiManager
import app.schedule.gift.partner.PartnerAllGiftAdapter
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

import me.simple.nm.LoadingActivity

/**
 * The activity hosts child dialogs and coroutines, and shows the loading indicator when it is a
 * LoadingActivity. requestPartnerCallback receives the bound Buddy when a pair request is allowed.
 */
open class SquareUserInfoDialog(
    private val activity: FragmentActivity,
    private val requestPartnerCallback: (Buddy) -> Unit
) : BaseDialog(activity) {
    /**
     * Returns 0 because onCreate sets the content view from binding.root, not from a layout id.
     */
    override fun getLayoutId(): Int = 0

    /**
     * Set by bindBuddy and null before that; the click handlers then fall back to id -1.
     */
    private var buddy: Buddy? = null

    /**
     * Holds pages of at most four gifts. The adapter gets this same list instance, so it is
     * changed in place with clear and add, and each change is followed by notifyDataSetChanged.
     */
    private val giftGroups = mutableListOf<PartnerGiftGroup>()
    private val adapter = MultiTypeAdapter(giftGroups)

    internal val binding: DialogSquareUserInfoLayoutBinding by ViewBindingDelegate(DialogSquareUserInfoLayoutBinding::class.java)

    /**
     * Kept after the first successful parse so later praises can replay it without parsing again.
     * It is parsed again when it is null or has been cleared.
     */
    private var svgaDrawable: SVGADrawable? = null

    override fun initView(savedInstanceState: Bundle?) {
        // A tap on the outer root area closes the dialog.
        binding.rootLayout.setClickDebounced {
            dismiss()
        }
        binding.bottomBg.background = GradientDrawable().apply {
            setColor(
                ColorStateList.valueOf(
                    Color.parseColor("")
                )
            )
            // The radii come as x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. The four zeros keep the top corners square and the four 13dp values
            // round the bottom ones.
            cornerRadii = floatArrayOf(
                0.dp.toFloat(),
                0.dp.toFloat(),
                0.dp.toFloat(),
                0.dp.toFloat(),

                13.dp.toFloat(),
                13.dp.toFloat(),
                13.dp.toFloat(),
                13.dp.toFloat(),

                )
        }
        // This empty handler consumes taps inside the card so they do not count as taps on the
        // root and close the dialog.
        binding.contentLayout.setClickDebounced {
        }
        binding.giftListView.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                EventLogger.logUiClick("结伴-个人信息弹窗-礼物切换")
                // Arrows follow the selected page. With three pages (lastIndex 2), page 0 shows
                // only the right arrow, page 1 shows both and page 2 shows only the left.
                if (binding.giftListView.currentItem < giftGroups.lastIndex) {
                    binding.rightScrollView.showView()
                } else {
                    binding.rightScrollView.invisible()
                }

                if (binding.giftListView.currentItem > 0) {
                    binding.leftScrollView.showView()
                } else {
                    binding.leftScrollView.invisible()
                }
            }
        })


        // Each click area steps one page with a smooth scroll; ViewPager2 clamps the target into
        // the adapter's item range.
        binding.rightScrollViewClickArea.setClickDebounced {
            binding.giftListView.setCurrentItem(binding.giftListView.currentItem + 1, true)
        }
        binding.leftScrollViewClickArea.setClickDebounced {
            binding.giftListView.setCurrentItem(binding.giftListView.currentItem - 1, true)
        }
        binding.heartBg.background = GradientDrawable().apply {
            setColor(
                ColorStateList.valueOf(
                    Color.parseColor("")
                )
            )
            cornerRadius = 20.dp.toFloat()
        }
        binding.heartBg.setClickDebounced {
            // The tap is ignored when the buddy is already a partner or is the signed-in user.
            if (PartnerTodoHelper.isPartnerAdded(buddy?.id ?: -1)) {
                return@setClickDebounced
            }
            if (UserManager.getUser()?.id == buddy?.id) {
                return@setClickDebounced
            }
            EventLogger.logPairSquare(null, EventLogger.pendingSource, null, null, null)
            val resp = PartnerTodoHelper.getRequireResp()
            if (PartnerTodoHelper.getRequireResp()?.isRelease == true) {
                // Only the local animation and counter update are guarded by isPraise. The request
                // in praise() is sent on every accepted tap in the release branch.
                if (buddy?.isPraise != true) {
                    buddy?.isPraise = true
                    binding.animView.visibility = View.VISIBLE
                    binding.heartImage.invisible()
                    // On the first praise the asset is parsed, and loadPraiseAnim starts playback.
                    // Later praises reuse the cached drawable: one loop, last frame kept, and
                    // stepToFrame(0, true) restarts from the first frame and plays.
                    if (svgaDrawable == null || svgaDrawable!!.cleared) {
                        loadPraiseAnim(binding.animView)
                    } else {
                        binding.animView.setImageDrawable(svgaDrawable)
                        binding.animView.loops = 1
                        binding.animView.clearsAfterStop = false
                        binding.animView.stepToFrame(0, true)
                    }

                    binding.animView.callback = object : SVGACallback {
                        override fun onPause() {

                        }

                        override fun onRepeat() {

                        }

                        override fun onStep(frame: Int, percentage: Double) {

                        }

                        // After the single loop, the animation view is hidden and the static heart
                        // returns with the praised icon.
                        override fun onFinished() {
                            binding.animView.visibility = View.GONE
                            binding.heartImage.showView()
                            binding.heartImage.setImageResource(R.drawable.icon_partner_praised)
                        }
                    }
                    // The count changes before the server answers, for example 5 shows as 6 at
                    // once. The text is only written while the dialog is showing.
                    buddy?.praise = (buddy?.praise ?: 0) + 1
                    if (isShowing) {
                        binding.praiseNumberTv.text = "${buddy?.praise ?: 0}"
                    }
                }

                praise(buddy?.id ?: -1)
            } else {
                // Without the release flag, this opens the requirement dialog with the cached
                // response and closes this dialog.
                PostPartnerInfoDialog(
                    getActivity()
                ).showWithData(
                    resp,
                    "个人信息点赞"
                )
                dismiss()
            }
        }
        binding.reportTv.setClickDebounced {
            showReportDialog(buddy?.id ?: -1)
        }
    }

    /**
     * Decodes the asset asynchronously with the shared parser. On success it wraps the result in a
     * drawable with an empty dynamic entity, plays it once keeping the last frame, and caches it
     * in svgaDrawable.
     */
    private fun loadPraiseAnim(animView: SVGAImageView) {
        //解析SVGA文件
        SVGAParser.shareParser().decodeFromAssets("icon_partner_praise.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val dynamicEntity = SVGADynamicEntity()
                    val drawable = SVGADrawable(videoItem, dynamicEntity)
                    animView.setImageDrawable(drawable)
                    animView.loops = 1
                    animView.clearsAfterStop = false
                    animView.startAnimation()
                    svgaDrawable = drawable
                }

                // Only a toast is shown. Nothing is cached, so the next praise tries parsing
                // again.
                override fun onError() {
                    ToastHelper.showLongToast("")
                }
            })

    }


    private fun renderGiftList(data: Buddy) {

        binding.run {
            // The left arrow is hidden on every render; the page callback shows it again when a
            // later page is selected.
            leftScrollView.invisible()
            if (data.giftList.isNullOrEmpty()) {
                noGiftTv.showView()
                rightScrollView.invisible()
                giftGroups.clear()
                adapter.notifyDataSetChanged()

            } else {
                noGiftTv.hideView()

                // The binder is registered and the adapter attached only once; later renders reuse
                // them.
                if (giftListView.adapter == null) {
                    adapter.register(PartnerGiftGroup::class.java, PartnerAllGiftAdapter(activity))
                    giftListView.adapter = adapter
                }

                // Gifts are shown in pages of four
                val total =
                    if ((data.giftList ?: arrayListOf()).size % 4 == 0) (data.giftList ?: arrayListOf()).size / 4 else (data.giftList ?: arrayListOf()).size / 4 + 1

                giftGroups.clear()
                for (index in 0 until total) {
                    val list = mutableListOf<PartnerGift>()
                    // A full page is taken when at least index*4+4 gifts exist; otherwise the rest
                    // from index*4 is taken. With 9 gifts, index 2 checks 9 >= 12, fails, and
                    // drop(8) leaves one gift.
                    if ((data.giftList?.size ?: 0) >= index * 4 + 4) {
                        list.add(data.giftList!![index * 4])
                        list.add(data.giftList!![index * 4 + 1])
                        list.add(data.giftList!![index * 4 + 2])
                        list.add(data.giftList!![index * 4 + 3])
                    } else {
                        list.addAll(data.giftList?.drop(index * 4) ?: arrayListOf())
                    }
                    giftGroups.add(PartnerGiftGroup(list))
                }
                adapter.notifyDataSetChanged()
                // The right arrow appears only when there is more than one page.
                if (giftGroups.size < 2) {
                    rightScrollView.invisible()

                } else {
                    rightScrollView.showView()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The order matters: window setup, then the content view from binding, then initView.
        // initView attaches listeners to views that must already be in the content.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * Exposes the constructor activity, used as host for PostPartnerInfoDialog.
     */
    fun getActivity(): FragmentActivity {
        return activity
    }

    /**
     * Logs the click and opens ReportDialog with the "PARTNER" type. Its callback sends
     * reportSpecial on the IO dispatcher with this id and the chosen type, reasons and images. It
     * then toasts the success string or the server message, and exceptions go to
     * ApiManager.handleError.
     */
    private fun showReportDialog(id: Int) {

        EventLogger.logUiClick("", "结伴他人信息弹窗")
        ReportDialog(activity, "PARTNER") { type, reason, reasonStr, imgList ->

            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                ApiManager.handleError(exception)
            }
            activity.launchWithLifecycleDefaults(exceptionHandler) {
                val resp = withContext(Dispatchers.IO) {
                    ApiManager.apiService.reportSpecial(
                        ReportSpecialRoomReq(
                            id,
                            type,
                            reasonStr,
                            reason,
                            imgList
                        )
                    )
                }
                if (resp.isSuccessful) {
                    ToastHelper.showLongToast(context.getString(R.string.report_success))
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }

        }.show()
    }

    /**
     * The request body is a one-entry map holding the id. The loading indicator is closed after
     * the response or in the exception handler, so both paths close it when the activity is a
     * LoadingActivity.
     */
    private fun praise(id: Int) {
        if (activity is LoadingActivity) {
            activity.showLoading()
        }
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            ApiManager.handleError(exception)
            if (activity is LoadingActivity) {
                activity.dismissLoading()
            }
        }
        activity.launchWithLifecycleDefaults(exceptionHandler) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.apiService.praiseBuddy(
                    mapOf(
                        "" to id
                    )
                )
            }
            if (activity is LoadingActivity) {
                activity.dismissLoading()
            }
            if (resp.isSuccessful) {
                ToastHelper.showLongToast(resp.msg)
            } else {
                // On failure, the requirement dialog opens when the response says so; otherwise
                // the server message is shown.
                if (resp.showPartnerRequire()) {
                    PostPartnerInfoDialog(
                        activity
                    ).showWithData(
                        PartnerTodoHelper.getRequireResp(),
                        "个人信息点赞"
                    )
                } else {
                    ToastHelper.showLongToast(resp.msg)
                }
            }

        }
    }

    /**
     * Shows first because onCreate, which sets the binding as content, runs on the first show().
     * If the dialog does not end up showing, the Buddy is still stored but the views are left
     * unfilled.
     */
    open fun bindBuddy(data: Buddy) {
        show()
        buddy = data
        if (!isShowing) {
            return
        }
        binding.run {
            renderGiftList(data)
            ImageLoader.loadImageNoPlaceholder(headImage, data.headimgurl)
            ImageLoader.loadImageNoPlaceholder(userPhotoImg, data.preview)
            nickNameTv.setFriendName(
                data.nickname ?: "", data.id.toString()
            )
            praiseNumberTv.text = "${data.praise}"
            //阶段
            levelTv.text = AppPrefs.getStageName(data.stage)
            heartImage.setImageDrawable(
                if (data.isPraise == true) {
                    ContextCompat.getDrawable(
                        activity, R.drawable.icon_partner_praised
                    )
                } else {
                    ContextCompat.getDrawable(
                        activity, R.drawable.icon_partner_unpraise
                    )
                }
            )

            if (data.selfIntroduction.isNullOrEmpty()) {
                binding.descTitleTv.hideView()
                binding.descValueTv.hideView()
            } else {
                binding.descTitleTv.showView()
                binding.descValueTv.showView()

                descValueTv.text = data.selfIntroduction
            }

            val tagList = mutableListOf<String>()
            val labels = data.labelsArr ?: emptyList()
            for (item in labels) {
                tagList.add("#${item.name ?: ""}")
            }
            // Tags are only assigned when at least one label exists; with no labels, tagsList
            // keeps its earlier content.
            if (tagList.isNotEmpty()) {
                tagsList.tags = tagList
            }
            contentTv.text = data.requireContent
            ipAddressTv.text = data.ipAddress
            // The number is bold at 18dp, followed by a 2dp space and then the label text in the
            // default style.
            SpanUtils.with(binding.partnerNumberTv).append("${data.buddyNum ?: 0}")
                .setForegroundColor(Color.parseColor("")).setBold().setFontSize(18, true).appendSpace(2.dp)
                .append("").create()
            SpanUtils.with(binding.completeRateTv).append("${data.doneRate7Days ?: 0}%")
                .setForegroundColor(Color.parseColor("")).setBold().setFontSize(18, true).appendSpace(2.dp)
                .append("过去7天平均完成率").create()
            // The report entry is hidden on the user's own profile.
            if (data.id == UserManager.getUser()?.id) {
                binding.reportTv.invisible()
            } else {
                binding.reportTv.showView()
            }

            // There are three cases. On the user's own profile the request button is hidden. For
            // an existing partner a gift button loads gift goods, only when the host is a
            // LoadingActivity. Otherwise a request button shows, and each bind replaces the
            // previous click listener.
            if (PartnerTodoHelper.isPartnerAdded(data.id ?: -1) || data.id == UserManager.getUser()?.id) {
                if (data.id == UserManager.getUser()?.id) {
                    binding.requestPartnerImg.hideView()
                } else {
                    binding.requestPartnerImg.setImageResource(R.drawable.icon_give_gift_to_partner)
                    binding.requestPartnerImg.setClickDebounced {
                        if (EventLogger.cardName.isNotEmpty()) {
                            EventLogger.logUiClick(EventLogger.cardName)
                        }
                        if (activity is LoadingActivity) {
                            PartnerTodoHelper.loadGiftGoods(
                                activity,
                                data.nickname ?: "",
                                data.pairId ?: "",
                                data.id.toString()
                            )
                            dismiss()
                        }
                    }

                }
            } else {
                binding.requestPartnerImg.setImageResource(R.drawable.icon_request_partner)
                binding.requestPartnerImg.setClickDebounced {
                    val resp = PartnerTodoHelper.getRequireResp()
                    if (PartnerTodoHelper.getRequireResp()?.isRelease == true) {
                        // With the release flag, the caller's callback handles the request and
                        // this dialog closes.
                        requestPartnerCallback.invoke(data)
                        dismiss()
                    } else {
                        // Without it, the requirement dialog opens from the cached response and
                        // this dialog closes.
                        PostPartnerInfoDialog(
                            getActivity()
                        ).showWithData(
                            resp,
                            EventLogger.seatName.run {
                                if (isEmpty()) {
                                    ""
                                } else {
                                    ""
                                }
                            }
                        )
                        dismiss()
                    }
                }
            }
        }
    }

}
