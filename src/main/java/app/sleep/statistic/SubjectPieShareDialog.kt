/*
 * setShareData stores the range label and its subjects, and bindData copies them into the card:
 * the formatted total, and a freshly built pie chart when there are subjects. bindData runs from
 * onCreate and again on each later setShareData while the dialog shows. A tap on a share target
 * draws the card into a bitmap and passes it to ShareHelper; any other registered view dismisses
 * the dialog.
 */
package app.sleep.statistic

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.push.AppUtil
import app.push.ShareHelper
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.SubjectPieResp
import com.solnevik.schedule.databinding.DialogSharePieBinding
import com.umeng.socialize.bean.SHARE_MEDIA
import me.simple.nicedialog.NiceFullScreenDialog
import t.ext.visible

/**
 * Shares the subject pie of the range shown: the range's date, the total study time and the pie,
 * drawn into one picture for WeChat, Moments, QQ or Qzone.
 */
class SubjectPieShareDialog(private val ctx: FragmentActivity) : NiceFullScreenDialog(ctx), View.OnClickListener {

    private val binding by DialogViewBinding(DialogSharePieBinding::class.java)

    private val shareManager by lazy { ShareHelper() }

    private val pieHelper by lazy { PieChartHelper() }

    private var date = ""
    /**
     * Null until setShareData is called; bindData then shows a zero total and leaves the chart
     * area empty.
     */
    private var pie: SubjectPieResp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        binding.bottomLayout.group.visible()
        // The root and the cancel text have no branch of their own in onClick, so a tap on either
        // falls through to dismiss().
        listOf(
            binding.root, binding.bottomLayout.cancelTv, binding.bottomLayout.weChatImage,
            binding.bottomLayout.pyqImage, binding.bottomLayout.qqImage, binding.bottomLayout.qzoneImage
        ).forEach { it.setOnClickListener(this) }
        bindData()
    }

    /** The range's label as the navigator shows it and that range's subjects; may come before or after show(). */
    fun setShareData(date: String, pie: SubjectPieResp?) {
        this.date = date
        this.pie = pie
        // Before the dialog is shown, onCreate calls bindData itself, so here it only has to
        // rebind an already visible dialog.
        if (isShowing) bindData()
    }

    private fun bindData() {
        binding.dateTv.text = date
        // A missing pie or total formats as 0.
        binding.totalLengthTv.text = AppUtil.formatDuration(pie?.total?.toLong() ?: 0)
        // Emptied on every bind so a repeated setShareData replaces the chart instead of stacking
        // a second one; with an empty list the area stays blank.
        binding.pieContainer.removeAllViews()
        val list = pie?.list
        if (!list.isNullOrEmpty()) {
            // A new chart is built for each bind rather than reusing the old one.
            val chart = pieHelper.createChart(ctx)
            binding.pieContainer.addView(
                chart, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            pieHelper.renderData(list, chart)
        }
    }

    /** The card as laid out, on white. */
    private fun capture(): Bitmap {
        val view = binding.topContainer
        // The card must already be laid out: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Painted first so any transparent part of the card comes out white in the shared image.
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.weChatImage -> shareManager.shareImage(SHARE_MEDIA.WEIXIN, capture(), ctx)
            R.id.pyqImage -> shareManager.shareImage(SHARE_MEDIA.WEIXIN_CIRCLE, capture(), ctx)
            // QQ and Qzone go through the permission-checking share call, which takes the activity
            // before the bitmap.
            R.id.qqImage -> shareManager.shareImageWithPermission(SHARE_MEDIA.QQ, ctx, capture())
            R.id.qzoneImage -> shareManager.shareImageWithPermission(SHARE_MEDIA.QZONE, ctx, capture())
            else -> dismiss()
        }
    }
}
