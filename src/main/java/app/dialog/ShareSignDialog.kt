/*
 * Full-screen dialog that shows check-in stats parsed from a JSON string and shares a snapshot of
 * the stats area to WeChat, WeChat Moments, QQ or QZone. applySignData fills the text views;
 * onClick routes clicks by view id to ShareHelper, capturing binding.topContent into a bitmap at
 * click time so the image reflects whatever text is shown then. Cancel and the outer layout
 * dismiss it. initWindow, setContentView and initView must run in that order in onCreate.
 */
package app.dialog

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.push.ShareHelper
import app.dialog.BaseDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogShareSignBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding
import org.json.JSONException
import org.json.JSONObject

class ShareSignDialog(ctx: FragmentActivity) : BaseDialog(ctx), View.OnClickListener {
    /**
     * Holds the last raw string passed to applySignData, even when parsing it failed.
     */
    private var signData: String? = ""
    val activity = ctx
    private val binding: DialogShareSignBinding by DialogViewBinding(
        DialogShareSignBinding::class.java
    )

    override fun initView(savedInstanceState: Bundle?) {
        binding.topContent.setOnClickListener(this)
        binding.rootLayout.setOnClickListener(this)
        binding.bottomLayout.cancelTv.setOnClickListener(this)
        binding.bottomLayout.rootLayout.setOnClickListener(this)
        binding.bottomLayout.weChatImage.setOnClickListener(this)
        binding.bottomLayout.weChatText.setOnClickListener(this)
        binding.bottomLayout.pyqImage.setOnClickListener(this)
        binding.bottomLayout.pyqText.setOnClickListener(this)
        binding.bottomLayout.qqImage.setOnClickListener(this)
        binding.bottomLayout.qqText.setOnClickListener(this)
        binding.bottomLayout.qzoneImage.setOnClickListener(this)
        binding.bottomLayout.descTv.setOnClickListener(this)
    }

    private val shareHelper by lazy {
        ShareHelper()
    }

    fun getSignData(): String? {
        return signData
    }

    @SuppressLint("SetTextI18n")
    @Throws(JSONException::class)
    fun applySignData(value: String?) {
        // Stored before parsing, so invalid JSON still replaces the saved value and then throws
        // JSONException to the caller.
        signData = value
        // Null or empty input leaves all text views unchanged.
        if (!value.isNullOrEmpty()) {
            val json = JSONObject(value)
            if (json.has("clockDays")) {
                // For {"clockDays":5}, getString returns the value as text, giving "已打卡5天"; absent
                // keys leave their view's previous text.
                binding.signDaysTv.text = "已打卡" + json.getString("clockDays") + "天"
            }

            if (json.has("up")) {
                binding.getUpTimeTv.text = "起床打卡 " + json.getString("up")
            }

            if (json.has("down")) {
                binding.sleepTimeTv.text = "睡觉打卡 " + json.getString("down")
            }
        }
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Views whose id matches no branch fall to the empty else and do nothing.
            when (v.id) {
                R.id.cancelTv, R.id.out_root -> {
                    dismiss()
                }
                R.id.weChatImage, R.id.wechatText -> {
                    shareHelper.shareImage(
                        SHARE_MEDIA.WEIXIN,
                        captureView(binding.topContent),
                        activity
                    )
                }
                R.id.pyqImage, R.id.pyqText -> {
                    shareHelper.shareImage(
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        captureView(binding.topContent),
                        activity
                    )
                }
                R.id.qqImage, R.id.qqText -> {
                    // QQ and QZone go through shareImageWithPermission, whose arguments put the
                    // activity before the bitmap.
                    shareHelper.shareImageWithPermission(
                        SHARE_MEDIA.QQ,
                        activity,
                        captureView(binding.topContent)
                    )
                }
                R.id.desc,R.id.qzoneImage -> {
                    shareHelper.shareImageWithPermission(
                        SHARE_MEDIA.QZONE,
                        activity,
                        captureView(binding.topContent)
                    )
                }
                else -> {}
            }
        }
    }

    // renders the view onto a white bitmap for sharing
    private fun captureView(view: View): Bitmap {
        // Uses the view's laid-out size; createBitmap throws for a zero width or height, so this
        // only works after layout.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // An ARGB_8888 bitmap starts transparent; filling white keeps uncovered areas from sharing
        // as transparent.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs without super.onCreate, so window setup happens here before the content view is
        // attached.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        // Zero equals Gravity.NO_GRAVITY.
        return 0
    }
}
