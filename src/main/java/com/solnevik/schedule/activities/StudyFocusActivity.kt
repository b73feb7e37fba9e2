/*
 * Runs the screen of a focus session that StudyFocusHelper2 keeps. The screen registers as the
 * helper's listener in initData and detaches in onDestroy. In between, the helper's callbacks
 * write the timer text and call showState, which derives every state button from the helper's
 * current status. userData mirrors the session the helper last reported, and a stop cannot be
 * requested without it. In flip mode an accelerometer listener and a main-thread Handler countdown
 * share warningLeft. The flip countdown, the flip stop and the white-app release all end through
 * finishActivity.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Observer
import app.dialog.RelaxTimePickDialog
import app.dialog.ShareDialog6
import app.dialog.StudyingMusicListDialog
import app.format.launchWithLifecycle
import app.prefs.AppPrefs
import app.push.AppUtil
import app.push.DateUtils
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import app.push.VipPageLauncher
import app.study.focus.StudyFocusHelper2
import app.study.focus.StudyFocusManager
import com.solnevik.schedule.App
import com.solnevik.schedule.beans.event.ShowChallengeResultEvent
import com.solnevik.schedule.beans.event.StopChallengeEvent
import com.solnevik.schedule.beans.event.UpdateBuildingEvent
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.databinding.ActivityStudyFocusBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.helper.ConversationHelper
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity

/**
 * 专注自习页: the running focus session started from FocusPlanActivity or a study room. It loads
 * the session (StudyFocusHelper2.startPlanning), shows its timer through the helper's ticks, and
 * pauses, rests, changes the hint sound or stops it. In the flip challenge (mode 4) the phone lies
 * face down; turned face up, a warning counts down and then ends the challenge's study.
 */
class StudyFocusActivity : NiceActivity<ActivityStudyFocusBinding>(), StudyFocusHelper2.FocusListener {

    /** The hint sound saved on the server (see uploadMusicChoiceTask). */
    var hintSound = 0
    /**
     * Copied from each reported session. The music dialog reads it only when the dialog is first
     * built.
     */
    var hintSoundUrl: String? = null

    /** The sound picked in the music list, saved when the list closes. */
    var selectedMusicUrl: String? = null
    /**
     * Set by both of the music dialog's selection callbacks. The dialog's close callback uploads
     * it, as both arguments, only when it is non-null.
     */
    var selectedMusicId: Int? = null
    /**
     * The music list dialog, built on first open and reused afterwards.
     */
    var singaporeAirlinesDialogBurma: StudyingMusicListDialog? = null

    /**
     * Null until the helper reports a session; requestStop does nothing while it is null.
     */
    private var userData: UserData? = null
    /**
     * Read once from the intent, defaulting to false, and also returned by isFocusRunning.
     */
    private val constraintWhiteMode by lazy { intent.getBooleanExtra("constraintWhiteMode", false) }
    /**
     * True only for mode 4; a missing mode reads as 0.
     */
    private val reversal by lazy { intent.getIntExtra("mode", 0) == 4 }
    private var screenOn = false

