/*
 * Shows the date and course line and opens the camera once its preview surface exists. One button
 * drives recording by VideoRecord's state: the first tap runs a countdown that ends by enabling
 * recording, and later taps pause or resume. Elapsed time arrives as "mm:ss" strings on the
 * "updateTime" bus channel, and both that observer and the stop button end in onRecordStopped,
 * which hands the file and its length on and closes the page.
 */
package com.solnevik.schedule.activities.videoCapture

import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import app.camera.CameraManager
import app.camera.VideoRecord
import app.push.EventTracker
import com.solnevik.schedule.databinding.ActivityStudyVideoCaptureBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.VDHLayout
import me.simple.nm.NiceActivity
import t.ext.formatMillis
import t.ext.hideView
import t.ext.invisibleView
import t.ext.setClickDebounced
import t.ext.showView

/**
 * Study time-lapse: the camera preview with a date and course watermark, a 3-2-1 countdown, record,
 * pause and stop; the recorded file goes on to ComplexVideoActivity.
 */
class StudyVideoCaptureActivity : NiceActivity<ActivityStudyVideoCaptureBinding>() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val cameraManager = CameraManager()
    private var countDownTimer: CountDownTimer? = null
    private var cameraOpened = false
    /**
     * Whole seconds recorded so far, parsed from the last "updateTime" value and sent on as the
     * video's length.
     */
    private var recordSeconds = 0

    override fun initView() {
        // A missing extra becomes an empty name, which the filter below drops so only the date
        // shows; with both present they are joined by two spaces.
        val courseName = intent?.getStringExtra(COURSE_NAME_KEY) ?: ""
        binding.todayText.text = listOf(System.currentTimeMillis().formatMillis("yyyy.MM.dd"), courseName)
            .filter { it.isNotEmpty() }.joinToString("  ")
        binding.recordTimeText.text = "00:00"
        binding.prepareRecordGroup.showView()
        binding.stopRecordBtn.hideView()
        binding.pauseDescText.hideView()
        binding.countDownTimeText.hideView()
        binding.focusImage.invisibleView()
    }

    override fun initData() {
        binding.cameraSurfaceView.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // surfaceCreated runs again whenever the surface is recreated; the flag keeps the
                // camera from being opened a second time.
                if (cameraOpened) return
                cameraOpened = true
                cameraManager.openCamera(mainHandler, this@StudyVideoCaptureActivity, holder,
                    binding.glRenderView, object : CameraManager.FinishCallback {
                        override fun finish() {
                            // The drag view receives the camera only after openCamera reports it
                            // done.
                            binding.dragView.setCamera(cameraManager.camera)
                        }
                    }, true)
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {}
        })
        LiveDataBus.get().with<String>("updateTime").observe(this) { time ->
            binding.recordTimeText.text = time
            // Expects minutes and seconds split by a colon: "02:15" gives 2 * 60 + 15 = 135.
            recordSeconds = time.split(":").let { it[0].toInt() * 60 + it[1].toInt() }
            // The recorder stops itself at its length limit; the video then goes on as if stopped.
            if (VideoRecord.state == VideoRecord.STATE_STOPPED) onRecordStopped()
        }
    }

    override fun initListener() {
        binding.startImage.setClickDebounced {
            // Any state other than recording or paused starts the countdown, but only if none
            // exists yet; countDownTimer is never cleared, so that happens once per page.
            when (VideoRecord.state) {
                VideoRecord.STATE_RECORDING -> pauseRecord()
                VideoRecord.STATE_PAUSED -> resumeRecord()
                else -> if (countDownTimer == null) startCountDown()
            }
        }
        binding.stopRecordBtn.setClickDebounced {
            if (VideoRecord.isActive()) {
                VideoRecord.stopRecording()
                onRecordStopped()
            }
        }
        binding.switchCameraImage.setClickDebounced {
            cameraManager.switchCamera(true, this)
            binding.dragView.setCamera(cameraManager.camera)
        }
        binding.dragView.setDragListener(object : VDHLayout.OnDragViewListener {
            override fun onDrag() {}

            override fun onFocusCamera(x: Int, y: Int) {
                // Centres the focus ring on the tap: a tap at x 300 with a 60 px wide ring puts
                // its left edge at 270.
                binding.focusImage.x = x - binding.focusImage.width / 2f
                binding.focusImage.y = y - binding.focusImage.height / 2f
                binding.focusImage.showView()
                binding.focusImage.postDelayed({ binding.focusImage.invisibleView() }, 1000)
            }
        })
    }

    private fun startCountDown() {
        EventTracker.reportKuaiStart()
        binding.prepareRecordGroup.hideView()
        binding.countDownTimeText.showView()
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds, so a tick with 2990 ms left shows 3 and one with
                // 1990 ms left shows 2.
                binding.countDownTimeText.text = ((millisUntilFinished + 999) / 1000).toString()
            }

            override fun onFinish() {
                binding.countDownTimeText.hideView()
                // The stop button is shown only after the countdown, so it cannot be tapped during
                // it.
                binding.stopRecordBtn.showView()
                resumeRecord()
            }
        }.start()
    }

    private fun pauseRecord() {
        VideoRecord.enableRecord(false)
        binding.pauseDescText.showView()
    }

    private fun resumeRecord() {
        VideoRecord.enableRecord(true)
        binding.pauseDescText.hideView()
    }

    private fun onRecordStopped() {
        val path = VideoRecord.outputFile?.path ?: return
        // The stop button and the "updateTime" observer can both reach this; finish() below makes
        // any later call return here, so ComplexVideoActivity opens once.
        if (isFinishing) return
        EventTracker.reportKuaiOver(EventTracker.groupStatus)
        // A recording that reads 0 seconds is sent as 1.
        ComplexVideoActivity.start(this, path, recordSeconds.coerceAtLeast(1), EventTracker.groupStatus)
        finish()
    }

    override fun onDestroy() {
        // Cancelled so a pending onFinish cannot enable recording after the page is gone.
        countDownTimer?.cancel()
        // A recorder that was started (even if never enabled) stops its frames when the page goes.
        if (VideoRecord.state == VideoRecord.STATE_STARTING || VideoRecord.isActive()) VideoRecord.stopRecording()
        super.onDestroy()
    }

    companion object {
        private const val COURSE_NAME_KEY = "course_name"

        fun start(context: Context, courseName: String) {
            context.startActivity(Intent(context, StudyVideoCaptureActivity::class.java)
                .putExtra(COURSE_NAME_KEY, courseName))
        }
    }
}
