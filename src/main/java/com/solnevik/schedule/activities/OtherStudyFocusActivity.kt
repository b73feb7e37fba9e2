/*
 * Shows another user's live study session: their avatar, goal text and elapsed study time, plus a
 * second slot for a study partner when one is present. launch passes the UserData as a
 * serializable extra. initData reads it, starts a timer that ticks once per second and binds the
 * views, while initView registers an accelerometer listener. onSensorChanged turns gravity
 * readings into a requested screen orientation, and the rotate button overrides it through
 * lastOrientation until the device physically matches. On a configuration change the layout is
 * inflated again and rebound, and onDestroy stops both the sensor and the timer.
 */
package com.solnevik.schedule.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.databinding.ActivityOtherStudyFocusBinding
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlin.math.PI
import kotlin.math.atan2
import me.simple.nm.NiceActivity
import t.ext.ViewUtils
import app.format.DimenUtils
import app.format.formatHmsPadded
import app.format.ImageLoader
import app.push.AppUtil
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.prefs.AppPrefs

class OtherStudyFocusActivity: NiceActivity<ActivityOtherStudyFocusBinding>(), SensorEventListener {

    /**
     * Background timer created by startTimer and cancelled in onDestroy, so its task stops posting
     * to the views.
     */
    private var studyTimer: Timer? = null

    /**
     * Set by the first reportSource call, so the source event is sent once per activity instance
     * even though bindFriendStatus runs again after every configuration change.
     */
    private var reported = false

    private var sensorManager : SensorManager? = null

    private var sensor : Sensor? = null

    /**
     * Null when the launch extra is missing or is not a UserData; then no timer, binding, click
     * navigation or sensor rotation happens.
     */
    private var userData : UserData?= null

    /**
     * The orientation the rotate button switched away from, or NO_ORIENTATION when the sensor is
     * free to choose; while it is set, onSensorChanged only checks whether to release it.
     */
    private var lastOrientation = NO_ORIENTATION

    companion object{

        private const val NO_ORIENTATION = -1
        /**
         * LANDSCAPE and PORTRAIT equal ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE and
         * SCREEN_ORIENTATION_PORTRAIT (0 and 1), so they can be assigned to requestedOrientation
         * directly.
         */
        private const val LANDSCAPE = 0
        private const val PORTRAIT = 1
        const val OBSERVE_LIMIT = 4

        @JvmStatic
        fun launch(context: Context, otherUserData: UserData) {
            val intent = Intent(context, OtherStudyFocusActivity::class.java)
            // The key must match the one read in initData.
            intent.putExtra("otherUser", otherUserData)
            context.startActivity(intent)
        }

    }

    /**
     * Binds the user first. Then, depending on whether a partner exists (otherData.userId above
     * 0), it reports the session source and arranges the partner slot. studyDeskLeftImage is
     * nullable in the binding, so whether it is present tells which layout variant is inflated and
     * whether the constraints need rewriting.
     */
    @SuppressLint("SetTextI18n")
    private fun bindFriendStatus(bean: UserData) {
        bindUserView(bean)
        if (bean.otherData?.userId != null && bean.otherData!!.userId!! > 0) {
            reportSource("他人双人")
            ImageLoader.load(binding.friendStatusImage, bean.otherData!!.preview)
            // Goals longer than four characters are cut to four characters plus an ellipsis, so
            // "abcdefg" becomes "abcd...". A null goal yields -1 and takes the else branch.
            if (bean.otherData!!.content?.length ?: -1 > 4) {
                binding.friendGoalText.text =
                    bean.otherData!!.content?.substring(0, 4) + "..."
            } else {
                binding.friendGoalText.text = bean.otherData?.content.toString()
            }
            if (binding.studyDeskLeftImage != null) {
                bindFriendLayout()
            } else {
                ViewUtils.hideView(binding.friendGroup)
            }
        } else {
            reportSource("他人单人")
            if (binding.studyDeskLeftImage != null) {
                bindSoloLayout()
            } else {
                ViewUtils.showView(binding.friendGroup)
            }
        }
    }

    /**
     * Solo arrangement: the user image is 243 dp wide and takes its height from the 880:925 ratio
     * (about 255 dp). It is centred on the desk horizontally and sits directly on top of it.
     */
    private fun bindSoloLayout() {
        ViewUtils.showView(binding.friendGroup)

        val layoutParams = ConstraintLayout.LayoutParams(
            DimenUtils.dpToPx(243),
            0
        )
        layoutParams.dimensionRatio = "880:925"
        layoutParams.startToStart = R.id.iv_study_desk
        layoutParams.endToEnd = R.id.iv_study_desk
        layoutParams.bottomToTop = R.id.iv_study_desk
        binding.userStatusImage.layoutParams = layoutParams
    }