    /** Seconds left of the face-up warning, 0 while the phone lies face down. */
    private var warningLeft = 0
    /**
     * The countdown's posts and removals run on the main looper. The sensor listener is registered
     * without a Handler, so its events also arrive on the main thread, and warningLeft is only
     * touched there.
     */
    private val warningHandler = Handler(Looper.getMainLooper())
    private val sensorManager by lazy { getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    private val flipListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // The screen faces up when gravity pulls along +z.
            if (event.values[2] > 0) {
                // A countdown starts only when none is running, so repeated face-up readings
                // neither restart nor stack it.
                if (warningLeft == 0) {
                    warningLeft = FLIP_WARNING_SECONDS
                    binding.reversalWarningGroup?.visibility = View.VISIBLE
                    countDownWarning()
                }
            } else if (warningLeft > 0) {
                warningLeft = 0
                warningHandler.removeCallbacksAndMessages(null)
                binding.reversalWarningGroup?.visibility = View.GONE
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    /** Other apps are blocked only in the strict (white-list) mode. */
    override val isFocusRunning: Boolean
        get() = constraintWhiteMode

    companion object {
        /** Seconds a flip challenge's phone may lie face up before its study ends. */
        const val FLIP_WARNING_SECONDS = 10

        /** The names its callers start it by. */
        val Launcher get() = this
        val LAUNCHER get() = this

        /**
         * floorId and roomId default to -1 and are read back as "floor_id" and "room_id" by the
         * invite dialog.
         */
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
            // It is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
            // REORDER_TO_FRONT brings an existing instance in the task forward instead of stacking
            // a new one.
            val app = App.instance
            app.startActivity(
                Intent(app, StudyFocusActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            )
        }

        fun stopWithReason(activity: StudyFocusActivity, reason: String) {
            activity.showLoading()
            // The loading view goes up first, and FinishIfAliveErrorHandler handles failures of
            // the stop request.
            activity.launchWithLifecycle(FinishIfAliveErrorHandler(CoroutineExceptionHandler, activity)) {
                stopStudyNetTask(activity, reason)
            }
        }

        /** The session has ended: its timer and service stop and the screen closes. */
        fun finishActivity(activity: StudyFocusActivity) {
            // The helper's session state is reset and the focus service stopped before the screen
            // closes.
            StudyFocusHelper2.instance.resetAll()
            StudyFocusManager.instance.stopService(activity)
            activity.finish()
        }
    }

    override fun initView() {
        // Flip mode hides the other-mode controls, shows its own stop button, and starts with the
        // warning hidden.
        binding.otherStudyMode?.visibility = if (reversal) View.GONE else View.VISIBLE
        binding.stopReversalStudyTv?.visibility = if (reversal) View.VISIBLE else View.GONE
        binding.reversalWarningGroup?.visibility = View.GONE
        // This runs before initData registers the listener, so it shows whatever status the helper
        // already holds; with no session, that is the focusing label.
        showState()
        if (reversal) {
            // The accelerometer is only watched in flip mode.
            sensorManager.registerListener(flipListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI)
        }
    }

    /** The face-up warning's second; at 0 the challenge's study ends (ChallengeActivity stops it). */
    private fun countDownWarning() {
        // The current count is shown, then a tick follows one second later. Trace from 10: it
        // shows 10, then 9 … 1, and the tick after 1 drops to 0. At that point the challenge-stop
        // event is posted and the screen finishes, so the phone may lie face up for about ten
        // seconds.
        binding.reversalCountDownWarningTv?.text = warningLeft.toString()
        warningHandler.postDelayed({
            if (--warningLeft > 0) {
                countDownWarning()
            } else {
                StopChallengeEvent().post()
                finishActivity(this)
            }
        }, 1000)
    }

    /** The buttons of the session's state: a pause continues, a rest continues or ends. */
    private fun showState() {
        // A null status (no session) falls to the focusing label and shows the focus buttons.
        val status = StudyFocusHelper2.instance.userData?.status
        val resting = status == StudyFocusHelper2.STATUS_RESTING
        binding.tvFocusStatus.text = when (status) {
            StudyFocusHelper2.STATUS_PAUSED -> "暂停中"
            StudyFocusHelper2.STATUS_RESTING -> "休息中"
            else -> "专注中"
        }
        // Resting outside flip mode hides the focus group and shows the rest group. Paused shows
        // the focus group plus the continue button. Flip mode hides all three.
        binding.gpFocus.visibility = if (resting || reversal) View.GONE else View.VISIBLE
        binding.gpFocusRestingTimeOut.visibility = if (resting && !reversal) View.VISIBLE else View.GONE
        binding.tvContinueFocus.visibility =
            if (status == StudyFocusHelper2.STATUS_PAUSED && !reversal) View.VISIBLE else View.GONE
        // One button both rests and continues; relaxOrContinue picks its action from the same
        // status test.
        binding.tvRelaxStudyContinue.text = if (resting) "继续自习" else "休息"
    }

    override fun initListener() {
        // Only the screen closes. onDestroy just detaches the listener, so the helper's session
        // keeps going and launch can bring the screen back.
        binding.ivBack.setOnClickListener { finish() }
        binding.tvStudyStop.setOnClickListener { requestStop() }
        binding.tvStudyPause.setOnClickListener { StudyFocusHelper2.instance.pauseStudyWithDialog(this) }
        binding.ivStudyMusic.setOnClickListener { showMusicDialog() }
        binding.stopReversalStudyTv?.setOnClickListener { stopReversalStudy() }
        binding.tvRelaxStudyContinue.setOnClickListener { relaxOrContinue() }
        binding.tvRelaxStop.setOnClickListener {
            // The screen closes only when the helper reports the study stopped.
            StudyFocusHelper2.instance.stopFocusStudy(this) { stopped, _ -> if (stopped) finish() }
        }
        // The continue button is visible only while paused (see showState).
        binding.tvContinueFocus.setOnClickListener { StudyFocusHelper2.instance.pauseStudyDefault(this) }
        val invite = View.OnClickListener {
            EventTracker.reportZxsZzInvitationCk()
            // floor_id and room_id are -1 when the session was not started from a room.
            ShareDialog6(this, intent.getIntExtra("floor_id", -1), intent.getIntExtra("room_id", -1), "专注页面").show()
        }
        binding.inviteImg.setOnClickListener(invite)
        binding.invitedClickArea.setOnClickListener(invite)
        val paper = View.OnClickListener { ScripConversationActivity.start(this) }
        binding.ivStudyPaper.setOnClickListener(paper)
        binding.goNoteImage.setOnClickListener(paper)
        binding.ivStudyStore.setOnClickListener {
            EventTracker.reportZxsZzDress()
            DressStoreActivity.start(this)
        }
        binding.ivStudyRoate.setOnClickListener {
            EventTracker.reportZxsZzHsCk()
            // 0 landscape, 1 portrait, as OtherStudyFocusActivity turns its screen.
            requestedOrientation = if (requestedOrientation == 0) 1 else 0
        }
        binding.ivStudyScreen.setOnClickListener { keepScreenOn() }
    }

    /** Rests for the minutes picked ("5 分钟"), or ends the rest. */
    private fun relaxOrContinue() {
        // Resting resumes study; any other status opens the rest-length picker.
        val helper = StudyFocusHelper2.instance
        if (helper.userData?.status == StudyFocusHelper2.STATUS_RESTING) {
            helper.resumeStudy(this)
        } else {
            // Only the text before the first space is parsed, as minutes. For example, "5 分钟"
            // gives 5 × 60 = 300 seconds.
            RelaxTimePickDialog(this) { picked ->
                helper.relaxStudy(this, picked.substringBefore(" ").toInt() * 60)
            }.show()
        }
    }

    /** Keeping the screen on is a VIP's (the VIP mark beside it); others are shown the VIP page. */
    private fun keepScreenOn() {
        // With no user, or a user who is not a VIP, the VIP page opens and the setting is left
        // unchanged.
        if (UserManager.user?.isVip != true) {
            VipPageLauncher().launch(this, VipPageLauncher.TYPE_SELF_STUDY, "屏幕常亮")
            return
        }
        // The flag flips, is applied to the window, and marks the icon as selected.
        screenOn = !screenOn
        AppUtil.setKeepScreenOn(this, screenOn)
        binding.ivStudyScreen.isSelected = screenOn
    }

    override fun initData() {
        // The listener is registered before startPlanning, so callbacks from loading the session
        // reach this screen.
        StudyFocusHelper2.instance.setStudyFocusListener(this)
        LiveDataBus.get().with("unread_number").observe(this, Observer {
            val count = it as Int
            // A count of 0 hides the badge, and counts above 99 show "99+"; for example, 150 shows
            // "99+".
            binding.tvPaperNumber.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.tvPaperNumber.text = if (count > 99) "99+" else count.toString()
        })
        // A fresh count is requested right after the observer is attached.
        ConversationHelper.getInstance().notifyUnreadCount()
        // No running session: nothing to show.
        StudyFocusHelper2.instance.startPlanning(this) { finish() }
    }

    override fun onRestart() {
        super.onRestart()
        // Back on the screen: the session (and a friend studying along) may have changed; as startPlanning, only a
        // session (isSelfStudy) is taken, a not-studying answer leaves none.
        launchWithLifecycle(ErrorResetHandler(CoroutineExceptionHandler, this)) {
            val resp = withContext(Dispatchers.IO) { updateStudyWithFriendRequest() }
            if (resp.isSuccessful) {
                StudyFocusHelper2.instance.updateUserData(resp.data?.takeIf { it.isSelfStudy }, true)
            }
        }
    }

    private fun requestStop() {
        // No session reported yet, so the tap does nothing and no loading view is shown. The
        // helper gets the session id and the time studied so far.
        val data = userData ?: return
        showLoading()
        val helper = StudyFocusHelper2.instance
        helper.tryFinishWithSelfStudy(this, data.id, helper.getStudiedTime(), TryFinishDialogHandler(this))
    }

    private fun stopReversalStudy() {
        showLoading()
        launchWithLifecycle(FinishIfAliveErrorHandler(CoroutineExceptionHandler, this)) {
            // The end time is now, in the dash-second format, sent with the study time kept
            // locally.
            val body = mapOf(
                "endTime" to DateUtils.dashSecondFormat().format(Date()),
                "clientSelfStudyTime" to AppPrefs.userRealStudyTime
            )
            val resp = withContext(Dispatchers.IO) { stopReversalStudyCall(body) }
            dismissLoading()
            if (resp.isSuccessful) {
                // On success the locally kept study time goes back to 0. The building event is
                // posted, the result event is posted when the response carries data, and then the
                // session ends. On failure the screen stays and shows the message.
                AppPrefs.userRealStudyTime = 0L
                UpdateBuildingEvent().postEvent()
                resp.data?.let { ShowChallengeResultEvent(it).post() }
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
            // On success the local study time is zeroed, the building list is refreshed and the
            // session ends. On failure the screen stays with the message.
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
        // Built on first open only, so the hint URL given to it is the one held at that moment.
        // The close callback uploads the picked id only when one was picked.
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
        // A null session falls back to hint 0 and an empty goal. The friend row is visible only
        // when the session carries otherData.
        this.userData = userData
        hintSound = userData?.hintSound ?: 0
        hintSoundUrl = userData?.hintSoundUrl
        binding.tvStudyGoal.text = userData?.content ?: ""
        val friend = userData?.otherData
        binding.friendGroup.visibility = if (friend != null) View.VISIBLE else View.GONE
        binding.tvFriendStudyGoal.text = friend?.content ?: ""
        // The status may have changed along with the session, so the buttons are redrawn.
        showState()
    }

    override fun onReleaseTime(releaseTime: Long, formatStr: String) {
        super.onReleaseTime(releaseTime, formatStr)
        // Several tick callbacks write the same timer text, and whichever fires last is shown.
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
        showState()
    }

    override fun onPauseRelease(pauseReleaseTime: Long, formatStr: String) {
        super.onPauseRelease(pauseReleaseTime, formatStr)
        binding.tvTimer.text = formatStr
    }

    override fun onRestStart() {
        super.onRestStart()
        showState()
    }

    override fun onRestEnd() {
        super.onRestEnd()
        showState()
    }

    /** A pause or rest has ended (the helper's resume). */
    override fun onFocusEnd() {
        super.onFocusEnd()
        showState()
    }

    override fun onRestRelease(restReleaseTime: Long, formatStr: String) {
        super.onRestRelease(restReleaseTime, formatStr)
        binding.tvTimer.text = formatStr
    }

    override fun onSelfStudyResume() {
        showState()
    }

    override fun onOtherStudyTime(otherStudyTimeStr: String) {
        binding.friendTimeTv.text = otherStudyTimeStr
    }

    /** The session's time is up: it ends without a reason. */
    override fun onStopped() {
        // Time is up, so the stop request goes out with an empty reason.
        stopWithReason(this, "")
    }

    override fun onDestroy() {
        // The sensor listener is unregistered and pending countdown ticks are dropped, so no tick
        // acts after the screen is gone. The helper's listener is cleared before super.onDestroy.
        sensorManager.unregisterListener(flipListener)
        warningHandler.removeCallbacksAndMessages(null)
        StudyFocusHelper2.instance.setStudyFocusListener(null)
        super.onDestroy()
    }
}
