/*
 * Shows a full-screen panel with partner actions (square, posting, search, invite), the user's
 * avatar, name, stage, likes, partner count and seven-day completion rate, and a chip list of
 * labels. The entry point is showWithData. It calls show(), which sets window flags and logs a
 * launch. It then stores the requirement response read by the post and invite buttons, chooses
 * between the panel's own guide and a delayed post-guide tied to MainActivity, refills labels and
 * calls updateUserInfo. Profile fields fall back to the session user when data lacks them.
 */
package app.partner

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.PartnerInviteActivity
import com.solnevik.schedule.activities.partner.PartnerSearchActivity
import com.solnevik.schedule.activities.partner.PartnerSquareActivity
import com.solnevik.schedule.beans.common.HighLightBean
import com.solnevik.schedule.beans.resp.partner.PartnerRequireResp
import com.solnevik.schedule.beans.resp.partner.UserBuddyInfo
import com.solnevik.schedule.databinding.DialogPartnerMorePanelLayoutBinding
import app.dialog.BaseDialog
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import app.format.dp
import app.partner.adapter.PartnerTagAdapter
import app.prefs.AppPrefs
import app.push.Analytics
import app.format.ImageLoader
import app.push.UserManager
import com.hi.dhl.binding.viewbind.DialogViewBinding