    /**
     * Starts the avatar load even for a null bean, so GuideAvatarTarget can fill the image and
     * show the guide when the bitmap arrives. The goal text and partner slot are bound only for a
     * non-null bean.
     */
    private fun bindUserView(bean: UserData?) {
        Glide.with(this)
            .asBitmap()
            .load(bean?.preview)
            .into(GuideAvatarTarget(binding, binding.userStatusImage, this, bean))
        if (bean == null) return
        if (bean?.content?.length ?: -1 > 4) {
            binding.studyGoalText.text = bean?.content?.substring(0, 4) + "..."
        } else {
            binding.studyGoalText.text = bean?.content.toString()
        }
        if (bean?.otherData?.userId != null  && bean.otherData!!.userId!! > 0) {
            ImageLoader.load(binding.friendStatusImage, bean.otherData!!.preview)
            if (bean.otherData!!.content?.length ?: -1 > 4) {
                binding.friendGoalText.text =
                    bean.otherData!!.content?.substring(0, 4) + "..."
            } else {
                binding.friendGoalText.text = bean.otherData?.content.toString()
            }
            if (binding.studyDeskLeftImage != null) {
                bindFriendLayout()
            } else {
                ViewUtils.hideView(binding.friendGroup)
            }
        } else {
            if (binding.studyDeskLeftImage != null) {
                bindSoloLayout()
            } else {
                ViewUtils.showView(binding.friendGroup)
            }
        }
    }

    private fun reportSource(source: String) {
        if (!reported) {
            EventTracker.instance.reportOtherIm(source)
            reported = true
        }

    }

    /**
     * Partner arrangement: both images get width 0 and take their height from the 880:925 ratio.
     * The user image stretches from the desk start plus 47 dp to the partner image. The partner
     * image runs from the user image's end to the desk end and is top-aligned with it.
     */
    private fun bindFriendLayout() {
        ViewUtils.hideView(binding.friendGroup)

        val layoutParams = ConstraintLayout.LayoutParams(
            0,
            0
        )
        layoutParams.dimensionRatio = "880:925"
        layoutParams.startToStart = R.id.iv_study_desk
        layoutParams.endToStart = R.id.iv_friend_status
        layoutParams.marginStart = DimenUtils.dpToPx(47)
        layoutParams.topMargin = DimenUtils.dpToPx(30)
        layoutParams.bottomToTop = R.id.iv_study_desk
        binding.userStatusImage.layoutParams = layoutParams

        val layoutParams2 = ConstraintLayout.LayoutParams(
            DimenUtils.dpToPx(0),
            0
        )
        layoutParams2.dimensionRatio = "880:925"
        layoutParams2.topToTop = R.id.iv_user_status
        layoutParams2.startToEnd = R.id.iv_user_status
        layoutParams2.endToEnd = R.id.iv_study_desk
        binding.friendStatusImage.layoutParams = layoutParams2

    }

    /**
     * Every second, starting immediately, computes the seconds elapsed since each start time; a
     * start of 10:00:00 read at 10:01:05 gives 65. A missing or unparsable time falls back to now
     * and so shows 0. Future times are clamped to 0, and the partner time stays 0 without
     * otherData.
     */
    private fun startTimer(t: UserData) {
        studyTimer = Timer()
        studyTimer?.schedule(object : TimerTask() {
            override fun run() {
                var userTime = 0L
                var selfTime = 0L
                val curTime = System.currentTimeMillis()
                if (t.otherData != null) {
                    val date = try {
                        DateUtils.dashSecondFormat().parse(t.otherData?.fwqSelfStudyStartTime ?: "")
                            ?: Date()
                    } catch (e: Exception) {
                        Date()
                    }
                    userTime = (curTime - date.time) / 1000
                    if (userTime < 0) {
                        userTime = 0L
                    }
                }
                val date = try {
                    DateUtils.dashSecondFormat().parse(t.fwqSelfStudyStartTime ?: "")
                        ?: Date()
                } catch (e: Exception) {
                    Date()
                }
                selfTime = (curTime - date.time) / 1000
                if (selfTime < 0) {
                    selfTime = 0L
                }

                // The TimerTask runs on the timer's own thread, so view updates are posted to the
                // main looper. binding is read when the post runs, so a layout inflated again
                // still receives the updates.
                Handler(Looper.getMainLooper()).post {
                    binding.friendTimeText.text = userTime.formatHmsPadded()
                    binding.timerText.text = selfTime.formatHmsPadded()

                }

            }

        }, 0, 1000)
    }

    override fun initData() {
        // Reads the extra written by launch; a missing value or one of another type leaves
        // userData null.
        userData = intent?.getSerializableExtra("otherUser") as? UserData

        userData?.let {
            startTimer(it)
            bindFriendStatus(it)
        }
    }

