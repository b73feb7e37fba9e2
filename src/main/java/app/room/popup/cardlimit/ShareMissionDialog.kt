/*
 * Shows a full-screen share card with the number of studied cards, the study days and today's
 * date, plus a bottom bar of share targets. Every clickable view is routed to the single onClick.
 * A tap on the root or cancel view dismisses the dialog. Other handled taps log the click and hand
 * a fresh bitmap of topContent to ShareHelper for WeChat, Moments, QQ, Qzone or the study circle.
 * The dialog stays open after a share.
 */
package app.room.popup.cardlimit

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.drakeet.multitype.MultiTypeAdapter
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogShareAnkiMissionLayoutBinding
import app.push.DateUtils
import app.push.EventLogger
import app.push.ShareHelper
import app.format.dpF
import com.hi.dhl.binding.viewbind.DialogViewBinding
import me.simple.nm.NiceActivity
import t.ext.visible
import me.simple.nicedialog.NiceDialog
import java.util.Date

class ShareMissionDialog(
    val ctx: NiceActivity<*>,
    private val studyCardNumber: Int,
    val days: Int
) : NiceDialog(ctx), View.OnClickListener {

    private val binding by DialogViewBinding(DialogShareAnkiMissionLayoutBinding::class.java)

    /**
     * Created on the first share tap and then reused for later taps.
     */
    private val shareManager by lazy { ShareHelper() }

    override fun setHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun setWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Returns 0 because the content comes from binding.root, which is set in onCreate.
     */
    override fun setLayoutRes(): Int {
        return 0
    }

    /**
     * Renders the view at its current laid-out size onto a white background, so transparent parts
     * come out white; for example, a 300 by 400 view gives a 480000-byte ARGB_8888 bitmap. A view
     * with zero width or height makes createBitmap throw; every caller here is a click handler,
     * which runs after layout.
     */
    private fun captureView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // The flag is needed for the window to paint the status bar colour, which is set
        // transparent so the dialog's content shows behind it.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window?.statusBarColor = Color.TRANSPARENT

        binding.bottomLayout.apply {
            group.visible()
        }
        binding.studyCardNumberTv.text = studyCardNumber.toString()
        binding.studyDaysTv.text = days.toString()
        // Builds today's date in DateUtils' Chinese format, then a comma, then the weekday text.
        binding.detailDayTv.text =
            DateUtils.chineseDateFormat().format(Date()) + "," + DateUtils.getWeekdayText()
        binding.bgView.background = GradientDrawable().apply {
            // Eight hex digits, so the first pair is alpha and the fill is partly transparent over
            // the card.
            color = ColorStateList.valueOf(Color.parseColor("#75FFF6E9"))
            cornerRadius = 6.dpF
        }
        // Views whose id matches no branch of onClick, such as topContent and rootLayout, still
        // consume their taps. Touching the card or the share bar therefore does nothing, instead
        // of reaching the root, whose tap dismisses.
        binding.topContent.setOnClickListener(this)
        binding.root.setOnClickListener(this)
        binding.bottomLayout.cancelTv.setOnClickListener(this)
        binding.bottomLayout.rootLayout.setOnClickListener(this)
        binding.bottomLayout.weChatImage.setOnClickListener(this)
        binding.bottomLayout.weChatText.setOnClickListener(this)
        binding.bottomLayout.pyqImage.setOnClickListener(this)
        binding.bottomLayout.pyqText.setOnClickListener(this)
        binding.bottomLayout.qqImage.setOnClickListener(this)
        binding.bottomLayout.qqText.setOnClickListener(this)
        binding.bottomLayout.qzoneImage.setOnClickListener(this)
        binding.bottomLayout.studyCornerImage.setOnClickListener(this)
        binding.bottomLayout.studyCornerText.setOnClickListener(this)
        binding.bottomLayout.descTv.setOnClickListener(this)
    }

    val adapter = MultiTypeAdapter()

    /**
     * Each share branch captures topContent anew, so the image reflects the current texts. WeChat
     * and Moments go through shareImage, while QQ and Qzone go through shareImageWithPermission,
     * whose argument order differs.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.root, R.id.cancelTv -> {
                this.dismiss()
            }

            R.id.weChatImage -> {
                EventLogger.instance.logUiClick("学习完成-分享-微信")
                shareManager.shareImage(
                    SHARE_MEDIA.WEIXIN,
                    captureView(binding.topContent),
                    ctx
                )
            }

            R.id.qqImage -> {
                EventLogger.instance.logUiClick("学习完成-分享-QQ")
                shareManager.shareImageWithPermission(
                    SHARE_MEDIA.QQ,
                    ctx,
                    captureView(binding.topContent)
                )
            }

            R.id.pyqImage -> {
                EventLogger.instance.logUiClick("学习完成-分享-朋友圈")
                shareManager.shareImage(
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    captureView(binding.topContent),
                    ctx
                )
            }

            R.id.qzoneImage, R.id.desc -> {
                EventLogger.instance.logUiClick("学习完成-分享-QQ空间")
                shareManager.shareImageWithPermission(
                    SHARE_MEDIA.QZONE,
                    ctx,
                    captureView(binding.topContent)
                )
            }

            R.id.wechatText -> {
                EventLogger.instance.logUiClick("学习完成-分享-微信")
                shareManager.shareImage(
                    SHARE_MEDIA.WEIXIN,
                    captureView(binding.topContent),
                    ctx
                )
            }

            R.id.qqText -> {
                EventLogger.instance.logUiClick("学习完成-分享-QQ")
                shareManager.shareImageWithPermission(
                    SHARE_MEDIA.QQ,
                    ctx,
                    captureView(binding.topContent)
                )
            }

            R.id.pyqText -> {
                EventLogger.instance.logUiClick("学习完成-分享-朋友圈")
                shareManager.shareImage(
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    captureView(binding.topContent),
                    ctx
                )
            }

            R.id.studyCornerImage, R.id.studyCornerText -> {
                EventLogger.instance.logUiClick("学习完成-分享-学习圈")
                shareManager.checkAndSubmitPost(ctx, captureView(binding.topContent))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        // The overridden onCreateAfter reads views from binding, so it runs only after binding.root is the
        // content view.
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }
}
