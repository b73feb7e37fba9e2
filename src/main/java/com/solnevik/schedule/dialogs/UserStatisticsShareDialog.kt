/*
 * Shows a full-screen dialog with a user's self-study statistics and lesson list, and shares a
 * rendered image of those statistics to QQ, Qzone, WeChat or WeChat Moments. onCreateAfter fills
 * the on-screen views and wires each share icon. A tap logs the channel, then posts a call to
 * shareView followed by dismiss. shareView fills a separately inflated layout with the same
 * figures, draws it off-screen onto a white bitmap, and sends QQ and Qzone through the
 * storage-permission check in shareQQ, while the WeChat targets go straight to share.
 */
package com.solnevik.schedule.dialogs

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.yanzhenjie.permission.AndPermission
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.UserStatisticsAdapter
import com.solnevik.schedule.beans.resp.StatisticalClassData
import com.solnevik.schedule.beans.resp.UserStatisticsResp
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.helpers.ImageLoadHelper
import com.solnevik.schedule.helpers.LogHelper
import app.push.ToastHelper
import com.solnevik.schedule.helpers.UserHelper
import com.solnevik.schedule.widgets.DashlineItemDivider
import com.solnevik.schedule.widgets.MediumBoldTextView
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog

/**
 * Both data arguments are nullable: when userStatisticsData is null the statistic texts, the user
 * name, the header image and the list are all left unfilled on screen.
 */
