/*
 * Counts down a coin pool that gains one coin every creditCollectTimes seconds, up to
 * collectPoolLimit. checkPoolFull derives the elapsed time from a FenroVioResp and, if the pool is
 * not full, calls startTimer. startTimer reads the resp field rather than that argument, so resp
 * must be assigned first. Each tick recomputes coins and remaining time, posts "coinFull" on
 * LiveDataBus and reports to callback. While speedingUp, a simulated clock advances one second per
 * 100 ms tick. One shared instance holds this state, and the timer methods synchronize on it so
 * replaced tasks can tell they are stale.
 */
package app.fenrovio

import app.format.formatHmsPadded
import app.push.LogUtil
import com.solnevik.schedule.beans.resp.fenroVio.FenroVioResp
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class FenroVioTimer {
    companion object {
        @get:JvmName("instanceValue")
        private val instance: FenroVioTimer by lazy { FenroVioTimer() }

        fun getInstance() = instance
        /**
         * Free-heap threshold, in megabytes, below which loadAnimations skips decoding.
         */
        const val MIN_FREE_MB = 10
    }

    /**
     * Ticks compare their own Timer against this reference, so replacing it silences older tasks.
     */
    private var timer: Timer? = null

    var resp: FenroVioResp? = null

    var fullAnim: SVGADrawable? = null

    var workingAnim: SVGADrawable? = null

    /** 回调 timeTxt: 收满还需时长 coins: 已收集金币数 */
    var callback: ((timeTxt: String, coins: Long) -> Unit)? = null

    var speedingUp = false

    /** 收满时间 */
    private var collectStart = Date()

    /** 消耗时间 */
    private var consumeStart = Date()

    /**
     * Simulated clock for speed-up mode, advanced by speedAdjustedNow.
     */
    private var speedUpBase = Date()
    private val speedUpEnd = Date()

    private val speedAdjustedNow: Date
        get() {
            // Each read while speedingUp adds one second, so it must be read once per tick: at 100
            // ms ticks, one real second moves it 10 seconds.
            return if (speedingUp) {
                speedUpBase.time += 1000
                speedUpBase
            } else {
                Date()
            }
        }

    @Synchronized
    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    /**
     * 检查金币池是否已满；未满则启动计时器
     *
     * @param resp FenroVioResp
     */
    @Synchronized
    fun checkPoolFull(resp: FenroVioResp): Boolean {
        cancelTimer()
        // lastCollectTime is in seconds; when missing, now is used, giving zero elapsed time.
        val lastCollectDate = Date().apply { time = (resp.lastCollectTime ?: System.currentTimeMillis() / 1000).toInt() * 1000L }

        val elapsedSeconds: Long
        val period: Long
        if ((resp.speedUpEndTime ?: 0) > 0) {
            // Each speed-up counts ten seconds instead of one: 100 real seconds with
            // currentSpeedUpTimes 5 gives 100 - 5 + 50 = 145.
            elapsedSeconds = (Date().time - lastCollectDate.time) / 1000 - (resp.currentSpeedUpTimes ?: 0) + (resp.currentSpeedUpTimes ?: 0) * 10
            period = 100
            speedingUp = true
        } else {
            elapsedSeconds = (Date().time - lastCollectDate.time) / 1000
            period = 1000
            speedingUp = false
        }

        // 是否已满
        if (Date().time - lastCollectDate.time >= (resp.creditCollectTimes ?: 0) * (resp.collectPoolLimit
                ?: 0) * 1000L) {
            // Fullness here uses real time only: with creditCollectTimes 30 and collectPoolLimit
            // 40, the pool is full after 1200 seconds and no timer starts.
            return true
        }

        // Example: 145 seconds at 30 seconds per coin gives 4 coins, clamped between 0 and
        // collectPoolLimit.
        val coins: Long = (elapsedSeconds / (resp.creditCollectTimes ?: 1)).toInt()
            .coerceAtMost(resp.collectPoolLimit ?: 0).toLong().coerceAtLeast(0)
        // 还需等待时长（秒）

        val lastTotalTime = (resp.collectPoolLimit ?: 0) * (resp.creditCollectTimes ?: 0) - elapsedSeconds

        // With the numbers above, 1200 - 145 = 1055 seconds remain, so a timer starts.
        if (lastTotalTime > 0) {
            // 启动计时器
            startTimer(period, lastTotalTime, elapsedSeconds)
        }

        return coins >= (resp.collectPoolLimit ?: 0)
    }

    fun loadAnimations() {
        // 检查空闲内存
        val runtime = Runtime.getRuntime()
        // Free memory is the maximum heap minus the used part (allocated minus free), in whole
        // megabytes.
        val freeMemory = (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / (1024 * 1024)
        if (freeMemory < MIN_FREE_MB) {
            return
        }

        // Both decodes finish asynchronously; fullAnim and workingAnim stay null until their
        // callback fires, and remain null on error.
        val parser = SVGAParser.Companion
        parser.shareParser().decodeFromAssets("cat_coin_full.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val dynamicEntity = SVGADynamicEntity()
                fullAnim = SVGADrawable(videoItem, dynamicEntity)
            }

            override fun onError() {}
        })

        parser.shareParser().decodeFromAssets("cat_coin_working.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val dynamicEntity = SVGADynamicEntity()
                workingAnim = SVGADrawable(videoItem, dynamicEntity)
            }

            override fun onError() {}
        })
    }

    @Synchronized
    fun reset() {
        // The timer reference is kept, but its next tick sees resp as null and cancels itself.
        timer?.cancel()
        callback = null
        resp = null

        fullAnim?.clear()
        workingAnim?.clear()
    }

    /**
     * 启动计时器
     */
    @Synchronized
    fun startTimer(period: Long, lastTotalTime: Long, consumeTime: Long) {
        val resp = this.resp ?: return
        if ((resp.speedUpEndTime ?: 0) > 0) {
            speedUpEnd.time = resp.speedUpEndTime!! * 1000L
        }
        // Speed mode is chosen by period alone: 100 selects the simulated clock, and any other
        // value uses real time.
        speedingUp = period == 100L
        consumeStart = Date()
        // The first tick runs at once and reads now plus one second, so in speed mode elapsed
        // starts at consumeTime + 1.
        speedUpBase = Date()
        // Backdating consumeStart by consumeTime seconds lets the first tick continue from the
        // same elapsedSeconds. collectStart is when the remaining time runs out at normal speed.
        consumeStart.time -= consumeTime * 1000L
        collectStart = Date()
        collectStart.time += lastTotalTime * 1000L
        // 重置计时器
        timer?.cancel()
        // A fresh Timer is needed because a cancelled java.util.Timer cannot schedule again.
        val newTimer = Timer()
        timer = newTimer
        newTimer.schedule(object : TimerTask() {
            override fun run() {
                synchronized(this@FenroVioTimer) {
                // A task from a replaced timer exits here without reporting.
                if (timer !== newTimer) return
                if (this@FenroVioTimer.resp == null) {
                    timer?.cancel()
                    return
                }
                val elapsedSeconds: Long = (speedAdjustedNow.time - consumeStart.time) / 1000
                LogUtil.logAlertWithTag("${elapsedSeconds}","金币猫")
                val coins = (elapsedSeconds / (this@FenroVioTimer.resp?.creditCollectTimes ?: 1))
                    .toInt()
                    .coerceAtMost(this@FenroVioTimer.resp?.collectPoolLimit ?: 40).toLong()
                    .coerceAtLeast(0)
                if (coins >= (this@FenroVioTimer.resp?.collectPoolLimit ?: 0)) {

                    // Posted on every tick, not only when the state changes.
                    LiveDataBus.get().with("coinFull").postValue(true)
                }else{

                    LiveDataBus.get().with("coinFull").postValue(false)
                }

                val lastTotalTime = (this@FenroVioTimer.resp?.collectPoolLimit ?: 0) * (this@FenroVioTimer.resp?.creditCollectTimes ?: 0) - elapsedSeconds


                callback?.invoke(lastTotalTime.formatHmsPadded(), coins)

                if (!speedingUp) {
                    // At normal speed, the countdown ends once real time passes collectStart,
                    // after a final 00:00:00 report.
                    if (Date().after(collectStart)) {
                        callback?.invoke("00:00:00", coins)
                        timer?.cancel()
                    }
                } else {
                    // Speed-up expiry is checked against real time, not the simulated clock.
                    if (Date().after(speedUpEnd)) {
                        // 加速过期，以正常速度重新开始计时
                        timer?.cancel()
                        // The new timer starts from the current elapsedSeconds, so coins counted
                        // while speeding up are kept.
                        startTimer(1000, (this@FenroVioTimer.resp?.collectPoolLimit ?: 0) * (this@FenroVioTimer.resp?.creditCollectTimes ?: 0) - elapsedSeconds, elapsedSeconds)
                    } else {
                        // While speed-up lasts, the countdown ends as soon as coins reach the
                        // limit, and the full limit is reported.
                        if (coins >= (this@FenroVioTimer.resp?.collectPoolLimit ?: 40)) {
                            timer?.cancel()
                            callback?.invoke("00:00:00", (this@FenroVioTimer.resp?.collectPoolLimit ?: 40).toLong())
                        }
                    }
                }
                }
            }
        }, 0, period)
    }

}
