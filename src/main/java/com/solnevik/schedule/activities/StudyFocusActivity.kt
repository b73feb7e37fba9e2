package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.view.View
import app.dialog.StudyingMusicListDialog
import app.format.launchWithLifecycle
import app.prefs.AppPrefs
import app.push.DateUtils
import app.push.ToastHelper
import app.study.focus.StudyFocusHelper2
import app.study.focus.StudyFocusManager
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.event.UpdateBuildingEvent
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.databinding.ActivityStudyFocusBinding
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

/**
 * 专注自习页: the running focus session started from FocusPlanActivity or a study room. It loads
 * the session (StudyFocusHelper2.startPlanning), shows its timer through the helper's ticks, and
 * pauses, changes the hint sound or stops it.
 */
class StudyFocusActivity : NiceActivity<ActivityStudyFocusBinding>(), StudyFocusHelper2.FocusListener {

    /** The hint sound saved on the server (see uploadMusicChoiceTask). */
    var hintSound = 0
    var hintSoundUrl: String? = null

    /** The sound picked in the music list, saved when the list closes. */
    var selectedMusicUrl: String? = null
    var selectedMusicId: Int? = null
    var singaporeAirlinesDialogBurma: StudyingMusicListDialog? = null

    private var userData: UserData? = null
    private val constraintWhiteMode by lazy { intent.getBooleanExtra("constraintWhiteMode", false) }

    /** Other apps are blocked only in the strict (white-list) mode. */
    override val isFocusRunning: Boolean
        get() = constraintWhiteMode

