/*
 * Shows a full-screen dialog with a sign-in card and share targets, and turns the card into an
 * image to share. showConfig opens the dialog and fills the record grid, background, day count,
 * date and text. onClick then either changes the background for VIP users, or snapshots topContent
 * through captureView and cropBitmap and passes the bitmap to ShareHelper. The VIP badge follows
 * UserManager.user at init and after each snapshot. A chosen background path is stored in AppPrefs
 * and reused.
 */
package app.schedule.signin.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.drakeet.multitype.MultiTypeAdapter
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.NeedCameraImageChoiceActivity
import com.solnevik.schedule.beans.resp.Record
import com.solnevik.schedule.beans.resp.SignInShareResp
import com.solnevik.schedule.databinding.DialogShareSignInBinding
import java.io.File
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.prefs.AppPrefs
import app.push.EventTracker
import app.format.ImageLoader
import app.push.ShareHelper
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import me.jessyan.autosize.utils.AutoSizeUtils
import app.dialog.BaseDialog
import t.ext.gone
import t.ext.visible

class ShareSignInDialog(val activity: FragmentActivity) : BaseDialog(activity),
    View.OnClickListener {
    private val binding by ViewBindingDelegate(DialogShareSignInBinding::class.java)
    private val shareHelper: ShareHelper by lazy { ShareHelper() }
    val adapter = MultiTypeAdapter()

    /**
     * Width and height both match the parent, so the dialog covers the screen.
     */
    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getGravity(): Int = Gravity.NO_GRAVITY

    override fun getHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Registers the record binder and shows the bottom share group. It shows the VIP badge when
     * there is no user or the user is not VIP, lays records out six to a row, and sends clicks
     * from every listed view to onClick.
     */
    override fun initView(savedInstanceState: Bundle?) {
        adapter.register(Record::class.java, RecordImageAdapter())
        binding.bottomLayout.group.visible()
        UserManager.user.run {
            if (this == null || !isVip) {
                binding.vipFlagImage.visible()
            }
        }
        binding.recyclerView.run {
            adapter = this@ShareSignInDialog.adapter
            layoutManager = GridLayoutManager(activity, 6)
        }
        binding.topContent.setOnClickListener(this)
        binding.rootLayout.setOnClickListener(this)
        binding.bottomLayout.run {
            cancelTv.setOnClickListener(this@ShareSignInDialog)
            rootLayout.setOnClickListener(this@ShareSignInDialog)
            weChatImage.setOnClickListener(this@ShareSignInDialog)
            weChatText.setOnClickListener(this@ShareSignInDialog)
            pyqImage.setOnClickListener(this@ShareSignInDialog)
            pyqText.setOnClickListener(this@ShareSignInDialog)
            qqImage.setOnClickListener(this@ShareSignInDialog)
            qqText.setOnClickListener(this@ShareSignInDialog)
            qzoneImage.setOnClickListener(this@ShareSignInDialog)
            studyCornerImage.setOnClickListener(this@ShareSignInDialog)
            studyCornerText.setOnClickListener(this@ShareSignInDialog)
            descTv.setOnClickListener(this@ShareSignInDialog)
        }

        binding.cameraImage.setOnClickListener(this)
    }

    /**
     * Hides the badge without checking the user. captureView shows it again after a snapshot only
     * for a missing or non-VIP user, so a VIP user keeps it hidden.
     */
    fun refreshVipFlag() {
        binding.vipFlagImage.run {
            if (visibility == View.VISIBLE) {
                gone()
            }
        }
    }

    /**
     * Draws the view at once into a new ARGB_8888 bitmap of its current size. It then restores the
     * camera button, and the badge for a missing or non-VIP user, and returns the bitmap after
     * cropBitmap. The view must already be laid out, because a zero width or height makes
     * createBitmap throw.
     */
    private fun captureView(view: View): Bitmap {
        // Hide the camera button and the VIP badge while drawing the snapshot
        binding.cameraImage.gone()
        binding.vipFlagImage.gone()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)
        view.draw(canvas)
        binding.cameraImage.visible()
        UserManager.user.run {
            if (this == null || !isVip) {
                binding.vipFlagImage.visible()
            }
        }
        return cropBitmap(bitmap)
    }

    /**
     * Cuts 30dp from the left and right edges and keeps the full height; shl 1 doubles the margin.
     * If 30dp is 90px and the bitmap is 1080 wide, the crop starts at x=90 and is 900 wide.
     */
    private fun cropBitmap(bitmap: Bitmap): Bitmap {
        val widthOrg = bitmap.width
        val heightOrg = bitmap.height
        return Bitmap.createBitmap(
            bitmap,
            AutoSizeUtils.dp2px(context, 30F),
            0,
            widthOrg - (AutoSizeUtils.dp2px(context, 30F) shl 1),
            heightOrg,
            null,
            false
        )
    }

    /**
     * Each share branch reports its target and then captures topContent at click time. The image
     * therefore shows the current background and records.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.cameraImage -> {
                EventTracker.reportZxsDkShareExchange()
                val user = UserManager.user
                // Without a VIP user the VIP page opens instead, and the background is not
                // changed.
                if (user == null || !user.isVip) {
                    VipPageLauncher().launch(activity, "clock", "打卡分享更换背景")
                    return
                }
                NeedCameraImageChoiceActivity.start(
                    activity,
                    0.7816092F
                ) {
                    // The chooser callback rejects a blank path or a missing file. An accepted
                    // path is saved to AppPrefs, so showConfig loads it the next time the dialog
                    // opens.
                    if (it.path.isNullOrBlank() || !File(it.path ?: "").exists()) {
                        ToastHelper.showLongToast("选择的图片好像不存在,重新选择一张试试吧~")
                        return@start
                    }
                    AppPrefs.parkOfSignShareBg = it.path ?: ""
                    ImageLoader.loadImageNoPlaceholder(binding.bgImage, it.path)
                }

            }

            R.id.cancelTv,
            R.id.out_root -> dismiss()

            R.id.weChatImage, R.id.wechatText -> {
                EventTracker.reportZxsDkShareTarget("WX")
                shareHelper.shareImage(
                    SHARE_MEDIA.WEIXIN,
                    captureView(binding.topContent),
                    activity
                )
            }

            R.id.pyqImage, R.id.pyqText -> {
                EventTracker.reportZxsDkShareTarget("朋友圈")
                shareHelper.shareImage(
                    SHARE_MEDIA.WEIXIN_CIRCLE,
                    captureView(binding.topContent),
                    activity
                )
            }

            R.id.desc,
            R.id.qzoneImage -> {
                EventTracker.reportZxsDkShareTarget("QQ空间")
                // The QQ targets use shareImageWithPermission, which takes the activity before the
                // bitmap.
                shareHelper.shareImageWithPermission(
                    SHARE_MEDIA.QZONE,
                    activity,
                    captureView(binding.topContent)
                )
            }

            R.id.qqImage, R.id.qqText -> {
                EventTracker.reportZxsDkShareTarget("QQ")
                shareHelper.shareImageWithPermission(
                    SHARE_MEDIA.QQ,
                    activity,
                    captureView(binding.topContent)
                )
            }

            R.id.studyCornerImage, R.id.studyCornerText -> {
                EventTracker.reportZxsDkShareTarget("学习圈")
                shareHelper.checkAndSubmitPost(activity, captureView(binding.topContent))
            }

            else -> {}
        }
    }

    /**
     * Window setup runs first, then the binding root becomes the content. Only after that does
     * initView attach the adapter and listeners to those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * show() comes first because the first show runs onCreate, which sets up the content and
     * adapter that the rest of this method writes into.
     */
    fun showConfig(config: SignInShareResp) {
        show()
        val list = config.records ?: mutableListOf()
        // Pad short lists with empty records, which are bound as invisible cells
        if (list.size in 5..6) {
            repeat(7 - list.size) {
                list.add(Record())
            }
        }
        adapter.items = list
        adapter.notifyDataSetChanged()
        // A saved custom background is used if its file still exists; otherwise the picture from
        // config is loaded.
        val photoPath = AppPrefs.parkOfSignShareBg
        if (photoPath.isNotEmpty() && File(photoPath).exists()) {
            ImageLoader.loadImageNoPlaceholder(binding.bgImage, photoPath)
        } else {
            ImageLoader.loadImageNoPlaceholder(binding.bgImage, config.picture)
        }
        binding.daysNumberTv.text = "已坚持打卡" + config.cumCount + "天"
        binding.timeTv.text = config.date
        binding.bottomDesc.text = config.text
    }
}
