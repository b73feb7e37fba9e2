/*
 * A full-screen dialog that shows the user's challenge certificate and shares a snapshot of it.
 * setChallengeInfo shows the dialog, reports the page view and fills in the dates. Each share tap
 * captures topContent as a bitmap, trims its sides and passes it to the helper returned by
 * getShareHelper. Subclasses change what happens after sharing by overriding getShareHelper and
 * trackPageView.
 */
package app.dialog.challenge

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogShareChallengeRewardBinding
import app.push.EventTracker
import app.push.ShareHelper
import app.push.UserManager
import app.dialog.BaseDialog
import t.ext.hideView
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import me.jessyan.autosize.utils.AutoSizeUtils

open class ShareChallengeDialog(context: FragmentActivity, val func: (() -> Unit)? = null) : BaseDialog(context),
    View.OnClickListener {

    private val bindingDelegate = ViewBindingDelegate(DialogShareChallengeRewardBinding::class.java)
    private val binding by bindingDelegate
    val activity = context

    /**
     * The default helper only dismisses the dialog from its single callback, and func is not
     * invoked here.
     */
    private val helper by lazy {
        ShareHelper({ _ ->
            dismiss()
        })
    }

    open fun getShareHelper(): ShareHelper {
        return helper
    }

    override fun initView(savedInstanceState: Bundle?) {


        binding.nameTv.text = StringBuilder().append(UserManager.instance.getUser()?.nickName)
            .append("同学").toString()

        binding.bottomLayout.group.hideView()

        binding.topContent.apply {
            setOnClickListener(this@ShareChallengeDialog)
        }

        binding.rootView.apply {
            setOnClickListener(this@ShareChallengeDialog)
        }

        binding.bottomLayout.run {
            cancelTv.setOnClickListener(this@ShareChallengeDialog)
            rootLayout.setOnClickListener(this@ShareChallengeDialog)
            qqImage.setOnClickListener(this@ShareChallengeDialog)
            qqText.setOnClickListener(this@ShareChallengeDialog)
            weChatImage.setOnClickListener(this@ShareChallengeDialog)
            weChatText.setOnClickListener(this@ShareChallengeDialog)
            pyqImage.setOnClickListener(this@ShareChallengeDialog)
            pyqText.setOnClickListener(this@ShareChallengeDialog)
            qzoneImage.setOnClickListener(this@ShareChallengeDialog)
            studyCornerImage.setOnClickListener(this@ShareChallengeDialog)
            studyCornerText.setOnClickListener(this@ShareChallengeDialog)
            descTv.setOnClickListener(this@ShareChallengeDialog)
        }
    }

    /**
     * cancelTv and out_root invoke func before dismissing. Each share branch captures a fresh
     * bitmap at tap time, so the image matches what is on screen. A click on a view whose id
     * matches no branch does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancelTv, R.id.out_root -> {
                func?.invoke()

                dismiss()

            }
            R.id.weChatImage, R.id.wechatText -> {
                EventTracker.reportHonourDialogCk("微信好友")

                getShareHelper().shareImage(SHARE_MEDIA.WEIXIN, captureView(binding.topContent), activity) //去分享的图片
            }
            R.id.pyqImage, R.id.pyqText -> {
                EventTracker.reportHonourDialogCk("微信朋友圈")

                getShareHelper().shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, captureView(binding.topContent), activity) //去分享的图片
            }
            R.id.qqImage, R.id.qqText -> {
                EventTracker.reportHonourDialogCk("QQ好友")

                // QQ and QQ space go through shareImageWithPermission, which takes the activity
                // before the bitmap, unlike shareImage.
                getShareHelper().shareImageWithPermission(SHARE_MEDIA.QQ, activity, captureView(binding.topContent)) //去分享的图片

            }
            R.id.desc, R.id.qzoneImage -> {
                EventTracker.reportZxsDkShareTarget("QQ空间")

                getShareHelper().shareImageWithPermission(SHARE_MEDIA.QZONE, activity, captureView(binding.topContent)) //去分享的图片
            }


            R.id.studyCornerImage, R.id.studyCornerText -> {
                EventTracker.reportHonourDialogCk("学习圈")

                getShareHelper().checkAndSubmitPost(activity, captureView(binding.topContent)) //去分享的图片
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)

        setContentView(binding.root)

        initView(savedInstanceState)
    }

    /**
     * Shows the dialog before setting the text, so the first call has already run onCreate and
     * bound the views. timeTv gets only endTime, while descTv embeds both dates and totalTime in a
     * fixed template.
     */
    fun setChallengeInfo(startTime: String, endTime: String, totalTime: String) {
        show()
        trackPageView()
        binding.timeTv.text = endTime
        binding.descTv.text =
            "${startTime}-${endTime}  在八点课程表${totalTime}天自律打卡挑战活动中，克服了各种困难，坚持每天自律自习，恭喜你被评为："
    }

    override fun getAnimationStyle(): Int {
        return 0
    }

    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    /**
     * Needs a view that has been laid out, because a width or height of 0 makes createBitmap
     * throw. Filling with white first keeps transparent areas of the view white in the snapshot.
     */
    private fun captureView(v: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        v.draw(canvas)

        return cropBitmap(bitmap)
    }

    // Trims 30dp from the left and right edges
    private fun cropBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // shl 1 doubles the margin. For example, a 1080px bitmap where 30dp equals 90px starts at
        // x 90 and keeps 900px. The bitmap must be wider than twice the margin, or createBitmap
        // throws.
        return Bitmap.createBitmap(
            bitmap, AutoSizeUtils.dp2px(context, 30f), 0,
            width - (AutoSizeUtils.dp2px(context, 30f) shl 1), height, null, false
        )
    }

    /**
     * Open so subclasses can report the impression under their own label; setChallengeInfo calls
     * it right after show.
     */
    open fun trackPageView() {
        EventTracker.reportHonourDialogIm("挑战记录页面")
    }
}
