/*
 * Shows a full-screen loading dialog that gets a study package preview as a zip, checks it against
 * the MD5 in args, unzips it, opens the result as a file database and passes its cards, sorted, to
 * fillData before closing. onCreateAfter reuses a cached zip when its MD5 matches, animating the
 * bar to 90 and unzipping at once; otherwise it deletes the zip and downloads it, and
 * DownloadListener drives the bar and checks the MD5 again on completion. Unzipping runs on a new
 * thread, the database read runs on an IO coroutine, and the delivery switches to Main.
 * loadingAnimator cycles the dots until delivery or onStop cancels it.
 */
package app.dialogs.loadpreview

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.animation.LinearInterpolator
import app.format.launchInScope
import app.push.LogUtil
import app.push.ToastHelper
import app.study.cards.StudyPackageManager
import app.study.dao.DatabaseHolder
import com.alibaba.fastjson.JSONObject
import com.dravevik.studypackage.database.entity.CardInfoData
import com.solnevik.schedule.App
import com.solnevik.schedule.databinding.DialogLoadPreviewPackageLayoutBinding
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import me.simple.nicedialog.NiceFullScreenDialog

/**
 * args must hold "packageId", "downloadUrl" and "md5". The MD5 checks compare against the
 * uppercased file hash with case-sensitive equality, so a lowercase md5 value never matches and
 * always leads to a failed check.
 */
