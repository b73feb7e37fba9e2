/*
 * Shows a full-screen dialog that previews an image and shares it to the target the user taps.
 * showShareImage shows the dialog, stores the bitmap and displays a rotated copy of it. onClick
 * maps each target's icon and label to a ShareHelper call that uses the stored bitmap, after
 * reporting the target to EventTracker. The cancel view and the outer views dismiss the dialog.
 * The only shared state is shareBitmap, which showShareImage writes and onClick reads.
 */
package app.dialog

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
import app.push.ShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogShareRoomBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import me.jessyan.autosize.utils.AutoSizeUtils
import app.dialog.BaseDialog
import t.ext.ViewUtils

/**
 * 分享弹窗
 */
class ShareDialog4(val activity: FragmentActivity) : BaseDialog(activity), View.OnClickListener {

    /**
     * Holds the unrotated bitmap that is shared. It stays null until showShareImage runs, and each
     * share branch returns early while it is null.
     */
    private var shareBitmap: Bitmap? = null

    private val binding: DialogShareRoomBinding by ViewBindingDelegate(DialogShareRoomBinding::class.java)

    /**
     * Trims the same dp2px(30) margin from the left and the right edge and keeps the full height.
     * For example, with a 1080-pixel width and a 90-pixel margin, the crop starts at x = 90 and is
     * 1080 - (90 shl 1) = 900 pixels wide.
     */
    private fun cropBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        return Bitmap.createBitmap(
            bitmap,
            AutoSizeUtils.dp2px(context, 30f),
            0,
            width - (AutoSizeUtils.dp2px(context, 30f) shl 1),
            height,
            null,
            false
        )
    }


    /**
     * Returns 0 as the layout resource id; the views are reached through binding.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * This value and getHeight both return MATCH_PARENT, so the dialog window is sized to fill the
     * screen.
     */
    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Hides the group inside the bottom layout before the listeners are attached.
        ViewUtils.hideView(binding.bottomLayout.group)
        binding.topContent.setOnClickListener(this)
        binding.rootView.setOnClickListener(this)

        // Inside apply, this refers to the bottom layout binding, so the dialog is named
        // explicitly as the listener.
        binding.bottomLayout.apply {
            cancelTv.setOnClickListener(this@ShareDialog4)
            rootLayout.setOnClickListener(this@ShareDialog4)
            weChatImage.setOnClickListener(this@ShareDialog4)
            weChatText.setOnClickListener(this@ShareDialog4)
            pyqImage.setOnClickListener(this@ShareDialog4)
            pyqText.setOnClickListener(this@ShareDialog4)
            qqImage.setOnClickListener(this@ShareDialog4)
            qqText.setOnClickListener(this@ShareDialog4)
            qzoneImage.setOnClickListener(this@ShareDialog4)
            studyCornerImage.setOnClickListener(this@ShareDialog4)
            studyCornerText.setOnClickListener(this@ShareDialog4)
            descTv.setOnClickListener(this@ShareDialog4)
        }

    }

    private val shareHelper: ShareHelper by lazy { ShareHelper() }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun showShareImage(bitmap: Bitmap) {
        // Dialog.show() creates the dialog on its first call, which runs initView, so show comes
        // before the image view is used.
        show()
        shareBitmap = bitmap

        // The preview gets a copy rotated 90 degrees with filtering, so a 1080x1920 bitmap is
        // displayed as 1920x1080. The field keeps the original orientation for sharing.
        val matrix = android.graphics.Matrix()
        matrix.setRotate(90F)
        val tBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

        binding.image!!.setImageBitmap(tBitmap)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Each share branch reports its target before the null check, so the event is logged
            // even when nothing is shared. None of these branches dismisses the dialog.
            R.id.desc, R.id.qzoneImage -> {
                // 分享QQ空间
                EventTracker.reportZxsDkShareTarget("QQ空间")
                if (shareBitmap == null) return

                shareHelper.shareImageWithPermission(
                    SHARE_MEDIA.QZONE, activity,
                    shareBitmap!!,
                )
            }

            R.id.pyqImage, R.id.pyqText -> {
                // 分享朋友圈
                EventTracker.reportZxsDkShareTarget("朋友圈")
                if (shareBitmap == null) return
                shareHelper.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, shareBitmap!!, activity)

            }

            R.id.qqImage, R.id.qqText -> {
                // 分享QQ
                EventTracker.reportZxsDkShareTarget("QQ")
                if (shareBitmap == null) return
                shareHelper.shareImageWithPermission(
                    SHARE_MEDIA.QQ, activity,
                    shareBitmap!!,
                )

            }

            R.id.studyCornerImage, R.id.studyCornerText -> {
                // 分享学习圈
                EventTracker.reportZxsDkShareTarget("学习圈")
                if (shareBitmap == null) return
                // The study-circle target goes through checkAndSubmitPost instead of a SHARE_MEDIA
                // share.
                shareHelper.checkAndSubmitPost(activity, shareBitmap!!)

            }

            R.id.weChatImage, R.id.wechatText -> {
                // 分享微信
                EventTracker.reportZxsDkShareTarget("WX")
                if (shareBitmap == null) return
                shareHelper.shareImage(SHARE_MEDIA.WEIXIN, shareBitmap!!, activity)
            }

            // binding.rootView.id is read when the click arrives, so the when branch matches
            // whatever id that view has.
            R.id.cancelTv, R.id.out_root, binding.rootView.id -> {
                dismiss()
            }

        }
    }

    /**
     * Replaces the base onCreate without calling super, and sets up the window before initView
     * binds the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        initView(savedInstanceState)
    }
}
