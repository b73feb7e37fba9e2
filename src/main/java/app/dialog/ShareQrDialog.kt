/*
 * Shows the user's avatar, nickname and share picture, and lets them share a rendered card to QQ,
 * QQ Zone, WeChat or WeChat Moments. The picture URL comes from the cached schedule data, or from
 * an API call when that is blank. Each share tap builds a bitmap off screen from share_layout,
 * filled with the drawables currently on screen, and passes it to ShareHelper.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.format.ImageLoader
import app.push.ShareHelper
import app.push.UserManager
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import app.dialog.BaseDialog3
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShareQrDialog(val activity: FragmentActivity) : BaseDialog3(activity), View.OnClickListener {


    val headImage: ImageView by lazy { findViewById(R.id.head_image) }
    val closeWrapper: FrameLayout by lazy { findViewById(R.id.close_iv_wrapper) }
    val userNameView: TextView by lazy { findViewById(R.id.user_name_tv) }
    val qrCodeImage: ImageView by lazy { findViewById(R.id.byte_code_image) }
    val wechatImage: ImageView by lazy { findViewById(R.id.wechat_image) }
    val wechatCircleImage: ImageView by lazy { findViewById(R.id.wechat_circle_image) }
    val qqImage: ImageView by lazy { findViewById(R.id.qq_image) }
    val qqZoneImage: ImageView by lazy { findViewById(R.id.qq_zone_image) }
    val rootLayout: FrameLayout by lazy { findViewById(R.id.root) }
    val wrapper: ConstraintLayout by lazy { findViewById(R.id.wrapper) }

    private val shareHelper: ShareHelper by lazy { ShareHelper() }
    override fun getLayoutId(): Int {
        return R.layout.dialog_share
    }

    /**
     * 分享图片
     */
    private var shareUrl = ""
    override fun initView(savedInstanceState: Bundle?) {
        // The cached URL is used directly; it is requested from the server only when it is null or
        // blank.
        val url = UserManager.scheduleData?.sharePicture
        if (url.isNullOrBlank()) {
            fetchQrCode()
        } else {
            shareUrl = url
            ImageLoader.loadImageNoPlaceholder(qrCodeImage, url)
        }

        ImageLoader.loadAvatarWithError(headImage, UserManager.getUser()?.headimgurl)
        userNameView.text = UserManager.getUser()?.nickName
        closeWrapper.setOnClickListener(this)
        wechatImage.setOnClickListener(this)
        wechatCircleImage.setOnClickListener(this)
        qqImage.setOnClickListener(this)
        qqZoneImage.setOnClickListener(this)
        rootLayout.setOnClickListener(this)
        // wrapper has no branch in onClick, so this listener only consumes taps on the card, which
        // keeps them from reaching root, whose click dismisses.
        wrapper.setOnClickListener(this)
    }

    private fun fetchQrCode() {
        // The request runs on Dispatchers.IO inside a coroutine tied to the activity's lifecycle.
        // On failure the QR image stays empty; on success with no data, shareUrl becomes empty and
        // the loader receives null.
        activity.launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSharePicture()
            }
            if (resp.isFailure()) {
                return@launchWithLifecycle
            }
            val respData = resp.data
            shareUrl = respData?.sharePicture ?: ""
            ImageLoader.loadImageNoPlaceholder(qrCodeImage, respData?.sharePicture)
        }
    }

    /**
     * 生成分享时的图片
     */
    private fun createShareBitmap(): Bitmap {
        // The view is measured with UNSPECIFIED specs so it takes its own content size, then laid
        // out at the origin, so width and height equal that size for the bitmap. createBitmap
        // throws if either size is zero.
        val inflater = layoutInflater
        val shareLayout = inflater.inflate(R.layout.share_layout, null, false)
        shareLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        ) // 测量控件本身尺寸
        shareLayout.layout(
            0, 0, shareLayout.measuredWidth,
            shareLayout.measuredHeight
        ) // 按测量尺寸布局控件

        val qrCodeShareImage = shareLayout.findViewById<ImageView>(R.id.byte_code_share_image)
        // Set after layout, so these views keep the sizes fixed above.
        qrCodeShareImage.setImageDrawable(qrCodeImage.drawable?.constantState?.newDrawable() ?: qrCodeImage.drawable)

        val headImageShare = shareLayout.findViewById<ImageView>(R.id.head_imageshare)
        headImageShare.setImageDrawable(headImage.drawable?.constantState?.newDrawable() ?: headImage.drawable)

        val userNameShare = shareLayout.findViewById<TextView>(R.id.user_name_share_tv)
        userNameShare.text = UserManager.getUser()?.nickName
        //创建一个空白bitmap
        val bitmap = Bitmap.createBitmap(
            shareLayout.width, shareLayout.height,
            Bitmap.Config.ARGB_8888
        )
        if (bitmap != null) {
            val canvas = Canvas(bitmap)
            // The white fill comes first, so transparent parts of the layout come out white in the
            // image.
            canvas.drawColor(Color.WHITE)
            shareLayout.draw(canvas) // 将制定的布局绘制到画布中，即将布局转换成图片
        }
        return bitmap
    }

    override fun onClick(v: View) {
        // Every share tap renders a fresh bitmap and tracks its target label first. QQ and QQ Zone
        // go through shareImageWithPermission, and the two WeChat targets go through shareImage.
        when (v.id) {
            R.id.qq_image -> {
                EventTracker.reportSetQrShareX("QQ")
                shareHelper?.shareImageWithPermission(
                    SHARE_MEDIA.QQ,
                    activity,
                    createShareBitmap()
                )
            }
            R.id.qq_zone_image -> {
                EventTracker.reportSetQrShareX("QQ空间")
                shareHelper?.shareImageWithPermission(
                    SHARE_MEDIA.QZONE,
                    activity,
                    createShareBitmap()
                )
            }
            R.id.wechat_circle_image -> {
                EventTracker.reportSetQrShareX("friends")
                shareHelper?.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, createShareBitmap(), activity)
            }
            R.id.wechat_image -> {
                EventTracker.reportSetQrShareX("wechat")
                shareHelper?.shareImage(SHARE_MEDIA.WEIXIN, createShareBitmap(), activity)
            }
            // Close and root dismiss; other registered views, such as wrapper, fall through with
            // no action.
            R.id.close_iv_wrapper,
            R.id.root -> {
                dismiss()
            }
        }
    }
}