class LoadPreviewPackageDialog(
    val ctx: Context,
    val args: JSONObject, private val fillData: (cardList: List<CardInfoData>) -> Unit
) : NiceFullScreenDialog(ctx) {

    private val binding by com.hi.dhl.binding.viewbind.DialogViewBinding(DialogLoadPreviewPackageLayoutBinding::class.java)
    /**
     * Returns 0 because the layout comes from binding, which onCreate passes to setContentView.
     */
    override fun setLayoutRes() = 0

    /**
     * Holds the task built by downloadPreviewPackage.
     */
    private var downloadTask: DownloadTask? = null
    private val dots by lazy { arrayOf(".", "..", "...") }
    private var loadingAnimator: ValueAnimator? = null

    /*
    预览包保存在应用数据目录下，文件名为 数据包id + previewFile.zip，解压到同目录下的 previewFile 文件夹
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: onCreateAfter writes into binding views, so setContentView must come
        // first.
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    /**
     * packageId is kept so completed() can find the zip by the same name downloadPreviewPackage
     * gave it.
     */
    open inner class DownloadListener(private val packageId: String) : DownloadListener3() {
        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            // The download fills only 0–90 of the bar, and unzipping covers the rest. For example,
            // 50 of 200 bytes gives percent = 25, shown as "25%" with a bar value of 22.
            val percent: Int = if (totalLength > 0) (currentOffset * 100 / totalLength).toInt() else 0
            binding.progress.setData(100, percent * 90 / 100)
            binding.rateTv.text = "$percent%"
            LogUtil.logAlertWithTag(percent.toString(), "预览包进度")
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        }

        override fun started(task: DownloadTask) {
        }

        override fun warn(task: DownloadTask) {
        }

        /**
         * A cancelled download closes the dialog, and onStop then stops the dots.
         */
        override fun canceled(task: DownloadTask) {
            dismiss()
        }


        override fun completed(task: DownloadTask) {

            // The download stage ends at 90 on the bar even though the text reads 100%, leaving
            // the last 10 for unzipping.
            binding.progress.setData(100, 90)
            binding.rateTv.text = "100%"
            val appDataDirectory = StudyPackageManager.getAppDataDirectory(App.getInstance())
            // Returning here leaves the dialog open with the dots still running.
            if (appDataDirectory == null) {
                ToastHelper.showLongToast("当前存储不可用")
                return
            }
            LogUtil.logAlertWithTag("预览包完成", "预览包进度")
            val downloadedFile = File(appDataDirectory, packageId + "previewFile.zip")
            val expectedMd5 = args.getString("md5")
            // A missing or mismatched file is deleted, so the next open downloads it again instead
            // of reusing a bad cache.
            if (!downloadedFile.exists() || FileUtils.getFileMD5ToString(downloadedFile).uppercase() != expectedMd5) {
                downloadedFile.delete()
                ToastHelper.showLongToast("预览包校验失败")
                loadingAnimator?.cancel()
                dismiss()
                return
            }
            unzipInBackground(null, appDataDirectory, packageId)
        }

        /**
         * Only a toast is shown, and the dialog stays open.
         */
        override fun error(task: DownloadTask, e: Exception) {
            ToastHelper.showLongToast(e.message)
        }

    }

    // However the dialog closes (back press, cancel, a failed download), its dots stop with it.
    override fun onStop() {
        super.onStop()
        loadingAnimator?.cancel()
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // A missing argument returns before the dots start, leaving the dialog empty and open.
        val packageId = args.getString("packageId") ?: return
        val downloadUrl = args.getString("downloadUrl") ?: return
        val md5 = args.getString("md5") ?: return
        val appDataDirectory =
            StudyPackageManager.getAppDataDirectory(App.getInstance()) ?: kotlin.run {
                ToastHelper.showLongToast("当前存储不可用")
                return
            }
        // ofInt(0, 3) reaches 3 only at the very end of each one-second cycle, so the guard below
        // skips that value and indexes dots only with 0, 1 or 2.
        loadingAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000L)
        loadingAnimator?.repeatCount = -1 // 无限循环
        loadingAnimator?.addUpdateListener {
            val animatedValue = it.animatedValue as Int
            if (animatedValue >= 0 && animatedValue < 3) {
                binding.dotTv.text = dots[animatedValue]
            }
        }
        loadingAnimator?.start()
        // Uses the same name as the download target, so a finished download is found here on the
        // next open.
        val previewPackageFile = File(
            StudyPackageManager.getAppDataDirectory(ctx),
            packageId + "previewFile.zip"
        )
        if (previewPackageFile.exists()) {
            //md5对比，对上不下载，直接解压加载
            val fileMd5 = FileUtils.getFileMD5ToString(previewPackageFile)

            val ignoreCase = fileMd5.uppercase().equals(md5)
            if (ignoreCase) {
                // Animates the bar from 0 to 90 in 100 ms in place of the skipped download, and
                // hands the animator on so the final stage can continue from its value.
                val animateProgress = animateProgress(
                    0, 90, LinearInterpolator(), 100
                )
                unzipInBackground(animateProgress, appDataDirectory, packageId)
            } else {
                previewPackageFile.delete()
                downloadPreviewPackage(downloadUrl, packageId)
            }
        } else {
            //直接下载
            downloadPreviewPackage(downloadUrl, packageId)
        }
    }

    private fun downloadPreviewPackage(downloadUrl: String, packageId: String) {
        val appDataDirectory =
            StudyPackageManager.getAppDataDirectory(ctx) ?: kotlin.run {
                ToastHelper.showLongToast("当前存储空间不可用")
                return
            }
        val builder = DownloadTask.Builder(downloadUrl, appDataDirectory)
            .setFilename(packageId + "previewFile.zip")
        // From API 29 the task uses a single connection; earlier versions keep the library
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            builder.setConnectionCount(1)
        }
        downloadTask = builder.build()
        downloadTask?.enqueue(DownloadListener(packageId))
    }

    private fun unzipInBackground(
        animateProgress: ValueAnimator?, appDataDirectory: File, packageId: String
    ) {
        // Each call starts a new plain thread so unzipping stays off the main thread.
        Thread(UnzipRunnable(appDataDirectory, packageId, animateProgress)).start()
    }

    inner class UnzipRunnable(
        private val baseFile: File, private val packageId: String, val animator: ValueAnimator?
    ) : Runnable {

        override fun run() {
            val previewFileDir = File(baseFile, "previewFile")
            // If the folder can't be created, nothing further happens and the dialog stays open.
            if (FileUtils.createOrExistsDir(previewFileDir)) {
                val srcZipFile = File(
                    StudyPackageManager.getAppDataDirectory(ctx), packageId + "previewFile.zip"
                )
                // Every package unzips into the same previewFile folder, so files with equal names
                // overwrite earlier ones.
                ZipUtils.unzipFile(srcZipFile, previewFileDir)
                LogUtil.logAlertWithTag("解压完成", "qqqqqqqq")
                CoroutineScope(Dispatchers.IO).launchInScope {

                    //加载出来，返回cardlist
                    DatabaseHolder.instance.initFileDatabase(App.getInstance(),previewFileDir )
                    // Without a DAO the database is closed and the dialog stays open.
                    val tempCardDao = StudyPackageManager.getTempCardDao() ?: kotlin.run {
                        StudyPackageManager.closeDatabase()
                        return@launchInScope
                    }
                    val allCards = tempCardDao.getAllCards()
                    // A null card list skips delivery, but the database is still closed below.
                    allCards?.toMutableList()?.let { cardList ->
                        withContext(Dispatchers.Main) {
                            //如果动画正在进行就暂停，否则从当前进度动画到100
                            val currentStatus = animator
                            val animateProgress: ValueAnimator
                            // If the 0–90 cached-zip animation is still running it is paused where
                            // it is. Otherwise a 50 ms animation runs to 100 from its last value,
                            // or from 90 when the animator is null. For example, the download path
                            // passes null and goes 90→100, and a finished cached animation ends at
                            // 90 and also goes 90→100.
                            if ((currentStatus != null) && currentStatus.isRunning) {
                                currentStatus.pause()
                            } else {
                                animateProgress = animateProgress(
                                    currentStatus?.animatedValue as? Int ?: 90,
                                    100,
                                    LinearInterpolator(),
                                    50
                                )
                                animateProgress.addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationStart(animation: Animator) {
                                    }

                                    override fun onAnimationEnd(animation: Animator) {
                                        binding.progress.setData(100, 100)
                                        binding.rateTv.text = "100%"
                                    }

                                    override fun onAnimationCancel(animation: Animator) {
                                    }

                                    override fun onAnimationRepeat(animation: Animator) {
                                    }
                                })
                            }
                            //按 sort 降序排好后回传卡片，再停止loading动画并关闭
                            cardList.sortWith(Comparator { o1, o2 ->
                                compareValues(
                                    o2.sort, o1.sort
                                )
                            })
                            fillData.invoke(cardList)
                            loadingAnimator?.cancel()
                            dismiss()
                        }
                    }
                    // Runs only after withContext returns, that is after fillData and dismiss on
                    // Main.
                    StudyPackageManager.closeDatabase()
                }
            }
        }
    }

    /**
     * Starts the animator before returning it, so callers can check isRunning, pause it or read
     * animatedValue. Each frame writes the same value to the bar and to the percentage text.
     */
    private fun animateProgress(
        start: Int, end: Int, interpolator: TimeInterpolator, durationMs: Int
    ): ValueAnimator {
        val progressAnimator = ValueAnimator.ofInt(start, end)
            .apply {
                addUpdateListener { valueAnimator ->
                    val animatedValue = valueAnimator.animatedValue as Int
                    binding.progress.setData(100, animatedValue)
                    binding.rateTv.text = "$animatedValue%"
                }
            }
        progressAnimator.interpolator = interpolator
        progressAnimator.duration = durationMs.toLong()
        progressAnimator.start()
        return progressAnimator
    }
}
