/*
 * Runs one video job per start command on a private worker thread: it speeds up the recorded video
 * with VideoProcessor into a new file, then optionally mixes a music track in with VideoComposer.
 * Each start intent becomes a Message that ServiceHandler hands to processIntent. Progress and the
 * final result go one of two ways. If a ComplexVideoEvent has arrived or the params ask for it,
 * they go to a foreground notification whose RemoteViews are edited and re-posted. Otherwise they
 * go to the caller's Messenger as Bundles keyed by the CODE_ constants. The companion-level state
 * and the saved study video path in AppPrefs track the job between runs.
 */
package com.solnevik.schedule.activities.videoCapture

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.hw.videoprocessor.VideoProcessor
import com.hw.videoprocessor.util.VideoProgressListener
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.common.ComplexVideoParams
import com.solnevik.schedule.beans.event.ComplexVideoEvent
import com.solnevik.schedule.im_lib.event.LiveDataBus
import app.camera.VideoCapturePopup
import lib.core.app.media.camera.VideoComposer
import app.prefs.AppPrefs
import app.push.EventTracker
import app.push.LogUtil
import app.push.NotificationHelper
import com.blankj.utilcode.util.RomUtils
import app.push.UserManager
import app.push.VideoDataRepository
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import com.blankj.utilcode.util.FileUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Created through startService with an Intent whose "data" extra holds ComplexVideoParams. onBind
 * returns null, so binding is not supported.
 */
class ComplexVideoService : Service() {

    /**
     * The state and its accessors live in the companion, so the job state is shared by the whole
     * process and can be read through getState without holding the service instance.
     */
    companion object {
        private const val TAG = "ComplexVideoService"
        const val CHANNEL_ID = "complexVideoChannel"

        const val STATE_IDLE = 1
        const val STATE_STARTED = 2
        const val STATE_FINISHED = 3

        /**
         * Moves from STATE_IDLE to STATE_STARTED when processIntent begins. It becomes
         * STATE_FINISHED once a success or failure notification is scheduled, and returns to
         * STATE_IDLE in onDestroy.
         */
        private var state = STATE_IDLE
        fun getState() = state

        fun setState(newState: Int) {
            state = newState
        }

        const val NOTIFICATION_ID: Int = 200

        /**
         * Values for the "code" key of Bundles sent to the caller's Messenger; the payload keys
         * are "progress", "res" and "resPath".
         */
        const val CODE_PROGRESS = 1
        const val CODE_FAILURE = 2
        const val CODE_SUCCESS = 3
    }

    /**
     * Action of the broadcasts sent by the notification's buttons. The receiver registered in
     * onCreate listens on the same action, with extras "close", "code" (200 or 500), "path" or
     * "data".
     */
    private val receiverAction = "com.complex.receive"

    /**
     * Non-null once the main-thread event handler has run. From then on, progress and results of
     * every later job go to the notification instead of the Messenger.
     */
    private var currentEvent: ComplexVideoEvent? = null

    /**
     * Each helper is created on first use only, so the receiver instance returned by getReceiver
     * is the same one registered in onCreate and unregistered in onDestroy.
     */
    private val notificationManagerSupplier = lazy { getSystemService(NOTIFICATION_SERVICE) as NotificationManager }
    private val composerSupplier = lazy { VideoComposer() }
    private val fileCacheSupplier = lazy { VideoDataRepository() }
    private val receiverSupplier = lazy { ComplexEventReceiver() }

    private lateinit var looper: Looper
    private var handlerThread: HandlerThread? = null

    /**
     * Written on the main thread in onCreate and read in onStart and on the worker thread, hence
     * volatile.
     */
    @Volatile
    private var serviceHandler: ServiceHandler? = null

    /**
     * The RemoteViews is passed to the builder with setContent, so later edits through contentView
     * take effect when the same notification is posted again with notify.
     */
    private var notification: Notification? = null
    private var remoteViews: RemoteViews? = null


