/*
 * Plays one video, either an http address or a local path, with a cover image, a progress bar and
 * save and publish buttons. The companion's launch helpers put the video address, an optional
 * cover address and a preview type into the Intent, and readIntentExtras reads them back to choose
 * how the page opens. Transition and fade types fade alpView in and start playback when that
 * animation ends. The report type shows alpView at once, hides gpButton and starts playback after
 * a one-second delay. The player's progress callbacks and the seek bar both use a 0–100 percent
 * scale against the player's duration, and every Jzvd player is released on pause and on destroy.
 */
package com.solnevik.schedule.activities

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import cn.jzvd.Jzvd
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.MediaSource
import com.solnevik.schedule.databinding.ActivityVideoPreviewBinding
import com.solnevik.schedule.widgets.video.JzvdStdTikTok
import java.io.File
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import com.blankj.utilcode.util.FileUtils
import app.schedule.ui.post.BindPhoneGate
import app.dialog.SaveNoticeDialog
import app.format.load
import app.push.EventTracker
import app.push.ToastHelper
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * VideoPreviewActivity - 视频预览页
 *
 * Features:
 * - 视频播放
 * - 保存草稿功能
 * - 发布功能
 */
class VideoPreviewActivity : NiceActivity<ActivityVideoPreviewBinding>() {

    /**
     * Built on the first publish tap. LazyThreadSafetyMode.NONE skips locking, so it is only read
     * from the main-thread click handler.
     */
    private val presenter by lazy(LazyThreadSafetyMode.NONE) { BindPhoneGate() }
    /**
     * One of TYPE_TRANSITION, TYPE_FADE or TYPE_REPORT, and TYPE_TRANSITION when the extra is
     * absent.
     */
    private var previewType = TYPE_TRANSITION

    /**
     * An empty value means nothing can play, and playVideo then shows a toast instead.
     */
    private var videoUrl = ""
    private var previewUrl = ""

    private var firstResume = true