    override fun initListener() {
        ViewUtils.setClickDebounced(binding.userStatusImage) {
          if (userData != null) {
              EventLogger.instance.logUiLaunch("个人主页", "专注自习页")
              val userId = userData?.userId
              // The user id falls back to -1 when it is absent.
              UserInfoActivity.startForOther(this, userId ?: -1)
          }
        }

        ViewUtils.setClickDebounced(binding.friendStatusImage) {
            // The partner page opens only when a partner exists and the suffix that
            // AppUtil.getSuffix returns for otherUserEasemobId parses as an integer; otherwise the
            // tap does nothing.
            if (userData?.otherData?.userId != null && userData!!.otherData!!.userId!! > 0 ) {
                val id = userData?.otherUserEasemobId
                if (!id.isNullOrEmpty()) {
                    val easemobId = AppUtil.getSuffix(id)
                    val userId = easemobId.toIntOrNull() ?: -1
                    if (userId != -1) {
                        EventLogger.instance.logUiLaunch("个人主页", "专注自习页")
                        UserInfoActivity.startForOther(
                            this,
                            userId
                        )
                    }
                }
            }
        }

        // Toggles between landscape and portrait and remembers the orientation left behind, which
        // blocks sensor rotation until the device is turned to match. Any requested value other
        // than LANDSCAPE, including the reverse orientations, switches to landscape.
        ViewUtils.setClickDebounced(binding.studyRotateImage){
            if (requestedOrientation == LANDSCAPE) {
                requestedOrientation = PORTRAIT
                lastOrientation = LANDSCAPE
            } else {
                requestedOrientation = LANDSCAPE
                lastOrientation = PORTRAIT
            }
        }
        ViewUtils.setClickDebounced(binding.backImage) {
            finish()
        }

    }

    override fun initView() {
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        // The listener is unregistered in onDestroy.
        sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)

    }


    /**
     * Inflating again picks up the layout for the new configuration, so listeners and user data
     * must be bound again. bindFriendStatus also restarts the avatar load and may show the guide
     * again, but reportSource sends no second event.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding = ActivityOtherStudyFocusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListener()
        userData?.let {
            bindFriendStatus(it)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        sensorManager?.unregisterListener(this)
        // Stops sensor callbacks and the timer, so neither keeps touching the views after
        // destruction.
        studyTimer?.cancel()
    }

    override fun onSensorChanged(event: SensorEvent) {
        var systemRotate = 0
        try {
            // If the auto-rotate setting cannot be read, systemRotate stays 0 and sensor rotation
            // is skipped, the same as when auto-rotate is off.
            systemRotate = Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION)
        } catch (e: Exception) {
            // ignore
        }

        if (systemRotate == 0) {
            return
        }

        val userShow = AppPrefs.instance.isOtherStudyGuide()
        if (userShow) {
            return
        }

        if (userData == null){
            return
        }

        var orientationValue = -1
        // An angle is computed only when the device is not lying flat: the squared horizontal
        // gravity times 4 must reach the squared z component. Otherwise orientationValue stays -1
        // and the screen falls back to portrait.
        if ((-event.values[0] * -event.values[0] + -event.values[1] * -event.values[1]) * 4 >=
            -event.values[2] * -event.values[2]
        ) {
            val angle: Float = atan2(event.values[1].toDouble(), -event.values[0].toDouble())
                .toFloat() * (180.0f / PI).toFloat()
            // Upright, x is 0 and y is 9.8, so atan2 gives 90 and the value is 0. With x at 9.8
            // and y at 0, atan2 gives 180, so the value is -90, which normalises to 270
            // (landscape). With x at -9.8, atan2 gives 0, so the value is 90 (reverse landscape).
            orientationValue = 90 - Math.round(angle)

            // 归一化到 0~359
            while (orientationValue >= 360) {
                orientationValue -= 360
            }
            while (orientationValue < 0) {
                orientationValue += 360
            }
        }

        var requestedOrientation = PORTRAIT
        var targetIsLandscape = false

        // Values outside these bands, including -1 and the single degrees 135 and 225, keep the
        // portrait default.
        if (orientationValue in 46..134) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE // 反向横屏
            targetIsLandscape = true
        } else if (orientationValue in 136..224) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT // 反向竖屏
            targetIsLandscape = false
        } else if (orientationValue in 226..314) {
            requestedOrientation = LANDSCAPE // 横屏
            targetIsLandscape = true
        }

        val prevOrientation = lastOrientation

        // With no manual lock, the sensor result is applied, but only when it differs from the
        // current request.
        if (prevOrientation == NO_ORIENTATION) {
            if (this.requestedOrientation != requestedOrientation) {
                this.requestedOrientation = requestedOrientation
            }
            return
        }

        // 已经设置成对应方向，释放锁
        if (targetIsLandscape == (prevOrientation == PORTRAIT)) {
            lastOrientation = NO_ORIENTATION
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }
}