    /**
     * Each call creates a new RemoteViews and overwrites the remoteViews field, so it should be
     * called only when a new notification is actually wanted.
     */
    private fun buildNotification(): Notification {
        LogUtil.instance.logAlertWithTag("buildNotification", TAG)
        val channelId = NotificationHelper.instance.createChannel(this, CHANNEL_ID, "学习快拍合成", "用于后台合成学习快拍")
        remoteViews = RemoteViews(packageName, R.layout.layout_notification_complex_video)

        // setOnlyAlertOnce keeps the many notify calls made for progress updates from sounding or
        // vibrating again after the first.
        val builder = NotificationCompat.Builder(this, channelId)
            .setContent(remoteViews)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setOnlyAlertOnce(true)
            .setWhen(System.currentTimeMillis())
        // Picks a different small icon when RomUtils reports that ROM; every other device uses the
        // regular push icon.
        if (RomUtils.isXiaomi()) {
            builder.setSmallIcon(R.mipmap.mi_small_icon)
        } else {
            builder.setSmallIcon(R.mipmap.icon_push_icon)
        }

        return builder.build()
    }


    /**
     * Clearing the path marks the output as complete, so deleteCachedFile at the next run will not
     * remove it.
     */
    private fun clearSavedPath() {
        AppPrefs.instance.studyVideoPath = ""
    }

    /**
     * Removes the output file left by an earlier run that never reached clearSavedPath, for
     * example one that failed or was killed mid-way.
     */
    private fun deleteCachedFile() {
        val prefs = AppPrefs.instance
        if (prefs.studyVideoPath.isNotEmpty()) {
            val preFile = File(prefs.studyVideoPath)
            if (preFile.exists()) preFile.delete()
        }
    }