    /**
     * 开始进入动画
     *
     * 使用渐变动画显示背景，然后播放视频
     */
    @SuppressLint("Recycle")
    private fun startEnterAnimation() {
        // The set holds a single 400 ms fade of alpView's alpha to 1, and playback starts only
        // from its end callback.
        val animator = AnimatorSet()
        animator.playTogether(
            ObjectAnimator.ofFloat(binding.alpView, "alpha", 1f)
                .apply { duration = 400 }
        )
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            // An AnimatorSet also calls onAnimationEnd after a cancel, so playVideo runs in that
            // case too.
            override fun onAnimationEnd(animation: Animator?) {
                playVideo()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
        animator.start()
    }

    /**
     * 读取Intent参数
     *
     * - previewType决定进入方式
     * - videoUrl是要播放的视频资源
     * - previewUrl是视频封面图
     */
    private fun readIntentExtras() {

        // A type value other than the three constants runs none of the branches below and leaves
        // alpView as it is; initData then schedules playback.
        previewType = intent?.getIntExtra(EXTRA_PREVIEW_TYPE, TYPE_TRANSITION) ?: TYPE_TRANSITION
        videoUrl = intent?.getStringExtra(EXTRA_VIDEO_URL) ?: ""
        // launch and launchForReport never put this extra, so for them neither image gets a cover.
        if (intent.hasExtra(EXTRA_PREVIEW_URL)) {
            previewUrl = intent?.getStringExtra(EXTRA_PREVIEW_URL) ?: ""
            binding.video.posterImageView.load(previewUrl)
            binding.ivPreview.load(previewUrl)
        }
        if (previewType == TYPE_TRANSITION) {
            // Must equal the name passed to makeSceneTransitionAnimation in launchWithTransition,
            // or the shared cover has no target to animate to.
            ViewCompat.setTransitionName(binding.ivPreview, "video_preview")
            startEnterAnimation()
        } else if (previewType == TYPE_FADE) {
            startEnterAnimation()
        } else if (previewType == TYPE_REPORT) {
            binding.alpView.alpha = 1f
            binding.gpButton.hideView()
            // Only launchForReport puts reportStr; when it is missing, an empty string is
            // reported.
            EventTracker.instance.reportKuaiPreviewIm(intent?.getStringExtra("reportStr") ?: "")
        }
    }

    /**
     * 播放视频
     *
     * 网络地址与本地路径均可播放
     */
    private fun playVideo() {
        binding.video.hideView()
        if (videoUrl.isEmpty()) {
            ToastHelper.instance.showLongToast("资源无法播放")
            return
        }
        // The http test also matches https addresses, which go through the app's proxy. Anything
        // else is handed to the player as a local path.
        val source = if (videoUrl.startsWith("http")) {
            JZDataSource(App.getInstance().netConfig.proxyUrl(videoUrl), "")
        } else {
            JZDataSource(videoUrl, "")
        }
        binding.video.setUp(source, 0)
        binding.video.startVideo()
    }

    /**
     * 显示放弃对话框
     *
     * 用于确认保存草稿或放弃编辑
     */
    private fun showDiscardDialog() {
        // The first callback keeps the file, reports the draft and opens StudyVideoActivity. The
        // second deletes the file at videoUrl; both then close the page.
        SaveNoticeDialog(this, {
            //保存到草稿箱
            ToastHelper.instance.showLongToast("已保存到草稿箱${videoUrl}")
            EventTracker.instance.reportKuaiDraftIm("返回保存")
            StudyVideoActivity.launch(this)
            finish()
        }, {
            FileUtils.delete(File(videoUrl))
            finish()
        }).show()
    }


    override fun initData() {
        // Transition and fade modes start playback from the enter animation begun in readIntentExtras.
        if (previewType != TYPE_TRANSITION && previewType != TYPE_FADE) {
            // Posted on the video view, so playback starts on the main thread 1000 ms later.
            binding.video.postDelayed({
                playVideo()
            }, 1000)
        }
    }

    /**
     * 初始化事件监听器
     *
     * 包含：
     * - 视频播放器回调
     * - 返回按钮
     * - 保存按钮
     * - 发布按钮
     * - 进度条拖动
     */
    override fun initListener() {

        binding.video.setPreviewListener(object : JzvdStdTikTok.OnPreviewListener {

            // The progress group shows while the player's own controls are hidden, and hides when
            // they appear.
            override fun dismissControl() {
                binding.gpProgress.showView()
            }

            override fun onAutoComplete() {
                // On completion both labels show the full duration.
                binding.tvAllTime.text = JZUtils.stringForTime(binding.video.duration)
                binding.tvStartTime.text = binding.tvAllTime.text
            }

            override fun onProgress(progress: Int, position: Long, duration: Long) {
                // The player's progress is already a percent, so it maps directly onto seekBar.
                binding.seekBar.progress = progress
                binding.tvStartTime.text = JZUtils.stringForTime(position)
                binding.tvAllTime.text = JZUtils.stringForTime(binding.video.duration)
            }

            override fun showControl() {
                binding.gpProgress.hideView()
            }

        })
        binding.backImage.setClickDebounced {
            onBackPressed()
        }
        // Runs the same steps as the save branch of showDiscardDialog: a toast, a draft event,
        // StudyVideoActivity, then finish.
        binding.btnSave.setClickDebounced {
            EventTracker.instance.reportKuaiPreviewButton("保存")
            ToastHelper.instance.showLongToast("已保存到草稿箱${videoUrl}")
            EventTracker.instance.reportKuaiDraftIm("保存")
            StudyVideoActivity.launch(this)
            finish()
        }
        binding.btnPublish.setClickDebounced {
            EventTracker.instance.reportKuaiPreviewButton("发布")
            // MediaSource gets the video address together with the fixed values 960 and 540.
            presenter.publishWithChecks(
                this@VideoPreviewActivity, MediaSource(
                    videoUrl, 960, 540
                )
            )
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only user drags change the label, not the updates that onProgress sets. Example:
                // progress 25 on a 120000 duration gives 25 * 120000 / 100 = 30000.
                if (fromUser) {
                    val duration = binding.video.duration
                    val newPosition = (progress * duration / 100)
                    binding.tvStartTime.text = JZUtils.stringForTime(newPosition)
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stopping the timer keeps onProgress from moving the thumb while the user drags
                // it.
                binding.video.cancelProgressTimer()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                //seek to
                binding.video.startProgressTimer()
                // The multiplication is done in Long and before the division, so small percents
                // are not cut to zero. Example: 50 of 90000 gives 45000.
                val newPosition = seekBar!!.progress.toLong() * binding.video.duration / 100
                binding.video.seekToManulPosition = seekBar.progress
                try {
                    binding.video.mediaInterface.seekTo(newPosition)
                } catch (e: Exception) {
                }
            }
        })
    }

