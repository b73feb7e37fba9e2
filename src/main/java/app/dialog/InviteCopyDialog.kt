/*
 * Shows an invite text that has already been copied to the clipboard, styled for QQ or WeChat,
 * with a button that forwards the text to the chosen app. Callers use showInvite, which shows the
 * dialog, copies the text and stores the platform and text in fields. The button click later reads
 * those fields to pick a share path on the lazily built ShareHelper. Taps outside the content area
 * dismiss the dialog.
 */
package app.dialog

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.format.dp
import app.push.EventTracker
import app.push.InviteState
import app.push.ShareHelper
import com.blankj.utilcode.util.ClipboardUtils
import app.dialog.BaseDialog
import t.ext.clickDebounced
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogCopySendInvitedBinding

class InviteCopyDialog(val ctx: FragmentActivity) : BaseDialog(ctx) {

    override fun getLayoutId() = 0


    /**
     * Set by showInvite. The button shares to QQ only when this is QQ and to WeChat otherwise. It
     * stays WeChat until showInvite runs.
     */
    private var shareMedia: SHARE_MEDIA = SHARE_MEDIA.WEIXIN

    /**
     * Invite text kept from showInvite for the share button; it is empty before the first
     * showInvite call.
     */
    private var contentText = ""
    private val binding by ViewBindingDelegate(DialogCopySendInvitedBinding::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * Built on the first button tap; both callbacks handed to ShareHelper close this dialog.
     */
    private val sharePanel by lazy {
        ShareHelper({
            this.dismiss()
        }) {
            this.dismiss()
        }
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.contentLayout.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#FFFCF5")))
            // The eight values are x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two top corners get a 30dp radius and the bottom edge stays
            // square.
            cornerRadii = floatArrayOf(
                30.dp.toFloat(),
                30.dp.toFloat(),
                30.dp.toFloat(),
                30.dp.toFloat(),
                0f,
                0f,
                0f,
                0f,
            )
        }
        // Uses the platform and text stored by showInvite; QQ goes through the permission-aware QQ
        // share, and every other platform goes to WeChat.
        binding.buttonBg.clickDebounced {
            if (shareMedia ==SHARE_MEDIA.QQ) {
                EventTracker.reportZxsInviteCopyCk("qq")
                sharePanel.shareTextToQqWithPermission(ctx, contentText)
            }else {
                EventTracker.reportZxsInviteCopyCk("微信")
                sharePanel.shareTextToWeixin(ctx, contentText)
            }

        }

        // 拦截内容区域点击，避免触发外层关闭
        binding.contentLayout.clickDebounced {

        }
        // Taps on the area around the content close the dialog.
        binding.rootContainer.clickDebounced {
            dismiss()
        }
    }

    /**
     * Platform chooses the styling and later share target; content is both displayed and copied.
     */
    fun showInvite(platform: SHARE_MEDIA, content: String) {

        // Showing first runs onCreate on the first display, so binding.root is already set as the
        // content view when its children are filled below.
        show()
        // Only QQ and WEIXIN are reported here; any other platform skips tracking but still gets
        // the WeChat styling and share path.
        if (platform == SHARE_MEDIA.QQ) {
            EventTracker.reportInviteCopyDialog("qq")
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            EventTracker.reportInviteCopyDialog("微信")
        }
        // Copied right away, so the text is on the clipboard even if the share button is never
        // tapped.
        ClipboardUtils.copyText(content)

        // Also stored on the shared InviteState instance.
        InviteState.getInstance().text = content

        this.shareMedia = platform

        this.contentText = content
        binding.contentTv.text = content
        // The WeChat look is the default, and only QQ overrides the icon, colour and label.
        var iconCopy = ContextCompat.getDrawable(ctx, R.drawable.icon_wechat_invided)
        var colorCopy = Color.parseColor("#82dd84")
        var name = "去微信粘贴给好友"
        if (platform == SHARE_MEDIA.QQ) {
            iconCopy = ContextCompat.getDrawable(ctx, R.drawable.icon_qq_invided)
            colorCopy = Color.parseColor("#7EC2FF")
            name =  "去QQ粘贴给好友"
        }
        binding.copyTv.text = name
        binding.copyTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            iconCopy,
            null,
            null,
            null
        )
        // Pill-shaped fill in the platform colour, with a 37dp radius on all four corners.
        binding.buttonBg.background =
            GradientDrawable().apply {
                setColor(ColorStateList.valueOf(colorCopy))
                cornerRadius = 37.dp.toFloat()
            }
    }


}
