/*
 * Shows another user's sleep room and keeps its top panel in step with each SleepingInfoResp that
 * the base activity delivers. start puts the user id and VIP flag into the intent: getSleepId
 * reads the id back, and onSleepInfoUpdated reads the flag when it reports the view event. Based
 * on status, sleepStartTime and planEndTime, the panel shows one of four states: a countdown to
 * falling asleep, a not-sleeping message, a got-up message, or a countdown to wake-up. Countdowns
 * run on a java.util.Timer held in the shared timer field. Each tick hands its view updates to the
 * main looper, and onDestroy cancels the timer.
 */
package com.solnevik.schedule.activities.sleep

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.beans.resp.sleep.SleepingInfoResp
import t.ext.clickDebounced
import t.ext.gone
import t.ext.invisible
import t.ext.visible
import app.push.EventLogger
import app.push.EventTracker
import app.format.formatHmsPadded

class OtherSleepingActivity : CommonSleepingActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, uid: String, isVipRoom: Boolean) {
            val intent = Intent(context, OtherSleepingActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("isVipRoom", isVipRoom)
            context.startActivity(intent)
        }
    }

    /**
     * Response times are in seconds and are multiplied by 1000 for Date. A null planEndTime falls
     * back to the current time cut to whole seconds. For example, planEndTime 100 becomes 100000
     * ms, and the plan counts as ended once the clock passes it.
     */
    private fun isPlanEnded(info: SleepingInfoResp): Boolean {
        val date = java.util.Date()
        date.time = (info.planEndTime ?: (System.currentTimeMillis() / 1000)) * 1000
        //如果计划结束时间在当前时间之前，说明睡眠计划已经结束
        return java.util.Date().after(date)
    }

    /**
     * A missing intent or extra gives an empty string, never null.
     */
    override fun getSleepId(): String = intent?.getStringExtra("uid").orEmpty()

    override fun isBookingMode(): Boolean = false

    override fun initListener() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown task from posting updates into the views of a destroyed
        // activity.
        timer?.cancel()
    }

    @SuppressLint("SetTextI18n")
    override fun onSleepInfoUpdated(info: SleepingInfoResp) {
        super.onSleepInfoUpdated(info)
        // shouldRefresh is cleared right after reporting, so the event is sent only once while the
        // flag stays false, however many updates arrive.
        if (shouldRefresh) {
            EventTracker.reportSleepMineIm(
                mutableMapOf(
                    "type" to "他人",
                    //status 为 -2 时表示预定中
                    "mode" to (if (info.status == -2) "预定中"
                    else "睡眠中"),
                    "state" to (if (intent?.getBooleanExtra("isVipRoom", false) == true) "VIP寝室"
                    else "公共寝室")
                )
            )
            shouldRefresh = false
        }

        // The click handler is attached again on every update. It reads sleepingInfo at click time
        // and passes -1 when sleepingInfo or its userId is null.
        binding.topViewContainer.findViewById<View>(R.id.clickArea)?.clickDebounced {
            EventLogger.instance.logUiLaunch("个人主页", "寝室")
            val userId = sleepingInfo?.userId ?: -1
            UserInfoActivity.startForOther(this, userId)
        }

        // Status -2 is the booking state. Items with cid 29 are left out of the dressing, and the
        // timer counts down to sleepStartTime.
        if (info.status == -2) {
            val items = info.items.filter { it.cid != 29 }
            bindDressItems(items)
            binding.topViewContainer.findViewById<Group>(R.id.notSleepGroup)
                ?.visible()
            binding.topViewContainer.findViewById<TextView>(R.id.titleTv)
                ?.text = "距离Ta入睡还有"
            binding.topViewContainer.findViewById<TextView>(R.id.notSleepTv)
                ?.invisible()

            binding.topViewContainer.findViewById<TextView>(R.id.getUpTimeTv)
                ?.invisible()
            val date = java.util.Date()
            // sleepStartTime is in seconds. A null value falls back to now cut to whole seconds,
            // so the first tick already finds the deadline passed and shows 00:00:00.
            date.time = (info.sleepStartTime ?: (System.currentTimeMillis() / 1000)) * 1000
            timer = java.util.Timer()
            // There is no initial delay and the period is 1000 ms, so the text updates at once and
            // then every second. TimerTask runs off the main thread, which is why every view
            // change goes through a main-looper Handler.
            timer?.schedule(object : java.util.TimerTask() {
                @SuppressLint("SetTextI18n")
                override fun run() {
                    val now = java.util.Date()
                    if (now.before(date)) {
                        // For example, 3725500 ms remaining divides to 3725 whole seconds before
                        // formatting.
                        val remainingMillis = date.time - now.getTime()
                        Handler(
                            Looper.getMainLooper()
                        ).post(Runnable {
                            binding.topViewContainer.findViewById<TextView>(R.id.timerTv)?.text =
                                remainingMillis.div(
                                    1000
                                ).formatHmsPadded()
                        })
                    } else {
                        // Cancelling inside run stops later runs, but this run still posts the
                        // final zero text.
                        this@OtherSleepingActivity.timer?.cancel()
                        Handler(
                            Looper.getMainLooper()
                        ).post(Runnable {
                            binding.topViewContainer.findViewById<TextView>(R.id.timerTv)?.text =
                                "00:00:00"
                        })
                    }
                }
            }, 0, 1000)
        } else if (info.sleepStartTime == null || info.sleepStartTime == 0L) {
            val items = info.items.filter { it.cid != 29 }
            bindDressItems(items)
            binding.topViewContainer.findViewById<Group>(R.id.notSleepGroup)
                ?.gone()
            binding.topViewContainer.findViewById<TextView>(R.id.notSleepTv)
                ?.visible()
        } else {
            // The plan is already over, so the got-up text is shown, with cid 29 items still
            // filtered out.
            if (isPlanEnded(info)) {
                val items = info.items.filter { it.cid != 29 }
                bindDressItems(items)
                binding.topViewContainer.findViewById<Group>(R.id.notSleepGroup)
                    ?.gone()
                binding.topViewContainer.findViewById<TextView>(R.id.notSleepTv)
                    ?.apply {
                        visible()
                        text = "已起床"
                    }
            } else if (info.planEndTime != null && info.planEndTime != 0L) {
                // Only in this state, asleep with a plan end still ahead, are all items bound,
                // including cid 29.
                bindDressItems(info.items)
                binding.topViewContainer.findViewById<Group>(R.id.notSleepGroup)
                    ?.visible()
                binding.topViewContainer.findViewById<TextView>(R.id.notSleepTv)
                    ?.invisible()
                val date = java.util.Date()
                date.time = (info.planEndTime ?: (System.currentTimeMillis() / 1000)) * 1000
                // The view is looked up once before the timer starts, so every tick writes to the
                // same view.
                val timerView = binding.topViewContainer.findViewById<TextView>(R.id.timerTv)
                timer = java.util.Timer()
                timer?.schedule(object : java.util.TimerTask() {
                    override fun run() {
                        val now = java.util.Date()
                        if (now.before(date)) {
                            val remainingMillis = date.time - now.getTime()
                            Handler(
                                Looper.getMainLooper()
                            ).post(Runnable {
                                timerView?.text =
                                    remainingMillis
                                        .div(
                                            1000
                                        ).formatHmsPadded()
                            })
                        } else {
                            // When wake-up time is reached, the sleeping figure is removed, the
                            // countdown views are hidden and the panel switches to the got-up
                            // text.
                            this@OtherSleepingActivity.timer?.cancel()
                            Handler(
                                Looper.getMainLooper()
                            ).post(Runnable {
                                binding.sleepView.removePerson()
                                binding.topViewContainer.findViewById<View>(R.id.titleTv)
                                    ?.gone()
                                timerView.gone()
                                binding.topViewContainer.findViewById<View>(R.id.sleepTimeTv)
                                    ?.gone()
                                binding.topViewContainer.findViewById<View>(R.id.getUpTimeTv)
                                    ?.gone()
                                binding.topViewContainer.findViewById<View>(R.id.notSleepTv)
                                    ?.visible()
                                binding.topViewContainer.findViewById<TextView>(R.id.notSleepTv)
                                    ?.text = "已起床"
                            })
                        }
                    }
                }, 0, 1000)
            }
        }
    }
}