class PartnerMorePanelDialog(
    ctx: FragmentActivity,
) : BaseDialog(ctx) {
    /**
     * Kept as a FragmentActivity so PostPartnerInfoDialog can be built from it and showWithData
     * can test it for MainActivity.
     */
    val activity: FragmentActivity = ctx
    private val binding: DialogPartnerMorePanelLayoutBinding by DialogViewBinding(DialogPartnerMorePanelLayoutBinding::class.java)
    /**
     * Set by showWithData just after show(), and read only when a button is tapped, so clicks see
     * the latest value; while null, the invite button does nothing.
     */
    private var requireResp: PartnerRequireResp? = null
    /**
     * The same list instance backs the adapter, so showWithData mutates it in place and then calls
     * notifyDataSetChanged.
     */
    private val labels = mutableListOf<String>()
    private val adapter = MultiTypeAdapter(labels)
    /**
     * Runs from show() before super.show() on every show, so the flags are in place before the
     * window appears.
     */
    private fun setupWindowFlags() {
        window?.run {
            // 让 DecorView 的背景延伸到状态栏和导航栏后面
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            guideView.showView()
            tagsList.apply {
                // The String type is registered before the adapter is attached, so each label
                // string renders through PartnerTagAdapter, and ChipsLayoutManager wraps the chips
                // into rows.
                this@PartnerMorePanelDialog.adapter.register(String::class.java, PartnerTagAdapter())
                adapter = this@PartnerMorePanelDialog.adapter
                val manager = ChipsLayoutManager.newBuilder(context).build()
                layoutManager = manager
            }
            // Any tap reaching root dismisses the panel; taps inside contentLayout are consumed by
            // its empty handler below.
            root.setClickDebounced {
                dismiss()
            }
            // Forwards to goSquareBg, not postPartnerBg, so this area shares the square action's
            // logging, navigation and dismissal.
            postPartnerClickArea.setClickDebounced {
                goSquareBg.performClick()
            }
            goSquareBg.setClickDebounced {
                //"前往广场"
                Analytics.logUiClick("结伴-前往广场")
                Analytics.logUiLaunch("结伴-广场", "功能页弹窗")
                PartnerSquareActivity.start(context)
                dismiss()
            }
            postPartnerBg.setClickDebounced {
                //"发布结伴"
                Analytics.logUiClick("结伴-发布结伴")
                // Passes the possibly null requirement response; the panel dismisses right after
                // opening the post dialog.
                PostPartnerInfoDialog(activity, true).showWithData(requireResp, "功能弹窗")
                dismiss()
            }
            findBg.setClickDebounced {
                PartnerSearchActivity.launch(context)
                dismiss()
            }
            invitedBg.setClickDebounced {
                // Until showWithData has stored a non-null response, tapping invite does nothing,
                // not even dismiss.
                requireResp?.run {
                    //"邀请伙伴"
                    Analytics.logUiClick("结伴-邀请伙伴")
                    // isRelease is nullable, so only an explicit true opens the invite screen;
                    // false or null opens the post dialog instead.
                    if (this.isRelease == true) {
                        PartnerInviteActivity.start(context)
                    } else {
                        PostPartnerInfoDialog(activity).showWithData(this, "邀请伙伴")
                    }
                    dismiss()
                }
            }
            //点击区间不消失
            contentLayout.setClickDebounced {}
            // One drawable instance is shared by all four buttons, so changing it later changes
            // every button at once.
            val shape = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#EAF0FE")))
                cornerRadius = 6.dp.toFloat()
            }
            binding.postPartnerBg.background = shape
            binding.goSquareBg.background = shape
            binding.invitedBg.background = shape
            binding.findBg.background = shape
            //白色背景，大小16圆角
            val whiteShape = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.WHITE))
                cornerRadii = floatArrayOf(
                    16.dp.toFloat(),
                    16.dp.toFloat(),                 // 左上
                    16.dp.toFloat(),
                    16.dp.toFloat(),      // 右上
                    0f,
                    0f,                 // 右下
                    0f,
                    0f                  // 左下
                )
            }
            binding.contentLayout.background = whiteShape
        }
    }

    fun updateUserInfo(data: UserBuddyInfo?) {
        // Ignored while hidden, so calls before show() are dropped; showWithData calls it only
        // after show().
        if (!isShowing) {
            return
        }
        binding.run {
            //头像
            val headerUrl =
                data?.headimgurl ?: UserManager.getUser()?.headimgurl
            ImageLoader.loadImageNoPlaceholder(headerImage, headerUrl)
            //名字
            nickName.text =
                data?.nickname ?: UserManager.getUser()?.nickName
            //等级
            val stage = UserManager.getUser()?.stage ?: 6
            levelTv.text =
                AppPrefs.getStageName(stage)
            //获赞数
            heartTv.text = (data?.praise ?: 0).toString()

            // Only the number is bold and dark, followed by a fixed gap and a plain label; e.g.
            // buddyNum 3 renders as a bold 3, a 2dp space, then the label.
            SpanUtils.with(partnerNumberTv)
                .append((data?.buddyNum ?: 0).toString())
                .setForegroundColor(Color.parseColor("#333333"))
                .setBold()
                .appendSpace(2.dp)
                .append("伙伴")
                .create()
            SpanUtils.with(completeRateTv)
                .append("${data?.doneRate7Days ?: 0}%")
                .setForegroundColor(Color.parseColor("#333333"))
                .setBold()
                .appendSpace(3.dp)
                .append("过去7天平均完成率")
                .create()
        }
    }

    override fun onBackPressed() {
        //如果正在显示指导，返回不退出
        if (!binding.guideView.isShow()) {
            super.onBackPressed()
        }
    }

    /**
     * initWindow runs before the content is attached, and initView needs the attached binding
     * views to wire clicks and backgrounds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    fun showWithData(
        data: UserBuddyInfo?,
        value: PartnerRequireResp?
    ) {
        // show() comes first so the dialog is created and wired before data is bound, and so
        // isShowing is true when updateUserInfo runs.
        show()
        this@PartnerMorePanelDialog.requireResp = value
        binding.run {

            //主界面引导正在显示时，走发布结伴指导逻辑
            val mainActivity = activity as? MainActivity
            val mainGuideView = mainActivity?.binding?.guideView
            if (mainGuideView != null && mainGuideView.visibility == View.VISIBLE) {
                guideView.hideView()
                //显示发布页面指导
                binding.postPartnerBg.postDelayed({
                    Analytics.logUiLaunch("发布结伴信息引导3")
                    guideView.showGuide(
                        arrayListOf(
                            HighLightBean.Builder()
                                .setAnchorView(postPartnerClickArea)
                                .setLayout(R.layout.guide_partner_post)
                                .setGrvity(Gravity.TOP)
                                .setGuideLayoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                                .setPaddingTopAndBottom(8.dp)
                                .setGuidLayoutOffsetY(172.dp)
                                .setPaddingLeftAndRight(8.dp)
                                .setHighLightViews(
                                    arrayListOf(postPartnerClickArea)
                                )
                                .setGuideLayoutGravityOfHorizontal(Gravity.END)
                                .setShape(0)
                                .setGlobalCancel(false)
                                .setOnlyHighLightClick(true)
                                .setCustomHighlightClickListener {
                                    // With global cancel off and only the highlight clickable,
                                    // this tap runs the square action, which dismisses the panel,
                                    // then re-shows MainActivity's guide.
                                    binding.goSquareBg.performClick()
                                    mainGuideView.showView()
                                }
                                .build()
                        ))
                }, 300)
            } else {
                guideView.showView()
            }
            // Cleared on each call so repeated showWithData calls do not accumulate labels.
            labels.clear()
            // With no labels in data, tags come from the session user; otherwise from data's
            // labelsArr. A null name still yields "#".
            if (data?.labelsArr.isNullOrEmpty()) {
                (UserManager.getUser()?.labels
                    ?: listOf()).forEach {
                    labels.add("#" + (it.name ?: ""))
                }
            } else {
                (data?.labelsArr ?: listOf()).forEach {
                    labels.add("#" + (it.name ?: ""))
                }
            }
            // A full refresh is used because the whole list was replaced.
            adapter.notifyDataSetChanged()
            updateUserInfo(data)
        }
    }

    override fun show() {
        setupWindowFlags()
        super.show()
        //"结伴-功能页弹窗"
        Analytics.logUiLaunch("结伴-功能页弹窗")
    }

    override fun getWidth(): Int {
        // Both dimensions return -1, the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1
    }

    override fun getHeight(): Int {
        return -1
    }
}
