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

/**
 * Downloads a sound by URL once storage write permission is held, and reports progress, connection
 * and the finished file to a PlayListener.
 */
object VoicePlayHelper {

    interface PlayListener {
        fun onProgress2(progress: Int)
        fun onConnected()
        fun onFinished(file: File)
    }

    /**
     * Gives empty bodies to these callbacks, so a listener overrides only the ones it needs.
     */
    abstract class DownloadListenerAdapter : l.a0.b.q.k.a() {
        override fun i(task: l.a0.b.g, cause: l.a0.b.q.e.b) {}
        override fun j(task: l.a0.b.g, model: l.a0.b.q.k.g.a.b) {}
        override fun c(task: l.a0.b.g, blockCount: Int, currentOffset: Long, totalLength: Long) {}
        override fun d(task: l.a0.b.g, cause: l.a0.b.q.e.a, realCause: Exception?, model: l.a0.b.q.k.g.a.b) {}
        override fun e(task: l.a0.b.g, currentOffset: Long, totalLength: Long) {}
    }

    /**
     * Starts the download at once when the permission is already held; otherwise requests it, and
     * toastString is shown if the request is denied.
     */
    fun checkPermissionAndPlay(url: String?, context: Context, listener: PlayListener, toastString: String = "播放白噪音需要存储权限") {
        if (l.t.a.a0.j(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            playSound(url, listener)
        } else {
            l.t.a.a0.a0(context).q("android.permission.WRITE_EXTERNAL_STORAGE")
                .g(StoragePermissionHandler()).s(PermissionCallback(url, listener, toastString))
        }
    }

    private class PermissionCallback(
        private val url: String?,
        private val listener: PlayListener,
        private val toastString: String
    ) : l.t.a.h_2 {
        override fun b(permissions: MutableList<String>, all: Boolean) {
            // The download starts only when every requested permission was granted.
            if (all) playSound(url, listener)
        }

        override fun a(permissions: MutableList<String>, never: Boolean) {
            super.a(permissions, never)
            ToastHelper.showLongToast(toastString)
        }
    }

    private fun playSound(url: String?, listener: PlayListener) {
        // A null or empty URL returns here, so no listener callback ever fires.
        if (url.isNullOrEmpty()) return
        GlobalScope.launchInScope {
            // The task is built, configured and started on the main thread.
            withContext(Dispatchers.Main) {
                val fileName = DownloadUtils.fileNameFromUrl(url)
                val task = l.a0.b.g.a(url, DownloadUtils.getDownloadPath(url), fileName)
                    .i(30).j(true)
                // This extra builder setting is applied only on Android 10 (Q) and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    task.d(1)
                }
                val requestTask = task.b()
                val tag = Random().nextInt(1024)
                requestTask.U(tag)
                requestTask.p(object : DownloadListenerAdapter() {
                    override fun e(task: l.a0.b.g, currentOffset: Long, totalLength: Long) {
                        super.e(task, currentOffset, totalLength)
                        // Whole percent of bytes received, e.g. 512000 of 2048000 gives 25.
                        val progress = (100f * currentOffset / totalLength).toInt()
                        Logger.d("================progress==>$progress")
                        listener.onProgress2(progress)
                    }

                    override fun c(task: l.a0.b.g, blockCount: Int, currentOffset: Long, totalLength: Long) {
                        super.c(task, blockCount, currentOffset, totalLength)
                        Logger.d("====================connected===>")
                        listener.onConnected()
                    }

                    override fun d(task: l.a0.b.g, cause: l.a0.b.q.e.a, realCause: Exception?, model: l.a0.b.q.k.g.a.b) {
                        super.d(task, cause, realCause, model)
                        // onFinished fires only when the task ended as COMPLETED and has a file;
                        // every other end cause is only logged.
                        if (cause == l.a0.b.q.e.a.COMPLETED) {
                            task.r()?.let { listener.onFinished(it) }
                        }
                        Logger.d("====================taskEnd===>" + task.r()?.path)
                    }
                })
            }
        }
    }
}
