/*
 * Keeps shared sleep state in one lazily created singleton: the sleep configuration, the end-sleep
 * response and a countdown callback, all set and cleared directly by callers. The configuration
 * decides the find-me icon, its visibility and which activity stack the booking and sleeping flows
 * launch. startCountdown ticks a one-second Timer into the callback and, on expiry, releases the
 * ReminderSoundPlayer that sendPath also uses.
 */
package app.push

import android.content.Context
import android.content.Intent
import app.format.formatMinSec
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.sleep.MySleepingActivity
import com.solnevik.schedule.activities.sleep.NormalBedRoomDetailActivity
import com.solnevik.schedule.activities.sleep.PublicBedRoomsActivity
import com.solnevik.schedule.activities.sleep.VipBedRoomDetailActivity
import com.solnevik.schedule.beans.resp.sleep.EndSleepResp
import com.solnevik.schedule.beans.resp.sleep.SleepConfigResp
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class SleepManager private constructor() {

    companion object {
        /**
         * The JVM getter is renamed because instance's default getter would clash with
         * getInstance() below.
         */
        @get:JvmName("sharedInstance")
        val instance by lazy { SleepManager() }
        fun getInstance(): SleepManager = instance

        const val DEFAULT_FLOOR = 0
    }

    /**
     * 睡眠私有配置项目
     */
    var sleepConfig: SleepConfigResp? = null

    /**
     *  结束睡眠请求的数据
     */
    var endSleepResp: EndSleepResp? = null

    /**
     * 倒计时callback，端过去
     */
    var countdownCallback: ((String) -> Unit)? = null


    /**
     * Created on first use by sendPath or stopService.
     */
    private val service by lazy {
        ReminderSoundPlayer()
    }

    fun sendPath(path: String) {
        service.playUrl(path)
    }

    fun getFindMeIconRes(): Int {
        val config = getInstance().sleepConfig ?: return R.drawable.icon_find_me
        // An explicit showFindMed wins; when it is null, booking decides, so null plus booking
        // gives icon_find_me. A missing config also gives icon_find_me.
        return if (config.showFindMed == null) {
            if (config.isBooking()) {
                R.drawable.icon_find_me
            } else {
                R.drawable.icon_one_key_sleep
            }
        } else if (config.showFindMed == true) {
            R.drawable.icon_find_me
        } else {
            R.drawable.icon_one_key_sleep
        }
    }

    /**
     * Same rule as the icon, but a missing config gives false.
     */
    fun isFindMeVisible(): Boolean {
        getInstance().sleepConfig?.let {
            return if (it.showFindMed == null) {
                it.isBooking()
            } else {
                it.showFindMed == true
            }
        } ?: return false
    }

    /**
     * 跳转进入预定流程
     */
    fun startBookingFlow(ctx: Context, sleepConfig: SleepConfigResp) {
        if (!sleepConfig.isBooking()) {
            return
        }
        // startActivities stacks these so MySleepingActivity is on top, with the detail and room
        // list behind it for back navigation.
        val ms = arrayOf(
            createPublicRoomIntent(ctx, sleepConfig),
            getInstance().createDetailIntent(ctx, sleepConfig),
            Intent(ctx, MySleepingActivity::class.java),
        )
        ctx.startActivities(ms)
    }

    /**
     * 跳转进入睡觉流程
     */
    fun startSleepingFlow(ctx: Context, sleepConfig: SleepConfigResp) {
        // Sleeping opens the booking stack; a placeholder stops at the detail screen marked
        // isOneKeySleeping; any other state does nothing.
        if (sleepConfig.isSleeping()) {
            val ms = arrayOf(
                createPublicRoomIntent(ctx, sleepConfig),
                getInstance().createDetailIntent(ctx, sleepConfig),
                Intent(ctx, MySleepingActivity::class.java),
            )
            ctx.startActivities(ms)
        } else if (sleepConfig.isPlaceHolder()) {
            val detailIntent = getInstance().createDetailIntent(ctx, sleepConfig).also {
                it.putExtra("bedId", sleepConfig.bedId)
                it.putExtra("isOneKeySleeping", true)
                it.putExtra("sleepType", sleepConfig.sleepCheckInType)
            }

            val ms = arrayOf(
                createPublicRoomIntent(ctx, sleepConfig),
                detailIntent,
            )
            ctx.startActivities(ms)
        }
    }

    private fun createPublicRoomIntent(ctx: Context, sleepConfig: SleepConfigResp): Intent {
        val totalFloor = sleepConfig.floorNum ?: 1
        val toRoomsIntent = Intent(ctx, PublicBedRoomsActivity::class.java)
        toRoomsIntent.putExtra("totalFloor", totalFloor)
        return toRoomsIntent
    }

    fun createDetailIntent(ctx: Context, sleepConfig: SleepConfigResp): Intent {
        // Only isVip == true picks the VIP screen; null falls to the normal one, which gets the
        // same extras.
        return if (sleepConfig.isVip == true) {
            Intent(
                ctx,
                VipBedRoomDetailActivity::class.java
            ).also {
                it.putExtra("name", sleepConfig.roomName)
                it.putExtra("roomId", sleepConfig.roomId)
                it.putExtra("floorId", sleepConfig.floorId)

            }
        } else {
            Intent(
                ctx,
                NormalBedRoomDetailActivity::class.java
            ).also {
                it.putExtra("name", sleepConfig.roomName)
                it.putExtra("roomId", sleepConfig.roomId)
                it.putExtra("floorId", sleepConfig.floorId)
            }
        }

    }

    fun hasNoCountdownCallback() = countdownCallback == null

    fun clearSleepConfig() {
        this.sleepConfig = null
    }

    fun clearEndSleepResp() {
        this.endSleepResp = null
    }

    fun clearCountdownCallback() {
        this.countdownCallback = null
    }

    private var timer: Timer? = null//倒计时定时器

    fun startCountdown(timeStamp: Long) {
        val date = Date()
        // timeStamp is in seconds; a time already past returns early and leaves any running timer
        // alone.
        date.time = timeStamp * 1000
        if (date.before(Date())) {
            return
        }
        // Cancelling first keeps a single countdown when this is called again.
        timer?.cancel()
        timer = Timer()

        timer?.schedule(object : TimerTask() {
            // Runs at once, then every 1000 ms on the Timer's own thread, so the callback is
            // invoked off the main thread.
            override fun run() {
                val now = Date()
                if (date.after(now)) {
                    // Remaining milliseconds are truncated to seconds, for example 125900 gives
                    // 125.
                    countdownCallback?.invoke((date.time - now.time).div(1000).formatMinSec())
                } else {
                    // On expiry the player is released, the timer cancels itself and the callback
                    // receives an empty string.
                    stopService()
                    timer?.cancel()
                    countdownCallback?.invoke("")

                }
            }

        }, 0, 1000)
    }

    /**
     * Stops ticking without notifying the callback or releasing the player.
     */
    fun cancelTimer() {
        timer?.cancel()
    }

    fun stopService() {
        service.releaseMediaPlayer()
    }

}
