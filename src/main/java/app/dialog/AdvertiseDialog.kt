/*
 * Shows a full-screen home promotion popup built from one MainPop. onCreateAfter sizes the image
 * from the data's height and width, loads the picture and wires the close button. A tap anywhere
 * on the wrapper goes through openDestination, which reports the click, picks a URL or
 * destination, hands a BannerJumpParams to BannerJumpHelper and closes the dialog. show reports
 * impressions only once the dialog is actually shown.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.grayscale.GrayscaleHelper
import app.push.BannerJumpHelper
import app.push.EventLogger
import app.push.EventTracker
import app.push.PayHelper
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.common.BannerJumpParams
import com.solnevik.schedule.beans.resp.config.MainPop
import com.solnevik.schedule.databinding.DialogAdvertiseBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

/**
 * 首页活动弹窗。
 */
open class AdvertiseDialog(
    val ctx: FragmentActivity,
    private val advertiseData: MainPop,
    private val payHelper: PayHelper,
    val onClose: (() -> Unit)? = null,
) : NiceFullScreenDialog(ctx) {

    private val mBinding by DialogViewBinding(DialogAdvertiseBinding::class.java)

    /**
     * Returns 0 because the layout comes from the view binding, which onCreate sets as the content
     * view.
     */
    override fun setLayoutRes(): Int = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate is replaced so the binding root becomes the content, and grayscale is applied
        // before onCreateAfter sizes and loads the image.
        onCreateBefore(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.root.let {
            GrayscaleHelper().applyGrayscaleIfEnabled(it)
        }
        onCreateAfter(savedInstanceState)
        // 点击整个弹层跳转
        mBinding.dialogWrap.setClickDebounced {
            // The jump is passed to SplashGate.runIfLoggedIn as a callback rather than called
            // directly.
            app.push.SplashGate.runIfLoggedIn(ctx, this) { openDestination() }
        }
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // 按图片宽高比设置图片高度
        mBinding.advertiseImage.apply {
            layoutParams.also {
                // A missing height or width falls back to 1. For example, height 600 and width 400
                // give a ratio of 1.5. On a 1080px screen where 140dp converts to 420px, the
                // height is (1080 - 420) * 1.5 = 990. If both values are null, the image is
                // square.
                val realHeight = advertiseData.height ?: 1
                val realWidth = advertiseData.width ?: 1
                val heightWidthRatio = realHeight.toFloat() / realWidth.toFloat()
                // The base is com.app.hubert.guide.util.ScreenUtils.getScreenWidth(context) minus 140dp, scaled by the ratio.
                it.height = ((com.app.hubert.guide.util.ScreenUtils.getScreenWidth(context) - AutoSizeUtils.dp2px(App.instance, 140f)) * heightWidthRatio).toInt()
            }
        }

        app.format.ImageLoader.loadImageNoPlaceholder(mBinding.advertiseImage, advertiseData.picture)

        mBinding.ivClose.setClickDebounced {
            // The close event is reported before dismiss, and dismiss also clears any loading
            // dialog on the host.
            EventTracker.reportZxsPopupClose()
            dismiss()
        }
    }

    fun openDestination() {
        // 广告点击打点「名称」
        EventTracker.reportFirstActivityCk(advertiseData.name ?: "")
        EventLogger.instance.logUiClick("首页活动弹窗-${advertiseData.name}")
        // code 含 "origin" 时使用 destination，否则使用 url
        val useWebview = advertiseData.code?.contains("origin") != true
        // The positional arguments are, in order: the webview flag, the target, the source label,
        // the title flag and the name.
        BannerJumpHelper.instance.handleBannerJump(
            BannerJumpParams(
                useWebview,
                if (useWebview) (advertiseData.url ?: "") else (advertiseData.destination ?: ""),
                "首页弹窗",
                advertiseData.useTitle == true,
                advertiseData.name
            ), ctx
        )
        dismiss()
    }

    override fun show() {
        // On a destroyed activity, nothing is shown and no impression is reported.
        if (!ctx.isDestroyed) {
            super.show()
            // A "vipPay" destination adds one more impression report on top of the two that
            // follow.
            if ("vipPay" == advertiseData.destination) {
                EventTracker.reportFirstHyIm()
            }
            // 广告展示打点「名称」
            EventLogger.instance.logUiLaunch("首页活动弹窗-${advertiseData.name}")
            EventTracker.reportFirstActivityIm(advertiseData.name ?: "")
        }
    }

    /** Closing the pop also takes down a loading dialog its jump left on the host page. */
    override fun dismiss() {
        super.dismiss()
        (ctx as? me.simple.nm.LoadingActivity)?.dismissLoading()
    }
}
