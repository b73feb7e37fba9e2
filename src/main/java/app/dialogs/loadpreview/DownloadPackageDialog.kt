/*
 * Downloads a study package zip into the app data directory and shows its percentage in a
 * full-screen dialog. On creation it first deletes any existing copy whose MD5 does not match. It
 * then starts one okdownload task. The task's listener drives the progress bar and closes the
 * dialog on cancel or completion, opening PackageSuccessDialog on success. The task is kept in a
 * field so the cancel button can stop it.
 */
package app.dialogs.loadpreview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import t.ext.dpToPxFloat
import app.push.EventLogger
import app.push.LogUtil
import app.push.ToastHelper
import app.study.cards.StudyPackageManager
import com.solnevik.schedule.databinding.DialogDownLoadPackageLayoutBinding
import java.io.File
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.blankj.utilcode.util.FileUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

class DownloadPackageDialog(
    val ctx: Context,
    val url: String,
    val packageId: String,
    val md5: String
) :
    NiceFullScreenDialog(ctx) {

    private val binding by DialogViewBinding(DialogDownLoadPackageLayoutBinding::class.java)
    /**
     * Null until startDownload builds the task, and stays null when no data directory is
     * available; the cancel button's safe call then only dismisses.
     */
    private var downloadTask: DownloadTask? = null

    override fun setLayoutRes(): Int {
        return 0
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.cancelTv.setClickDebounced {
            downloadTask?.cancel()
            dismiss()
        }
        val shapeDrawable = GradientDrawable().also {
            it.color = ColorStateList.valueOf(Color.parseColor("#EBEFFF"))
            val radius = 8f.dpToPxFloat
            // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the two bottom corners are rounded by 8dp.
            it.cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        }

        // The name must match the one passed to setFilename in startDownload; for example, package
        // 42 gives 42file.zip.
        val file = File(StudyPackageManager.getAppDataDirectory(ctx), "$packageId${"file.zip"}")
        if (file.exists()){
            // The file's hash is uppercased before comparing, so md5 only matches when it is given
            // in uppercase.
            val fileMD5 = FileUtils.getFileMD5ToString(file).uppercase()
            if (fileMD5 != md5){
                file.delete()
            }
        }
        startDownload()
        binding.cancelTv.background = shapeDrawable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    /**
     * Does not call super, so the back key leaves the dialog open; only the cancel button,
     * cancellation or completion close it.
     */
    override fun onBackPressed() {

    }

    override fun show() {
        super.show()
        EventLogger.instance.logUiLaunch("卡牌详情页-选择下载弹窗 ")
    }

    private fun startDownload() {
        val appDataDir = StudyPackageManager.getAppDataDirectory(ctx)
        if (appDataDir == null) {
            ToastHelper.instance.showLongToast("当前存储空间不可用")
            return
        }

        val builder = DownloadTask
            .Builder(url, appDataDir).setFilename("${packageId}${"file.zip"}")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1)
        }

        downloadTask = builder.build()
        downloadTask?.enqueue(object : DownloadListener3() {
                override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                    // Multiplies in Long before the cast, so 3500000 of 7000000 bytes gives 50; an
                    // unknown or zero length shows 0 instead of dividing by zero.
                    val pro = if (totalLength > 0) (currentOffset * 100 / totalLength).toInt() else 0

                    binding.progress.setData( 100,pro)
                    binding.rateTv.text = "$pro%"
                    LogUtil.instance.logAlertWithTag("下载卡包进度..." + pro, "卡包商城")
                }

                override fun canceled(task: DownloadTask) {
                    dismiss()
                }


                override fun completed(task: DownloadTask) {
                    LogUtil.instance.logAlertWithTag("下载卡包完成", "卡包商城")
                    binding.progress.setData( 100,100)
                    binding.rateTv.text = "100%"
                    PackageSuccessDialog(packageId, ctx).show()
                    dismiss()
                }

                // Only shows the message; the dialog stays open until the user taps cancel.
                override fun error(task: DownloadTask, e: Exception) {
                    ToastHelper.instance.showLongToast(e.message)
                }

                override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                }

                override fun retry(task: DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {
                }

                override fun started(task: DownloadTask) {
                }

                override fun warn(task: DownloadTask) {
                }
            })
    }
}