    /**
     * Request code 100 keeps this PendingIntent apart from the ones made with code 0. Intents that
     * differ only in extras count as the same PendingIntent, so a shared code would let
     * FLAG_UPDATE_CURRENT overwrite the other intent's extras.
     */
    private fun setCloseIntent(remoteViews: RemoteViews) {
        val clickIntent = Intent(receiverAction)
        clickIntent.putExtra("close", true)
        val pendingIntent = PendingIntent.getBroadcast(
            this@ComplexVideoService,
            100,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        remoteViews.setOnClickPendingIntent(
            R.id.closeIv,
            pendingIntent
        )
    }

    /**
     * Prefers the views attached to the posted notification and falls back to the last built
     * RemoteViews; it is null only before any notification has been built.
     */
    private val contentView: RemoteViews?
        get() = notification?.contentView ?: remoteViews

    /**
     * The state is set at once, but the notification update runs one second later on the worker
     * thread through serviceHandler.
     */
    private fun showFailureNotification(params: ComplexVideoParams) {
        state = STATE_FINISHED

        serviceHandler?.postDelayed({
            contentView?.let {
                LogUtil.instance.logAlertWithTag("视频生成失败==" + contentView + "==" + (notification
                    ?: buildNotification()), TAG)
                it.setViewVisibility(R.id.closeIv, View.VISIBLE)
                it.setViewVisibility(R.id.optionTv, View.VISIBLE)
                it.setTextViewText(R.id.tv_info, "生成失败，")
                it.setTextViewText(R.id.optionTv, "重新生成")
                val openIntent = Intent(receiverAction)
                // Code 500 together with the original params lets the receiver restart the same
                // job when the retry text is tapped.
                openIntent.putExtra("code", 500)
                openIntent.putExtra("data", params)
                val pendingIntent = PendingIntent.getBroadcast(
                    this@ComplexVideoService,
                    0,
                    openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                it.setOnClickPendingIntent(R.id.optionTv, pendingIntent)
                //关闭
                setCloseIntent(it)
                // Re-posting under the same NOTIFICATION_ID replaces the progress notification in
                // place.
                getNotificationManager().notify(NOTIFICATION_ID, notification ?: buildNotification())
            }
        }, 1000)

    }

    //合成成功
    private fun showSuccessNotification(path: String) {
        // Before the notification update, a success clears the temporary schedule directory and
        // the repository cache, so these are gone even if the delayed update never runs.
        state = STATE_FINISHED
        val scheduleTempDir = AppPrefs.instance.scheduleTempDir
        scheduleTempDir.deleteRecursively()
        fileCache.clearAll()

        LogUtil.instance.logAlertWithTag("视频生成成功==" + contentView + "==" + (notification
            ?: buildNotification()), TAG)

        // As with failure, the view changes are applied one second later on the worker thread; the
        // progress bar is forced to 100 of 100.
        serviceHandler?.postDelayed({
            contentView?.let {
                LogUtil.instance.logAlertWithTag("视频生成成功开始==" + Thread.currentThread().name, TAG)
                it.setViewVisibility(R.id.closeIv, View.VISIBLE)
                it.setViewVisibility(R.id.optionTv, View.VISIBLE)
                it.setProgressBar(R.id.n_progress, 100, 100, false)
                it.setTextViewText(R.id.tv_info, "生成成功，点击")
                it.setTextViewText(R.id.optionTv, "查看预览")
                val openIntent = Intent(receiverAction)
                openIntent.putExtra("code", 200)
                openIntent.putExtra("path", path)
                val pendingIntent = PendingIntent.getBroadcast(
                    this@ComplexVideoService,
                    0,
                    openIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                // Unlike the failure case, the tap target here is the whole root layout, not only
                // the option text.
                it.setOnClickPendingIntent(R.id.rootLayout, pendingIntent)
                //关闭点击事件
                setCloseIntent(it)
                LogUtil.instance.logAlertWithTag("视频生成成功结束", TAG)
                getNotificationManager().notify(NOTIFICATION_ID, notification ?: buildNotification())
            }
        }, 1000)

        // The preview popup is created on the main looper because this method runs on the worker
        // thread.
        Handler(Looper.getMainLooper()).post {
            val popup = VideoCapturePopup()
            popup.playVideoPath(path)
        }
    }

    /**
     * Delivered on the main thread. It switches the service into notification mode and moves it to
     * the foreground, with the progress bar set to the event's progress (0 when that is absent).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun complexVideoEvent(event: ComplexVideoEvent) {
        LiveDataBus.get().with("showBackgroundComplex")
            .postValue(true)
        currentEvent = event
        notification = buildNotification()
        // Promotes the service to the foreground with the freshly built notification, whose views
        // the later edits below then modify.
        startForeground(NOTIFICATION_ID, notification)
        (contentView ?: remoteViews)?.let {
            it.setProgressBar(R.id.n_progress, 100, currentEvent?.progress ?: 0, false)
        }
        getNotificationManager().notify(NOTIFICATION_ID, notification)
    }

    /**
     * Order matters here. The receiver and the worker thread must exist before onStart can queue
     * work, and EventBus registration comes last.
     */
    override fun onCreate() {
        super.onCreate()
        LogUtil.instance.logAlertWithTag("服务启动", TAG)
        // Registers the broadcast receiver for the notification buttons' action through the lazily
        // created instance from getReceiver.
        getReceiver().apply {
            registerReceiver(this, IntentFilter(receiverAction))
        }
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.
        HandlerThread(TAG).apply {
            handlerThread = this
        }.start()

        // Get the HandlerThread's Looper and use it for our Handler
        looper = handlerThread!!.looper
        // The handler is bound to the worker thread's Looper, so handleMessage, and therefore each
        // whole job, runs off the main thread, one message at a time.
        serviceHandler = ServiceHandler(looper)

        EventBus.getDefault().register(this)
    }

    /**
     * Quitting the looper stops the worker thread; messages still queued, including the delayed
     * notification updates, are then not run.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        looper.quit()
        state = STATE_IDLE
        unregisterReceiver(getReceiver())
    }

    inner class ServiceHandler(looper: Looper) : Handler(looper) {


        /**
         * Jobs run in the order their start commands arrive, because a single handler thread
         * processes the messages one after another.
         */
        override fun handleMessage(msg: Message) {
            val intent = msg.obj
            // A null intent is logged as a custom error with the user id and device info, and no
            // work is done.
            intent ?: run {
                val deviceInfo = "osver=${Build.VERSION.RELEASE}&deviceType=${Build.MANUFACTURER}-${Build.MODEL}"
                EventTracker.logCustomError("合成视频传参为空,用户id是${UserManager.instance.user?.id},手机信息${deviceInfo}")
                return
            }
            processIntent(msg.obj as? Intent)
        }
    }

    /**
     * Hands the start intent and startId to the worker thread instead of processing it here on the
     * main thread. serviceHandler is non-null after onCreate.
     */
    override fun onStart(intent: Intent?, startId: Int) {
        serviceHandler!!.apply {
            val message = obtainMessage()
            message.arg1 = startId
            message.obj = intent
            sendMessage(message)
        }
    }

    private val fileCache get() = fileCacheSupplier.value

    private fun getNotificationManager(): NotificationManager {
        return notificationManagerSupplier.value
    }

    private fun getComposer(): VideoComposer {
        return composerSupplier.value
    }

    private fun getReceiver(): ComplexEventReceiver {
        return receiverSupplier.value
    }

    /**
     * Flow: clear the leftover output, read the params, compute the speed, run VideoProcessor
     * synchronously, then report. If a music path is set, control continues in composeWithMusic.
     */
    private fun processIntent(intent: Intent?) {
        LogUtil.instance.logAlertWithTag("开启service" + Thread.currentThread().name, TAG)
        intent ?: return
        // Runs before the new output path is saved, so only the previous run's unfinished file is
        // removed.
        deleteCachedFile()
        state = STATE_STARTED
        // Missing params fall back to a default ComplexVideoParams rather than aborting.
        val params = intent.getParcelableExtra<ComplexVideoParams>("data") ?: ComplexVideoParams()
        // In notification mode the close and option controls are hidden while work runs.
        // startForeground reuses the existing notification or builds and stores a new one.
        if (params.needBindNotification) {
            contentView?.let {
                it.setViewVisibility(R.id.closeIv, View.GONE)
                it.setViewVisibility(R.id.optionTv, View.GONE)
                it.setTextViewText(R.id.tv_info, "正在生成视频，请勿关掉应用")
            }
            startForeground(NOTIFICATION_ID, notification ?: buildNotification().also { this.notification = it })
        }
        val totalStudyTime = params.totalStudyTime
        val originalVideoPath = params.originalVideoPath
        val musicPath = params.musicPath
        val reportStr = params.reportStr
        val messenger = params.messager

        var outFile: File? = null
        var originVideoTime: Float? = null
        var speedFloat: Float? = null
        var retriever: MediaMetadataRetriever? = null
        var res = true
        try {
            val prefs = AppPrefs.instance
            // The current time in ms names the file, so each run writes a new file under the
            // video directory, where the drafts are listed; the temporary directory is emptied
            // after a success.
            outFile = File(prefs.videoDir, "${System.currentTimeMillis()}.mp4")
            FileUtils.createOrExistsFile(outFile)

            // retriever keeps a reference so the catch block can release it if anything throws
            // before the release call below.
            MediaMetadataRetriever().apply {
                retriever = this
                setDataSource(originalVideoPath)
                // duration in milliseconds as reported by the file
                originVideoTime = extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toFloat()
                // The file's duration is converted from ms to seconds. totalStudyTime, taken as
                // seconds, is used only when the metadata has no duration.
                val duration = originVideoTime?.let { it / 1000 } ?: totalStudyTime.toFloat()
                var speed = 1f
                // Below 30 s the video keeps speed 1. Longer videos are sped up so that the result
                // lasts about 30 s (up to 8 min), 60 s (up to 16 min) or 90 s (beyond). For
                // example, 300 s gives 10.00, 600 s gives 10.00, and 1800 s gives 20.00.
                if (duration >= 30) {
                    // Locale.US guarantees a '.' decimal separator so toFloat can parse the
                    // formatted text. Two decimals: 100 s / 30 is formatted as "3.33".
                    val dec = DecimalFormat("##0.00", DecimalFormatSymbols.getInstance(Locale.US))
                    speed = when {
                        duration <= 8 * 60 -> (dec.format(duration / 30f).toFloat())
                        duration > 8 * 60 && duration <= 16 * 60 -> (dec.format(duration / 60f).toFloat())
                        else -> {
                            (dec.format(duration / 90f).toFloat())
                        }
                    }
                } else {
                    speed = 1f
                }
                speedFloat = speed
                LogUtil.instance.logAlertWithTag("总时长===${duration}当前倍速==$speed", "zzzzzzzzzz")
                var frameRate = (extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
                    ?.toFloat()
                    .run { this })
                // Released before the long processing step, and retriever is nulled so the catch
                // block does not release it twice.
                release()
                retriever = null
                LogUtil.instance.logAlertWithTag("录制帧率==" + frameRate, "zzzzzzzzzz")
                // Saving the path before processing lets the next run delete this file if the job
                // does not complete.
                prefs.studyVideoPath = outFile.path
                // process() blocks this worker thread until encoding ends. Output is fixed at 10
                // fps and 1 MiB/s, and the audio speed is not changed.
                VideoProcessor.processor(this@ComplexVideoService)
                    .input(originalVideoPath)
                    .output(outFile.path)
                    .frameRate(10)
                    .bitrate(1 * 1024 * 1024)
                    .speed(speed)
                    .changeAudioSpeed(false)
                    .progressListener(VideoProgressListener {
                        // The listener's fraction is scaled to percent. With music, 10 is
                        // subtracted above 10 so this step ends near 90 and leaves 90 to 100 for
                        // the mixing step: 0.5 becomes 50, then 40.
                        var progress = 100 * it
                        if (musicPath.isEmpty() || progress <= 10) {

                        } else {
                            progress -= 10
                        }
                        reportProgress(progress, messenger, params.needBindNotification)
                    })
                    .process()
            }
        } catch (e: Exception) {
            // Any exception from processing or metadata reading marks the job failed; the saved
            // path is left in place, so the partial file is removed at the next start.
            res = false
            retriever?.release()
            EventTracker.logCustomException(e, "视频生成失败")
            EventTracker.reportKuaiLose()
        }

        if (!res) {//失败
            EventTracker.reportKuaiScReqs("失败", reportStr ?: "")
            // The failure is routed the same way as progress: notification when an event exists or
            // is requested, otherwise a CODE_FAILURE message.
            when {
                currentEvent != null -> {//通知
                    showFailureNotification(params)
                }
                params.needBindNotification -> {//通知
                    showFailureNotification(params)
                }
                else -> {//主页面
                    messenger?.apply {
                        val message = Message.obtain()
                        val bundle = Bundle()
                        bundle.putInt("code", CODE_FAILURE)
                        bundle.putBoolean("res", false)
                        message.data = bundle
                        send(message)
                    }
                }
            }
        } else {//成功
            // The path is cleared before a music step, so if mixing fails, the next run's
            // deleteCachedFile targets the path composeWithMusic saved for its own output.
            clearSavedPath()
            EventTracker.reportKuaiScReqs("成功", reportStr ?: "")
            if (musicPath.isNotEmpty()) {
                composeWithMusic(messenger, outFile?.path ?: "", originVideoTime, speedFloat, musicPath, params)
            } else {
                outFile?.also { fileCache.deleteFile(it) }
                // Without music, this processed file is itself the final result.
                if (currentEvent != null || params.needBindNotification) {//通知
                    LogUtil.instance.logAlertWithTag("成功", TAG)
                    showSuccessNotification(outFile?.path ?: "")
                } else {//主页面
                    messenger?.apply {
                        val message = Message.obtain()
                        val bundle = Bundle()
                        bundle.putInt("code", CODE_SUCCESS)
                        bundle.putString("resPath", outFile?.path)
                        message.data = bundle
                        send(message)
                    }
                }
            }
        }


    }

    /**
     * Shared by both steps. In notification mode it edits the progress bar and re-posts the
     * notification; otherwise it sends a CODE_PROGRESS Bundle with the raw float.
     */
    private fun reportProgress(
        progress: Float,
        messenger: Messenger?,
        needBindNotification: Boolean
    ) {
        LogUtil.instance.logAlertWithTag("进度" + progress + "==" + Thread.currentThread().name, TAG)
        when {
            currentEvent != null -> {//通知
                contentView?.setProgressBar(R.id.n_progress, 100, progress.toInt(), false)
                getNotificationManager().notify(NOTIFICATION_ID, notification ?: buildNotification())
                LogUtil.instance.logAlertWithTag("进度==" + contentView + "==" + (notification
                    ?: buildNotification()), TAG)
            }
            needBindNotification -> {//通知
                contentView?.setProgressBar(R.id.n_progress, 100, progress.toInt(), false)
                getNotificationManager().notify(NOTIFICATION_ID, notification ?: buildNotification())
                LogUtil.instance.logAlertWithTag("进度==" + contentView + "==" + (notification
                    ?: buildNotification()), TAG)
            }
            else -> {//主页面
                messenger?.apply {
                    val message = Message.obtain()
                    val bundle = Bundle()
                    bundle.putInt("code", CODE_PROGRESS)
                    bundle.putFloat("progress", progress)
                    message.data = bundle
                    send(message)
                }
            }
        }
    }

    /**
     * Second step. It mixes the music into the processed video, writes a new timestamped file, and
     * reports progress from 90 to 100.
     */
    private fun composeWithMusic(
        messenger: Messenger?,
        originalPath: String,
        videoDuration: Float?,
        speed: Float?,
        musicPath: String,
        params: ComplexVideoParams
    ) {
        var res = true
        var outFile: File? = null
        try {
            val prefs = AppPrefs.instance
            outFile = File(
                prefs.videoDir,
                "${System.currentTimeMillis()}.mp4"
            )
            FileUtils.createOrExistsFile(outFile)
            // As in processIntent, the path is saved first so an unfinished mix is deleted at the
            // next run.
            prefs.studyVideoPath = outFile.path

            // The end time is the original duration divided by the speed, which matches the
            // shortened video: 300000 ms at speed 10 gives 30000 ms. Without a duration, 1 ms
            // divided by the speed is used.
            getComposer().mixAudioTrack(
                this,
                VideoProcessor.MediaSource(originalPath),
                VideoProcessor.MediaSource(musicPath),
                output = outFile.path,
                startTimeMs = 0,
                endTimeMs = ((videoDuration ?: 1f) / (speed ?: 1f).coerceAtLeast(0f)).toInt(),
                withProcessedVideo = 100,
                withProcessedAudio = 100,
                scaleX = 1f,
                scaleY = 1f,
            ) { progress: Float ->
                LogUtil.instance.logAlertWithTag("合成音频进度" + progress, TAG)
                // The mixing fraction from 0 to 1 maps to 90 to 100 percent, continuing where the
                // first step stopped.
                reportProgress(90 + progress * 10, messenger, params.needBindNotification)
            }
        } catch (e: Exception) {
            EventTracker.reportKuaiLose()
            res = false
        }
        // The intermediate sped-up file is deleted whether mixing succeeded or not.
        File(originalPath).delete().let { LogUtil.instance.logAlertWithTag("删除中间文件" + it, TAG) }
        // Failure here does not log the exception or report the request result, unlike the first
        // step; it only reports the loss and routes the failure.
        if (!res) {//失败
            when {
                currentEvent != null -> {//通知
                    showFailureNotification(params)
                }
                params.needBindNotification -> {//通知
                    showFailureNotification(params)
                }
                else -> {//主页面

                    messenger?.apply {
                        val message = Message.obtain()
                        val bundle = Bundle()
                        bundle.putBoolean("res", false)
                        bundle.putInt("code", CODE_FAILURE)
                        message.data = bundle
                        send(message)
                    }
                }
            }
        } else {//成功
            // Clears the saved path so the finished file survives the next run's cleanup.
            clearSavedPath()
            outFile?.also { fileCache.deleteFile(it) }
            when {
                currentEvent != null -> {//通知
                    showSuccessNotification(outFile?.path ?: "")
                }
                params.needBindNotification -> {//通知
                    showSuccessNotification(outFile?.path ?: "")
                }
                else -> {//主页面
                    messenger?.apply {
                        val message = Message.obtain()
                        val bundle = Bundle()
                        bundle.putInt("code", CODE_SUCCESS)
                        bundle.putString("resPath", outFile?.path)
                        message.data = bundle
                        send(message)
                    }
                }
            }
        }
    }

    /**
     * Returning null makes bindService fail, so callers receive results only through the Messenger
     * in the params or the notification.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