    companion object {
        /** The names its callers start it by. */
        val Launcher get() = this
        val LAUNCHER get() = this

        fun startStudy(
            context: Context,
            mode: Int,
            from: String? = "",
            constraintWhiteMode: Boolean = false,
            floorId: Int = -1,
            roomId: Int = -1
        ) {
            context.startActivity(
                Intent(context, StudyFocusActivity::class.java)
                    .putExtra("mode", mode)
                    .putExtra("from", from)
                    .putExtra("constraintWhiteMode", constraintWhiteMode)
                    .putExtra("floor_id", floorId)
                    .putExtra("room_id", roomId)
            )
        }

        /** Brings the running session's screen back to the front. */
        fun launch() {
            val app = App.instance
            app.startActivity(
                Intent(app, StudyFocusActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
        }

        fun stopWithReason(activity: StudyFocusActivity, reason: String) {
            activity.showLoading()
            activity.launchWithLifecycle(FinishIfAliveErrorHandler(CoroutineExceptionHandler, activity)) {
                stopStudyNetTask(activity, reason)
            }
        }

        /** The session has ended: its timer and service stop and the screen closes. */
        fun finishActivity(activity: StudyFocusActivity) {
            StudyFocusHelper2.instance.resetAll()
            StudyFocusManager.instance.stopService(activity)
            activity.finish()
        }
    }

    override fun initView() {
        binding.tvFocusStatus.text = "专注中"
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener { finish() }
        binding.tvStudyStop.setOnClickListener { requestStop() }
        binding.tvStudyPause.setOnClickListener { StudyFocusHelper2.instance.pauseStudyWithDialog(this) }
        binding.ivStudyMusic.setOnClickListener { showMusicDialog() }
        binding.stopReversalStudyTv?.setOnClickListener { stopReversalStudy() }
    }

    override fun initData() {
        StudyFocusHelper2.instance.setStudyFocusListener(this)
        // No running session: nothing to show.
        StudyFocusHelper2.instance.startPlanning(this) { finish() }
    }

    override fun onRestart() {
        super.onRestart()
        // Back on the screen: the session (and a friend studying along) may have changed.
        launchWithLifecycle(ErrorResetHandler(CoroutineExceptionHandler, this)) {
            val resp = withContext(Dispatchers.IO) { updateStudyWithFriendRequest() }
            if (resp.isSuccessful) {
                StudyFocusHelper2.instance.updateUserData(resp.data, true)
            }
        }
    }

    private fun requestStop() {
        val data = userData ?: return
        showLoading()
        val helper = StudyFocusHelper2.instance
        helper.tryFinishWithSelfStudy(this, data.id, helper.getStudiedTime(), TryFinishDialogHandler(this))
    }

    private fun stopReversalStudy() {
        showLoading()
        launchWithLifecycle(FinishIfAliveErrorHandler(CoroutineExceptionHandler, this)) {
            val body = mapOf(
                "endTime" to DateUtils.dashSecondFormat().format(Date()),
                "clientSelfStudyTime" to AppPrefs.userRealStudyTime
            )
            val resp = withContext(Dispatchers.IO) { stopReversalStudyCall(body) }
            dismissLoading()
            if (resp.isSuccessful) {
                AppPrefs.userRealStudyTime = 0L
                UpdateBuildingEvent().postEvent()
                finishActivity(this@StudyFocusActivity)
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /** The other-app warning ran out while this screen was on top: the session is released. */
    fun releaseWhiteAppStudy() {
        launchWithLifecycle(FinishIfAliveErrorHandler(CoroutineExceptionHandler, this)) {
            val resp = withContext(Dispatchers.IO) { whiteAppReleaseStudyRequest() }
            if (resp.isSuccessful) {
                AppPrefs.userRealStudyTime = 0L
                UpdateBuildingEvent().postEvent()
                finishActivity(this@StudyFocusActivity)
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    private fun showMusicDialog() {
        val dialog = singaporeAirlinesDialogBurma ?: StudyingMusicListDialog(
            this,
            hintSoundUrl ?: "",
            { selectedMusicId?.let { id -> launchWithLifecycle { uploadMusicChoiceTask(id, id) } } },
            {},
            intent.getIntExtra("mode", 0),
            { selectedMusicId = it }
        ).apply {
            setOnMusicSelectListener(object : StudyingMusicListDialog.OnMusicSelectListener {
                override fun onMusicSelected(selectedUrl: String?, id: Int?) {
                    selectedMusicUrl = selectedUrl
                    selectedMusicId = id
                }
            })
        }
        singaporeAirlinesDialogBurma = dialog
        dialog.show()
    }

    override fun onUserDataChanged(userData: UserData?) {
        this.userData = userData
        hintSound = userData?.hintSound ?: 0
        hintSoundUrl = userData?.hintSoundUrl
        binding.tvStudyGoal.text = userData?.content ?: ""
        val friend = userData?.otherData
        binding.friendGroup.visibility = if (friend != null) View.VISIBLE else View.GONE
        binding.tvFriendStudyGoal.text = friend?.content ?: ""
    }

    override fun onReleaseTime(releaseTime: Long, formatStr: String) {
        super.onReleaseTime(releaseTime, formatStr)
        binding.tvTimer.text = formatStr
    }

    override fun onStudyOvertime(studyOverTime: Long, formatStr: String) {
        super.onStudyOvertime(studyOverTime, formatStr)
        binding.tvTimer.text = formatStr
    }

    override fun onSelfStudyOvertime(studyOverTime: Long, formatStr: String) {
        binding.tvTimer.text = formatStr
    }

    override fun onPauseStarted() {
        super.onPauseStarted()
        binding.tvFocusStatus.text = "暂停中"
    }

    override fun onPauseRelease(pauseReleaseTime: Long, formatStr: String) {
        super.onPauseRelease(pauseReleaseTime, formatStr)
        binding.tvTimer.text = formatStr
    }

    override fun onRestStart() {
        super.onRestStart()
        binding.tvFocusStatus.text = "休息中"
    }

    override fun onRestRelease(restReleaseTime: Long, formatStr: String) {
        super.onRestRelease(restReleaseTime, formatStr)
        binding.tvTimer.text = formatStr
    }

    override fun onSelfStudyResume() {
        binding.tvFocusStatus.text = "专注中"
    }

    override fun onOtherStudyTime(otherStudyTimeStr: String) {
        binding.friendTimeTv.text = otherStudyTimeStr
    }

    /** The session's time is up: it ends without a reason. */
    override fun onStopped() {
        stopWithReason(this, "")
    }

    override fun onDestroy() {
        StudyFocusHelper2.instance.setStudyFocusListener(null)
        super.onDestroy()
    }
}
