/*
 * Plays a recorded video on a loop, lets the user pick a background track from a horizontal list,
 * and starts ComplexVideoService to merge the two. Tracks are shown first from a JSON cache in
 * AppPrefs, then replaced by a network fetch; a fetch with a non-empty first group is written back
 * to the cache. Picking a track downloads and plays it through VoicePlayHelper, whose callbacks
 * onConnected, onProgress2 and onFinished toggle canGenerate so generation waits until the track
 * is ready. The service start intent carries a Messenger around ResultHandler, whose messages are
 * routed to setResult by code: 1 for progress, 2 for failure with retry, 3 for success. The video
 * player's play and pause callbacks pause and resume the music player so the two stay in step.
 */
package com.solnevik.schedule.activities.videoCapture

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jzvd.Jzvd
import com.blankj.utilcode.util.SpanUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.VideoPreviewActivity
import com.solnevik.schedule.beans.common.ComplexVideoParams
import com.solnevik.schedule.beans.event.ComplexVideoEvent
import com.solnevik.schedule.beans.resp.MaterialData
import com.solnevik.schedule.beans.resp.MaterialResp
import com.solnevik.schedule.databinding.ActivityComplexVideoBinding
import com.solnevik.schedule.widgets.video.JzvdStdTikTok
import app.schedule.adapter.MusicAdapter
import app.camera.VideoCapturePopup
import app.dialog.AlertCommonDialog
import app.dialog.NotificationGuideDialog
import app.download.DownloadUtils
import app.push.EventTracker
import com.solnevik.schedule.helpers.MoshiHelper
import app.push.ReminderSoundPlayer
import app.push.ToastHelper
import app.push.UserManager
import app.push.VideoDataRepository
import app.push.VipPageLauncher
import app.push.VoicePlayHelper
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.format.launchWithLifecycle
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import me.simple.nm.NiceActivity
import kotlin.io.deleteRecursively
import t.ext.ViewUtils
import t.ext.getActivity
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ComplexVideoActivity : NiceActivity<ActivityComplexVideoBinding>(),
    VoicePlayHelper.PlayListener {
    /**
     * Cycles the dot text while generating; replaced on each start, and cancelled on failure and
     * in onDestroy.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Last whole percent from a code 1 message; posted in ComplexVideoEvent when the user leaves
     * with notifications enabled.
     */
    private var progressValue = 0
    private var currentMaterial: MaterialData? = null
    /**
     * Set from the intent in initData; when empty, setupVideo shows a toast and skips playback.
     * Also sent to the service as originalVideoPath.
     */
    private var videoPath = ""
    private var exportedPath = ""
    /**
     * Backing list of the adapter; after showMaterials its first entry is a built-in silent item.
     */
    private var materialList = mutableListOf<MaterialData>()
    private val dotFrames: Array<String> by lazy {
        arrayOf(".", "..", "...")
    }
    private val adapter by lazy {
        MultiTypeAdapter(materialList)
    }
    private val vipGuide by lazy { VipPageLauncher() }
    /**
     * False from choosing a track until onFinished reports the file is ready; complexBtn refuses
     * to start while false.
     */
    private var canGenerate = true
    private val musicPlayer by lazy {
        ReminderSoundPlayer()
    }
    private val exporter by lazy { VideoDataRepository() }
    /**
     * Mirrors the video player's state through VideoCallBack, so choosing a track while paused
     * restarts the video.
     */
    private var isPlaying = true
    private val serviceController by lazy { VideoCapturePopup() }
    private val progressDialog by lazy {
        NotificationGuideDialog(
            this,
            6
        )
    }
    /**
     * Holding the activity through a WeakReference means a message arriving after the activity is
     * gone is dropped, because get() returns null.
     */
    private val handler = ResultHandler(WeakReference(this))

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it; here that is the
     * activity's field initializer, so handleMessage runs on the main thread.
     */
    class ResultHandler(val activity: WeakReference<ComplexVideoActivity>) :
        Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val bundle = msg.data
            // Missing keys read as 0f, null and 0; a code of 0 matches no branch in setResult and
            // is ignored.
            val progress = bundle.getFloat("progress")
            val resPath = bundle.getString("resPath")
            val code = bundle.getInt("code")
            activity.get()?.setResult(progress, resPath, code)
        }
    }

    /**
     * 查找缓存的音频素材
     */
    private fun parseCachedMaterial(): MaterialResp? {
        val cachedJson = AppPrefs.complexMusicStr
        var resp: MaterialResp? = null
        // An empty cached string means nothing is cached, so null is returned and showMaterials
        // does nothing.
        if (cachedJson.isNotEmpty()) {
            resp = MoshiHelper.getAdapter(MaterialResp::class.java).fromJson(cachedJson)
        }
        return resp

    }

    private fun loadMaterials() {
        // The cached list is shown before the request so the user sees tracks without waiting for
        // the network.
        val cachedResp: MaterialResp? = parseCachedMaterial()
        showMaterials(cachedResp)
        launchWithLifecycle {
            val materialResp = withContext(Dispatchers.IO) {
                ApiManager.apiService.getMaterial(
                    1 * 9,
                    cachedResp?.key ?: ""
                )
            }
            if (materialResp.isSuccessful) {
                materialResp.data?.let {
                    showMaterials(it)
                    // Only a reply with at least one item in its first group is cached, matching
                    // the guard in showMaterials, so an empty reply never overwrites a usable
                    // cache.
                    if (it.mainData.isNotEmpty() && it.mainData[0].materialData.isNotEmpty()) {
                        AppPrefs.complexMusicStr = it.toJson()
                    }
                }
            } else {
                ToastHelper.showLongToast(materialResp.msg)
            }
        }
    }

    /**
     * 将秒数格式化为分秒文本
     */
    private fun formatDuration(time: Int): String {
        // Example: 75 gives minute 1 and second 15, so "1分15秒"; 40 gives minute 0, so only "40秒".
        val minute = time / 60
        val second = time - (minute * 60)
        val builder = StringBuilder()
        if (minute != 0) builder.append("${minute}分")
        builder.append("${second}秒")
        return builder.toString()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        EventTracker.reportKuaiEdit()
        serviceController.stopService(this)
        binding.musicGroup.post {
            binding.musicGroup.restart()
        }
        ViewUtils.setClickDebounced(binding.resultLayout) {
            // 拦截点击，避免穿透到下层
        }
        // Consumes every touch so the user cannot drag the preview progress bar.
        binding.progressBar.setOnTouchListener { v, event ->
            return@setOnTouchListener true
        }
        ViewUtils.setClickDebounced(binding.backgroundComplexTv) {
            checkNotificationAndFinish()
        }

        // Click handler for a track row: records the choice and updates the title shown in
        // musicGroup.
        adapter.register(MaterialData::class.java, MusicAdapter {
            EventTracker.reportKuaiEditBgmClick()
            currentMaterial = it
            binding.musicGroup.apply {
                text = it.name
                post { restart() }
            }
            if (it.fileUrl.isNotEmpty() && it.fileUrl.isNotEmpty()) {
                // If the video is paused, it is started again so the new track and the video play
                // together.
                if (!isPlaying) {
                    binding.videoPlayer.startButton?.performClick()
                }
                // The VIP tag is hidden for a VIP user and shown when the user is not VIP or not
                // logged in.
                UserManager.user?.takeIf {
                    it.isVip
                }?.apply {
                    ViewUtils.hideView(binding.vipTagImage)
                } ?: ViewUtils.showView(binding.vipTagImage)
                // Generation is blocked until onFinished, and the video is rewound so it restarts
                // with the track.
                canGenerate = false
                binding.videoPlayer.mediaInterface.seekTo(0)
                VoicePlayHelper.checkPermissionAndPlay(
                    it.fileUrl,
                    this@ComplexVideoActivity,
                    this@ComplexVideoActivity,
                    "下载音乐需要存储权限"
                )
            } else {
                // Without a file URL the choice means no music: generation is unblocked and any
                // playing track is released.
                ViewUtils.hideView(binding.vipTagImage)
                exportedPath = ""
                canGenerate = true
                musicPlayer.releaseMediaPlayer()
            }
        })
        ViewUtils.setClickDebounced(binding.backImage) {
            onBackPressed()
        }

        ViewUtils.setClickDebounced(binding.complexBtn) {
            if (!canGenerate) {
                ToastHelper.showLongToast("稍等一下，音乐马上就绪~")
                return@setClickDebounced
            }
            val params = ComplexVideoParams()
            currentMaterial?.apply {
                if (fileUrl.isNotEmpty() && fileUrl.isNotEmpty()) {
                    EventTracker.reportKuaiEditBgm("有")
                    val user = UserManager.user
                    // With a track chosen, a non-VIP or logged-out user is sent to the VIP page
                    // instead of generating, and preview music is paused first.
                    if (user == null || !user.isVip) {
                        musicPlayer.pause()
                        vipGuide.launch(this@ComplexVideoActivity, "sound", "快拍音频")
                        return@setClickDebounced
                    }
                    // The music path is built from the track URL with DownloadUtils.
                    params.musicPath =
                        "${DownloadUtils.getDownloadPath(fileUrl)}/${DownloadUtils.fileNameFromUrl(fileUrl)}"
                } else {
                    EventTracker.reportKuaiEditBgm("无")
                }
            } ?: EventTracker.reportKuaiEditBgm("无")
            params.needBindNotification = false
            // A missing extra or intent falls back to 1.
            params.totalStudyTime = intent?.getIntExtra("totalStudyTime", 1) ?: 1
            params.reportStr = intent?.getStringExtra("reportStr") ?: ""
            params.originalVideoPath = videoPath
            // The service uses this Messenger to send progress, failure and success back to
            // ResultHandler.
            params.messager = Messenger(handler)
            val intent = Intent(this@ComplexVideoActivity, ComplexVideoService::class.java)
            exporter.attachMusic(File(videoPath), params.musicPath)
            intent.putExtra("data", params)
            startService(intent)
            // After the service starts, the progress overlay is shown and both the video and
            // preview music are stopped.
            startProgressAnimation()
            Jzvd.goOnPlayOnPause()
            musicPlayer.releaseMediaPlayer()
        }
        binding.musicList.apply {
            adapter = this@ComplexVideoActivity.adapter
            layoutManager = LinearLayoutManager(this@ComplexVideoActivity, RecyclerView.HORIZONTAL, false)
        }

    }

    /**
     * 显示素材列表
     */
    private fun showMaterials(resp: MaterialResp?) {
        resp?.apply {
            // A missing or empty first group returns early and leaves the list as it is, so an
            // empty fetch does not wipe the cached list.
            if (mainData.isNullOrEmpty() || mainData[0].materialData.isNullOrEmpty()) return
            materialList.clear()
            // A silent entry is put first and marked selected on every refresh.
            materialList.add(MaterialData().apply {
                selected = true
                name = "静音"
            })
            materialList.addAll(mainData[0].materialData)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 展示生成进度动画
     */
    private fun startProgressAnimation() {
        EventTracker.reportKuaiGenerate()
        binding.backgroundComplexTv.apply {
            paint.apply {
                // Assigning flags replaces all paint flags with underline alone, so anti-aliasing
                // is switched back on next.
                flags = Paint.UNDERLINE_TEXT_FLAG
                isAntiAlias = true
            }
        }
        ViewUtils.showView(binding.secondLineLayout)
        ViewUtils.showView(binding.resultLayout)
        ViewUtils.invisibleView(binding.cancelTv)
        ViewUtils.showView(binding.dotTv)
        binding.progressDescTv.text = "正在生成视频"
        progressAnimator?.cancel()
        // Animates 0 to 3 over one second, forever. The final value 3 is skipped by the range
        // check, so the index stays within the three frames.
        progressAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000).apply {
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                val value = it.animatedValue as Int
                if (value in 0..<3) {
                    binding.dotTv.text = dotFrames[value]
                }
            }
            start()
        }
    }


    /**
     * Runs on the UI thread because it changes adapter data. At 95 or more the row's progress bar
     * is hidden.
     */
    override fun onProgress2(t: Int) {
        runOnUiThread {
            currentMaterial?.apply {
                progress = t
                if (t >= 95) {
                    showPb = false
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * A download has started, so generation is blocked and the chosen row shows its progress bar.
     */
    override fun onConnected() {
        canGenerate = false
        currentMaterial?.showPb = true
        adapter.notifyDataSetChanged()
    }

    private fun confirmAbandon() {
        // Choosing abandon closes the screen, deletes scheduleTempDir recursively and clears the
        // exporter.
        AlertCommonDialog(this,
            "是否放弃生成Vlog?",
            "点错了",
            "放弃",
            cancelClick = {
                finish()
                AppPrefs.scheduleTempDir.deleteRecursively()
                exporter.clearAll()
            }).show()
    }

    override fun onBackPressed() {
        // Jzvd.backPress returns true when the player handled the press itself; only otherwise is
        // the user asked to abandon.
        if (Jzvd.backPress()) {
            return
        }
        confirmAbandon()
    }

    @SuppressLint("SetTextI18n")
    private fun setResult(progress: Float, resPath: String?, code: Int) {
        // Code 1 is progress, 2 is failure and 3 is success; any other code does nothing.
        when (code) {
            1 -> {
                progressValue = progress.toInt()
                // Estimates time left as the remaining percent times 30/progress seconds per
                // percent. At 25, 75 × 1.2 = 90 gives "1分30秒"; at 50, 50 × 0.6 = 30 gives "30秒".
                // The check avoids dividing by zero.
                if (progress > 0) {
                    binding.secondLineTv.text =
                        "预计${formatDuration(((100 - progress) * (30 / progress)).toInt())}"
                }
                binding.complexVideoProgressBar.progress = progressValue
            }

            2 -> {
                // On failure the dots stop, the cancel link shows, and a clickable span retries by
                // clicking complexBtn.
                progressAnimator?.cancel()
                ViewUtils.hideView(binding.dotTv)
                ViewUtils.hideView(binding.secondLineLayout)
                ViewUtils.showView(binding.cancelTv)
                SpanUtils.with(binding.progressDescTv)
                    .append("视频生成失败.")
                    .append("重新生成")
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            binding.complexBtn.performClick()
                        }
                    }).setForegroundColor(Color.parseColor("#6275CE"))
                    .create()
            }

            3 -> {
                // On success the result is opened in VideoPreviewActivity, an empty string is used
                // if no path came back, and temporary files are removed before closing.
                serviceController.stopService(this)
                binding.progressDescTv.text = "生成成功"
                EventTracker.reportKuaiGenerateWin("弹窗")
                VideoPreviewActivity.launchForReport(
                    this@ComplexVideoActivity,
                    resPath ?: "",
                    "弹窗"
                )
                AppPrefs.scheduleTempDir.deleteRecursively()
                exporter.clearAll()
                finish()
            }
        }

    }


    /**
     * Lets generation continue off screen. With notifications enabled, the current progress is
     * posted and the screen closes; otherwise progressDialog is shown unless the activity is
     * finishing.
     */
    private fun checkNotificationAndFinish() {
        val manager = NotificationManagerCompat.from(this)
        if (manager.areNotificationsEnabled()) {
            ComplexVideoEvent(progressValue, true).post()
            finish()
        } else {
            getActivity()?.takeIf {
                !it.isFinishing
            }?.apply {
                progressDialog.show()
                return
            }
        }
    }

    override fun initData() {
        // A missing extra gives an empty path, which setupVideo reports with a toast.
        val url = intent?.getStringExtra(VIDEO_URL_KEY) ?: ""
        videoPath = url
        setupVideo()
        loadMaterials()
    }


    override fun initListener() {
        // Cancel stops the service and hides the overlay, returning to track selection.
        ViewUtils.setClickDebounced(binding.cancelTv) {
            serviceController.stopService(this)
            ViewUtils.hideView(binding.resultLayout)

        }
        binding.videoPlayer.setPreviewListener(object : JzvdStdTikTok.OnPreviewListener {
            override fun dismissControl() {
                ViewUtils.invisibleView(binding.progressGroup)
            }

            // When the video ends, both time labels show the full duration.
            override fun onAutoComplete() {
                binding.allTimeTv.text = JZUtils.stringForTime(binding.videoPlayer.duration)
                binding.startTimeTv.text = binding.allTimeTv.text
            }

            override fun onProgress(progress: Int, current: Long, total: Long) {
                binding.progressBar.progress = progress
                binding.startTimeTv.text = JZUtils.stringForTime(current)
                binding.allTimeTv.text = JZUtils.stringForTime(binding.videoPlayer.duration)
            }

            override fun showControl() {
                ViewUtils.showView(binding.progressGroup)
            }
        })
        // Ties the music player to the video, so pausing either view of playback pauses the track
        // too.
        binding.videoPlayer.setVideoCallBackListener(object : JzvdStdTikTok.VideoCallBack {

            override fun onStatePlaying() {
                musicPlayer.resume()
                isPlaying = true
            }

            override fun onStatePause() {
                isPlaying = false
                musicPlayer.pause()
            }
        })
    }

    /**
     * 设置视频播放
     */
    private fun setupVideo() {
        ViewUtils.showView(binding.videoPlayer)
        if (videoPath.isEmpty()) {
            ToastHelper.showLongToast("资源无法播放")
            return
        }
        // Addresses starting with http go through the app's proxy URL; anything else is used as a
        // local path.
        val source = if (videoPath.startsWith("http")) JZDataSource(
            App.instance.netConfig.proxyUrl(
                videoPath
            ), ""
        ) else JZDataSource(videoPath, "")
        // 循环播放
        source.looping = true
        binding.videoPlayer.setUp(source, Jzvd.SCREEN_NORMAL)
        binding.videoPlayer.startVideo()
    }

    /**
     * The track is ready, so generation is unblocked and the downloaded file plays as the preview.
     */
    override fun onFinished(file: File) {
        canGenerate = true
        exportedPath = file.path
        musicPlayer.playUrl(file.path)
    }

    /**
     * Releases both players, and removes the animator's listeners so they no longer touch this
     * activity's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
        musicPlayer.releaseMediaPlayer()
        progressAnimator?.cancel()
        progressAnimator?.removeAllListeners()
        progressAnimator?.removeAllUpdateListeners()
    }


    override fun onPause() {
        super.onPause()
        // Pauses the video while the screen is not in front.
        Jzvd.goOnPlayOnPause()
    }

    /**
     * After returning, for example from the VIP page, the VIP tag is hidden if the user is now
     * VIP.
     */
    override fun onRestart() {
        super.onRestart()
        if (binding.vipTagImage.visibility == View.VISIBLE) {
            UserManager.user?.takeIf {
                it.isVip
            }?.apply {
                ViewUtils.hideView(binding.vipTagImage)
            }
        }
    }

    /**
     * Starts the activity with the video address and report extras, and passes 0, 0 to
     * overridePendingTransition so no transition animation plays.
     */
    companion object LAUNCHER {
        private const val VIDEO_URL_KEY = "video_url"
        fun start(context: FragmentActivity, url: String, totalStudyTime: Int, reportStr: String) {
            val intent = Intent(context, ComplexVideoActivity::class.java)
            intent.putExtra(VIDEO_URL_KEY, url)
            intent.putExtra("totalStudyTime", totalStudyTime)
            intent.putExtra("reportStr", reportStr)
            context.startActivity(intent)
            //去除动画
            context.overridePendingTransition(0, 0)
        }
    }
}
