/*
 * Downloads a sound file from a URL once storage write permission is held, and reports connection,
 * progress and the finished file through a PlayListener. checkPermissionAndPlay either starts at
 * once or requests the permission and starts from PermissionCallback. playSound builds an
 * OkDownload task and enqueues it. The task's listener turns byte offsets into percentages and
 * passes the completed file to the caller through onFinished.
 */
package app.push

import android.content.Context
import android.os.Build
import app.download.DownloadUtils
import app.format.launchInScope
import app.permission.notice.StoragePermissionHandler
import java.io.File
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import com.orhanobut.logger.Logger

object VoicePlayHelper {

    /**
     * onProgress2 receives a whole percent. onFinished fires only on successful completion, with
     * the local file.
     */
    interface PlayListener {
        fun onProgress2(progress: Int)
        fun onConnected()
        fun onFinished(file: File)
    }

    /**
     * Gives each DownloadListener1 callback an empty body, so the listener in playSound overrides
     * only the callbacks it needs.
     */
    abstract class DownloadListenerAdapter : com.liulishuo.okdownload.core.listener.DownloadListener1() {
        override fun retry(task: com.liulishuo.okdownload.DownloadTask, cause: com.liulishuo.okdownload.core.cause.ResumeFailedCause) {}
        override fun taskStart(task: com.liulishuo.okdownload.DownloadTask, model: com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model) {}
        override fun connected(task: com.liulishuo.okdownload.DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}
        override fun taskEnd(task: com.liulishuo.okdownload.DownloadTask, cause: com.liulishuo.okdownload.core.cause.EndCause, realCause: Exception?, model: com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model) {}
        override fun progress(task: com.liulishuo.okdownload.DownloadTask, currentOffset: Long, totalLength: Long) {}
    }

    /**
     * Checks the permission by its literal name. If the user denies it, toastString is shown. The
     * default message says white noise playback needs storage permission.
     */
    fun checkPermissionAndPlay(url: String?, context: Context, listener: PlayListener, toastString: String = "播放白噪音需要存储权限") {
        if (com.hjq.permissions.XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            playSound(url, listener)
        } else {
            com.hjq.permissions.XXPermissions.with(context).permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .interceptor(StoragePermissionHandler()).request(PermissionCallback(url, listener, toastString))
        }
    }

    private class PermissionCallback(
        private val url: String?,
        private val listener: PlayListener,
        private val toastString: String
    ) : com.hjq.permissions.OnPermissionCallback {
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            // Plays only when all requested permissions were granted. A partial grant does nothing
            // and shows no toast.
            if (all) playSound(url, listener)
        }

        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
            super.onDenied(permissions, never)
            ToastHelper.showLongToast(toastString)
        }
    }

    private fun playSound(url: String?, listener: PlayListener) {
        // A null or empty URL returns silently, and no listener callback fires.
        if (url.isNullOrEmpty()) return
        GlobalScope.launchInScope {
            // The task is built and enqueued on the main dispatcher. enqueue is asynchronous, so
            // the download does not block that thread.
            withContext(Dispatchers.Main) {
                val fileName = DownloadUtils.fileNameFromUrl(url)
                val task = com.liulishuo.okdownload.DownloadTask.Builder(url, DownloadUtils.getDownloadPath(url), fileName)
                    .setMinIntervalMillisCallbackProcess(30).setPassIfAlreadyCompleted(true)
                // On Android 10 and later, the download uses a single connection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    task.setConnectionCount(1)
                }
                val requestTask = task.build()
                val tag = Random().nextInt(1024)
                requestTask.setTag(tag)
                requestTask.enqueue(object : DownloadListenerAdapter() {
                    override fun progress(task: com.liulishuo.okdownload.DownloadTask, currentOffset: Long, totalLength: Long) {
                        super.progress(task, currentOffset, totalLength)
                        // Integer percent guarded against an unknown length. For example, 512 of
                        // 2048 bytes gives 25, and a totalLength of 0 gives 0.
                        val progress = if (totalLength > 0) (100f * currentOffset / totalLength).toInt() else 0
                        Logger.d("================progress==>$progress")
                        listener.onProgress2(progress)
                    }

                    override fun connected(task: com.liulishuo.okdownload.DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
                        super.connected(task, blockCount, currentOffset, totalLength)
                        Logger.d("====================connected===>")
                        listener.onConnected()
                    }

                    override fun taskEnd(task: com.liulishuo.okdownload.DownloadTask, cause: com.liulishuo.okdownload.core.cause.EndCause, realCause: Exception?, model: com.liulishuo.okdownload.core.listener.assist.Listener1Assist.Listener1Model) {
                        super.taskEnd(task, cause, realCause, model)
                        // Only COMPLETED delivers the file, and only if it is non-null. Errors,
                        // cancels and other end causes just log, and no failure callback reaches
                        // the listener.
                        if (cause == com.liulishuo.okdownload.core.cause.EndCause.COMPLETED) {
                            task.file?.let { listener.onFinished(it) }
                        }
                        Logger.d("====================taskEnd===>" + task.file?.path)
                    }
                })
            }
        }
    }
}
