/*
 * Wraps the flow camera view for the timetable photo import. A successful capture opens
 * SelectSchoolsActivity with the file's absolute path, type 0 (not the failed-read view) and the
 * read count carried in this screen's launch intent. The camera stays open under the following
 * screens and is closed only by a FinishCameraActivityEvent, which needs the EventBus registration
 * made in initView.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import app.push.EventTracker
import app.push.ToastHelper
import com.hbzhou.open.flowcamera.listener.FlowCameraListener
import com.solnevik.schedule.beans.event.FinishCameraActivityEvent
import com.solnevik.schedule.databinding.ActivityCameraBinding
import me.simple.ktx.registerOnCreate
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * The photo import's camera: a shot goes to the school choice with the reads left ([num]); the import's end
 * (the preview's save or report) closes it.
 */
class CameraActivity : NiceActivity<ActivityCameraBinding>() {

    companion object {
        fun start(context: Context, num: Int) {
            context.startActivity(Intent(context, CameraActivity::class.java).putExtra("num", num))
        }
    }

    override fun initView() {
        EventTracker.reportAddPhotoIm()
        // Without this registration, onFinishCamera would never be reached and the camera would
        // stay open after the import ends.
        EventBus.getDefault().registerOnCreate(this)
    }

    override fun initListener() {
        binding.flowCamera.setLeftClickListener { finish() }
        binding.flowCamera.setFlowCameraListener(object : FlowCameraListener {
            override fun captureSuccess(file: File) {
                // A missing num extra counts as 0 reads left. The same file can be captured again
                // while this screen stays open.
                SelectSchoolsActivity.launch(this@CameraActivity, file.absolutePath, 0, intent.getIntExtra("num", 0))
            }

            override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                ToastHelper.showLongToast(message)
            }
        })
    }

    override fun initData() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishCamera(event: FinishCameraActivityEvent) {
        finish()
    }
}
