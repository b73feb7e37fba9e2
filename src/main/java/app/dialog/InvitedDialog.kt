/*
 * Shows an invite card whose code is fetched from the server, with a bottom bar of share targets.
 * Tapping a target logs an event, snapshots the top card view into a bitmap and hands it to
 * ShareHelper with that target. Taps on the outer container or the cancel label dismiss the
 * dialog, while the card and the bar have empty click handlers that absorb taps. Content comes
 * from a view binding set in onCreate, not from a layout id.
 */
package app.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.ShareHelper
import app.push.ToastHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogInvitedBinding
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

/**
 * Description：邀请弹窗
 */
class InvitedDialog(ctx: AppCompatActivity) : BaseDialog3(ctx), View.OnClickListener {

    val activity: AppCompatActivity = ctx

    private val bindingDelegate = ViewBindingDelegate(DialogInvitedBinding::class.java)
    private val binding by bindingDelegate

    private val shareHelper by lazy {
        ShareHelper()
    }

    /**
     * This returns 0 because onCreate sets the binding root as content instead of inflating a
     * layout id.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * The order matters: the window is set up first, then the binding root becomes the content,
     * and only after that does initView wire listeners to the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rootContainer.setClickDebounced {
            dismiss()
        }

        // 拦截点击，避免传到外层关闭弹窗
        binding.topContainer.setClickDebounced {

        }

        binding.bottomLayout.cancelTv.setClickDebounced {
            dismiss()
        }

        // 拦截点击，避免传到外层关闭弹窗
        binding.bottomLayout.rootLayout.setClickDebounced {
        }

        binding.bottomLayout.weChatImage.setOnClickListener(this)
        binding.bottomLayout.weChatText.setOnClickListener(this)
        binding.bottomLayout.pyqImage.setOnClickListener(this)
        binding.bottomLayout.pyqText.setOnClickListener(this)
        binding.bottomLayout.qqImage.setOnClickListener(this)
        binding.bottomLayout.qqText.setOnClickListener(this)
        binding.bottomLayout.qzoneImage.setOnClickListener(this)
        binding.bottomLayout.descTv.setOnClickListener(this)

        //请求邀请码
        launchWithLifecycle(activity) {

            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getInvitedCode()
            }

            if (resp.isSuccessful) {
                binding.codeText.text = resp.data?.code
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * The image and label of each target share one branch. The first two targets share through
     * shareImage, and the last two through shareImageWithPermission, which takes the activity
     * before the bitmap. A new snapshot is taken on every tap.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.weChatImage, R.id.wechatText -> {
                //微信
                EventTracker.reportTjSxShareDsf("WX")
                shareHelper.shareImage(
                    SHARE_MEDIA.WEIXIN,
                    captureBitmap(binding.topContainer),
                    activity
                )
            }
            R.id.pyqImage, R.id.pyqText -> {
                //朋友圈
                EventTracker.reportTjSxShareDsf("朋友圈")
                shareHelper.shareImage(
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    captureBitmap(binding.topContainer),
                    activity
                )
            }
            R.id.qqImage, R.id.qqText -> {
                //QQ
                EventTracker.reportTjSxShareDsf("QQ")
                shareHelper.shareImageWithPermission(
                    SHARE_MEDIA.QQ,
                    activity,
                    captureBitmap(binding.topContainer)
                )
            }
            R.id.qzoneImage, R.id.desc -> {
                //QQ空间
                EventTracker.reportTjSxShareDsf("QQ空间")
                shareHelper.shareImageWithPermission(
                    SHARE_MEDIA.QZONE,
                    activity,
                    captureBitmap(binding.topContainer)
                )
            }
        }
    }

    /**
     * The view must already be laid out with a non-zero width and height, or createBitmap throws.
     * Filling with white first makes transparent areas of the card come out white in the shared
     * image.
     */
    private fun captureBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
            view.width, view.height, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

}
