/*
 * Shows a full-screen card with the day and today's focused-study minutes, plus a row of share
 * targets. showStudyResult shows the dialog, reports an impression and fills in the text. Each
 * share click reports the chosen target, snapshots topContent into a bitmap with 59 dp trimmed
 * from each side, and hands it to ShareHelper for QQ Zone, WeChat Moments, QQ, the study circle or
 * WeChat friends. The dialog is the click listener for every registered view and dispatches by
 * view id in onClick.
 */
package app.dialog.challenge

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
import app.push.ShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogChallengeCalendarShareBinding
import app.dialog.BaseDialog
import t.ext.gone
import com.hi.dhl.binding.viewbind.DialogViewBinding
import me.jessyan.autosize.utils.AutoSizeUtils

/**
 * 自律挑战 分享
 */
class ChallengeShareDialog(
    val ctx: FragmentActivity,
) : BaseDialog(ctx), View.OnClickListener {

    private val binding by DialogViewBinding(DialogChallengeCalendarShareBinding::class.java)

    /**
     * Created on first use; dismiss is passed to ShareHelper as a callback.
     */
    private val shareHelper by lazy { ShareHelper({ dismiss() }) }

    fun showStudyResult(day: String, studyDuration: String) {
        show()
        EventTracker.reportSelfstudyFinishIm()
        binding.apply {
            dayTv.text = day
            // studyDuration is inserted as given, after a line break, and is shown as a number of
            // minutes.
            descTv.text = "今日已完成专注自习\n${studyDuration}分钟"
        }
    }

    override fun getWidth() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getHeight() = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.apply {
            bottomLayout.group.gone()
            // Every view below routes to onClick. Ids that match no branch fall to the empty else
            // and do nothing.
            topContent.setOnClickListener(this@ChallengeShareDialog)
            rootLayout.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.cancelTv.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.rootLayout.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.weChatImage.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.weChatText.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.pyqImage.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.pyqText.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.qqImage.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.qqText.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.qzoneImage.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.studyCornerImage.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.studyCornerText.setOnClickListener(this@ChallengeShareDialog)
            bottomLayout.descTv.setOnClickListener(this@ChallengeShareDialog)
        }
    }

    override fun getGravity() = Gravity.NO_GRAVITY

    /**
     * Draws the view at its current laid-out size onto a transparent ARGB_8888 bitmap, so it must
     * run after layout. A zero width or height makes Bitmap.createBitmap throw.
     */
    private fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        view.draw(canvas)
        return cropSideMargins(bitmap)
    }

    private fun cropSideMargins(bitmap: Bitmap): Bitmap {
        val w = bitmap.width
        val h = bitmap.height
        // For example, at density 3, 59 dp is 177 px, so a 1080 px wide snapshot becomes 1080 -
        // 354 = 726 px wide, starting at x = 177. A bitmap no wider than twice the margin makes
        // createBitmap throw.
        val margin = AutoSizeUtils.dp2px(context, 59f)
        return Bitmap.createBitmap(bitmap, margin, 0, w - margin * 2, h, null, false)
    }

    /**
     * Each tap on a share target captures a new bitmap. QQ and QQ Zone go through the
     * permission-checking share call, and the two WeChat targets go through the plain one.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancelTv, R.id.out_root -> {
                dismiss()
            }

            R.id.desc,
            R.id.qzoneImage -> {
                EventTracker.reportSelfstudyFinishCk("QQ空间")
                shareHelper.shareImageWithPermission(SHARE_MEDIA.QZONE, ctx, captureView(binding.topContent))
            }

            R.id.pyqImage,
            R.id.pyqText -> {
                EventTracker.reportSelfstudyFinishCk("微信朋友圈")
                shareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, captureView(binding.topContent), ctx)
            }

            R.id.qqImage,
            R.id.qqText -> {
                EventTracker.reportSelfstudyFinishCk("QQ好友")
                shareHelper.shareImageWithPermission(SHARE_MEDIA.QQ, ctx, captureView(binding.topContent))
            }

            R.id.studyCornerImage,
            R.id.studyCornerText -> {
                EventTracker.reportSelfstudyFinishCk("学习圈")
                shareHelper.checkAndSubmitPost(ctx, captureView(binding.topContent))
            }

            R.id.weChatImage,
            R.id.wechatText -> {
                EventTracker.reportSelfstudyFinishCk("微信好友")
                shareHelper.shareImage(SHARE_MEDIA.WEIXIN, captureView(binding.topContent), ctx)
            }

            else -> {
            }
        }
    }
}