    override fun initView() {
        readIntentExtras()
    }

    override fun onBackPressed() {
        // When backPress returns true the player has taken the press, and nothing else happens.
        if (Jzvd.backPress()) {
            return
        }
        // Report mode asks before leaving. Any other unknown type value does nothing on Back.
        when (previewType) {
            TYPE_TRANSITION -> super.onBackPressed()
            TYPE_FADE -> super.onBackPressed()
            TYPE_REPORT -> {
                //弹窗
                showDiscardDialog()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every Jzvd player, not only binding.video.
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onResume() {
        super.onResume()
        firstResume = false
    }

    /**
     * Preview type values and Intent keys: the launch helpers write them and readIntentExtras
     * reads them.
     */
    companion object {
        private const val TYPE_TRANSITION = 1
        const val TYPE_FADE = 2
        private const val TYPE_REPORT = 3
        private const val EXTRA_PREVIEW_URL = "PREVIEW_URL"
        const val EXTRA_VIDEO_URL = "video_url"
        const val EXTRA_PREVIEW_TYPE = "preview_type"

        /**
         * 通过共享元素转场启动页面
         *
         * @param context 上下文
         * @param view 共享元素View
         * @param url 视频URL
         * @param previewUrl 封面图URL
         */
        fun launchWithTransition(
            context: FragmentActivity,
            view: View,
            url: String,
            previewUrl: String
        ) {
            // The cover address lets the new page load ivPreview, which is the shared element's
            // target.
            val intent = Intent(context, VideoPreviewActivity::class.java)
                .putExtra(EXTRA_VIDEO_URL, url)
                .putExtra(EXTRA_PREVIEW_TYPE, TYPE_TRANSITION)
                .putExtra(EXTRA_PREVIEW_URL, previewUrl)

            val activitySceneTransitionBundle =
                ActivityOptionsCompat.makeSceneTransitionAnimation(
                    context,
                    view,
                    "video_preview"
                )
            context.startActivity(intent, activitySceneTransitionBundle.toBundle())
        }

        /**
         * 普通启动预览页（淡入淡出）
         *
         * @param context 上下文
         * @param url 视频URL
         */
        fun launch(context: FragmentActivity, url: String) {
            val intent = Intent(context, VideoPreviewActivity::class.java)
                .putExtra(EXTRA_VIDEO_URL, url)
                .putExtra(EXTRA_PREVIEW_TYPE, TYPE_FADE)
            context.startActivity(intent)
            // The page's own alpView fade is then its only entry effect.
            context.overridePendingTransition(0, 0) //不开启动画
        }

        /**
         * 启动可保存草稿或发布的预览页
         *
         * @param context 上下文
         * @param url 视频URL
         * @param reportStr 埋点上报参数
         */
        fun launchForReport(context: FragmentActivity, url: String, reportStr: String) {
            val intent = Intent(context, VideoPreviewActivity::class.java)
                .putExtra(EXTRA_VIDEO_URL, url)
                .putExtra("reportStr", reportStr)
                .putExtra(EXTRA_PREVIEW_TYPE, TYPE_REPORT)
            context.startActivity(intent)
            // Report mode sets alpView straight to full alpha, so the page appears with no entry
            // effect at all.
            context.overridePendingTransition(0, 0) //不开启动画
        }
    }
}