class UserStatisticsShareDialog(
    val ctx: Activity,
    private val userStatisticsData: UserStatisticsResp?,
    val data: MutableList<StatisticalClassData>?
) : NiceFullScreenDialog(ctx) {
    private val mDialogRoot: View by lazy { findViewById<View>(R.id.dialog_root) }

    private val mIvShareQQ: ImageView by lazy { findViewById<ImageView>(R.id.iv_qq) }
    private val mIvShareQzone: ImageView by lazy { findViewById<ImageView>(R.id.iv_qzone) }
    private val mIvShareWechat: ImageView by lazy { findViewById<ImageView>(R.id.iv_wechat) }
    private val mIvShareWechatMoment: ImageView by lazy { findViewById<ImageView>(R.id.iv_wechat_moment) }

    private val mRvLesson: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_lesson) }
    private val mTvOver: TextView by lazy { findViewById<TextView>(R.id.tv_over) }
    private val mTvNum: TextView by lazy { findViewById<TextView>(R.id.tv_focus_num) }
    private val mTvLength: TextView by lazy { findViewById<TextView>(R.id.tv_focus_length) }
    private val mTvAvgLength: TextView by lazy { findViewById<TextView>(R.id.tv_focus_ava_length) }
    private val mTvTtile: MediumBoldTextView by lazy { findViewById<MediumBoldTextView>(R.id.tv_lesson_title) }
    private val mIvHeader: ImageView by lazy { findViewById<ImageView>(R.id.iv_user_header) }
    private val mTvUserName: TextView by lazy { findViewById<TextView>(R.id.tv_user_name) }

    private val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }

    /**
     * Assigned only inside the userStatisticsData branch of onCreateAfter, so reading it when that
     * data was null throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: UserStatisticsAdapter
    override fun onCreateAfter(savedInstanceState: Bundle?) {
        ivClose.singleClick { dismiss() }

        //填充统计
        userStatisticsData?.let {
            mTvNum.text = "${it.selfStudyNum}"
            // The total is split into hours and minutes without wrapping the hours, e.g. 3725
            // gives 3725/3600 = 1 and 3725/60%60 = 2, shown as "01时02分"; %02d only pads, so 360000
            // still shows "100时00分".
            mTvLength.text = "${String.format("%02d", it.actualSelfStudyTime / 3600)}时${
                String.format(
                    "%02d",
                    it.actualSelfStudyTime / 60 % 60
                )
            }分"
            // Unlike the total above, the daily hours are wrapped with % 24, e.g. 90000 gives
            // 90000/3600 = 25, 25 % 24 = 1, and 90000/60 % 60 = 0, shown as "01时00分".
            mTvAvgLength.text = "${
                String.format(
                    "%02d",
                    it.actualSelfStudyTimeDaily / 3600 % 24
                )
            }时${String.format("%02d", it.actualSelfStudyTimeDaily / 60 % 60)}分"
            mTvOver.text = "已超过${it.moreThan}%用户"
            mTvTtile.text = "本学期还剩余${it.classTotalCount}节课"
            mTvUserName.text = UserHelper.getUser()?.nickName
            // shareView later copies whatever drawable this view holds at that moment, so the
            // shared image shows the header only as far as it has loaded by then.
            ImageLoadHelper.loadImage(
                mIvHeader,
                UserHelper.getUser()?.headimgurl
            )

            // The on-screen list passes 2 as the third adapter argument where the share image in
            // shareView passes 1.
            mAdapter = UserStatisticsAdapter(ctx, data, 2)
            mRvLesson.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(DashlineItemDivider())
                adapter = mAdapter
            }
        }

        mDialogRoot.singleClick { dismiss() }

        mIvShareQQ.singleClick {
            DataReportHelper.userStatisticsShareChannelClick("QQ")
            // Posting runs the capture after the current click handling, and dismiss follows
            // shareView, so mIvHeader's drawable is still read from the live dialog before it
            // closes.
            mDialogRoot.post {
                shareView(SHARE_MEDIA.QQ)
                dismiss()
            }
        }
        mIvShareQzone.singleClick {
            DataReportHelper.userStatisticsShareChannelClick("QQzone")
            mDialogRoot.post {
                shareView(SHARE_MEDIA.QZONE)
                dismiss()
            }
        }
        mIvShareWechat.singleClick {

            DataReportHelper.userStatisticsShareChannelClick("wechat")
            mDialogRoot.post {
                shareView(SHARE_MEDIA.WEIXIN)
                dismiss()
            }
        }
        mIvShareWechatMoment.singleClick {
            DataReportHelper.userStatisticsShareChannelClick("friend")
            mDialogRoot.post {
                shareView(SHARE_MEDIA.WEIXIN_CIRCLE)
                dismiss()
            }
        }

    }

    /**
     * If WRITE_EXTERNAL_STORAGE is already held the image is shared at once; otherwise it is
     * requested at runtime, shared on grant, and a toast is shown on denial. The grant callback
     * can fire after the dialog is dismissed, which is why it works through the Activity ctx.
     */
    private fun shareQQ(p: SHARE_MEDIA, shareImage: Bitmap) {
        ctx?.let {
            if (AndPermission.hasPermissions(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                LogHelper.error("权限已允许")
                share(p, shareImage)
            } else {
                LogHelper.error("权限未允许")
                AndPermission.with(it)
                    .runtime()
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted {
                        share(p, shareImage)
                    }
                    .onDenied {
                        ToastHelper.show("分享需要存储权限")
                    }
                    .start()
            }
        }
    }

    /**
     * Wraps the bitmap as a share-SDK image and uses that same image as its own thumbnail; every
     * callback only logs, so success, cancel and failure are not reported back to the dialog.
     */
    private fun share(p: SHARE_MEDIA, shareImage: Bitmap) {
        ctx?.let {
            val imageBitmap = UMImage(it, shareImage)
            imageBitmap.setThumb(imageBitmap)
            ShareAction(it)
                .withMedia(imageBitmap)
                .setPlatform(p)
                .setCallback(object : UMShareListener {
                    override fun onResult(p0: SHARE_MEDIA?) {
                        LogHelper.error("分享出去$p0")
                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {
                        LogHelper.error("$p0" + "取消")
                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
                        LogHelper.error("${p1?.message}" + "onError")
                    }

                    override fun onStart(p0: SHARE_MEDIA?) {
                        LogHelper.error("${p0?.toString()}" + "onStart")
                    }
                })
                .share()
        }
    }
    /**
     * Inflated with no parent, the share layout is never attached to a window, so it must be
     * measured and laid out by hand before it can be drawn.
     */
    internal fun shareView(p: SHARE_MEDIA) {
        val sharView = layoutInflater.inflate(R.layout.share_user_statistics_layout, null, false)
        val shareLesson by lazy { sharView.findViewById<RecyclerView>(R.id.rv_lesson) }
        val shareOver by lazy { sharView.findViewById<TextView>(R.id.tv_over) }
        val shareNum by lazy { sharView.findViewById<TextView>(R.id.tv_focus_num) }
        val shareLength by lazy { sharView.findViewById<TextView>(R.id.tv_focus_length) }
        val shareAvgLength by lazy { sharView.findViewById<TextView>(R.id.tv_focus_ava_length) }
        val shareTitle by lazy { sharView.findViewById<MediumBoldTextView>(R.id.tv_lesson_title) }
        val shareHeader by lazy { sharView.findViewById<ImageView>(R.id.iv_share_header) }
        val shareUserName by lazy { sharView.findViewById<TextView>(R.id.tv_user_name) }


        // Same formatting as in onCreateAfter; when userStatisticsData is null the texts and the
        // list are left unfilled, but the name and header below are still set.
        userStatisticsData?.let {
            shareNum.text = "${it.selfStudyNum}"
            shareLength.text = "${String.format("%02d", it.actualSelfStudyTime / 3600)}时${
                String.format(
                    "%02d",
                    it.actualSelfStudyTime / 60 % 60
                )
            }分"
            shareAvgLength.text = "${
                String.format(
                    "%02d",
                    it.actualSelfStudyTimeDaily / 3600 % 24
                )
            }时${String.format("%02d", it.actualSelfStudyTimeDaily / 60 % 60)}分"
            shareOver.text = "已超过${it.moreThan}%用户"
            shareTitle.text = "本学期还剩余${it.classTotalCount}节课"

            val adapter = UserStatisticsAdapter(ctx, data, 1)
            shareLesson.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                addItemDecoration(DashlineItemDivider())
                this.adapter = adapter
            }
        }
        shareUserName.text = UserHelper.getUser()?.nickName

        // Width is forced to the screen width and height is left unspecified, so the layout
        // reports its natural content height instead of being clipped to the screen.
        sharView.measure(
            View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // Without this call the view's width and height stay 0, and createBitmap below throws
        // IllegalArgumentException for a zero size.
        sharView.layout(0, 0, sharView.measuredWidth, sharView.measuredHeight)
        // Copies the on-screen header drawable instead of loading the URL again, so this drawable
        // must be read before dismiss, which the posted click handlers ensure.
        shareHeader.setImageDrawable(mIvHeader.drawable)
        // ARGB_8888 uses 4 bytes per pixel, e.g. a 1080 by 3000 capture needs 1080*3000*4 =
        // 12,960,000 bytes, about 13 MB.
        val shareImage: Bitmap? = Bitmap.createBitmap(
            sharView.width,
            sharView.height,
            Bitmap.Config.ARGB_8888
        )
        shareImage?.let {
            val canvas = Canvas(it)
            // The fill comes first so that transparent parts of the layout appear white in the
            // shared image rather than transparent.
            canvas.drawColor(Color.WHITE)
            sharView.draw(canvas)

        }
        shareImage?.let {
            // Only the four platforms wired in onCreateAfter are handled; any other value silently
            // shares nothing.
            when (p) {
                SHARE_MEDIA.QQ -> shareQQ(SHARE_MEDIA.QQ, it)
                SHARE_MEDIA.QZONE -> shareQQ(SHARE_MEDIA.QZONE, it)
                SHARE_MEDIA.WEIXIN -> share(p, it)
                SHARE_MEDIA.WEIXIN_CIRCLE -> share(p, it)
                else -> {}
            }
        }

    }

    /**
     * The lazy view fields above resolve their ids against this layout, so they must not be read
     * before the dialog's content is set.
     */
    override fun setLayoutRes(): Int = R.layout.dialog_user_statistics

    private var shareImage: Bitmap? = null
}
