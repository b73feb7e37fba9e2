/*
 * Checks CountDownHelper's listener callbacks for a two-second count: one start, then a tick each
 * second down to zero, then finish, collected in order while the main looper is idled. It also
 * checks the time formatting.
 */
package com.solnevik.schedule.helpers

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountDownHelperTest {

    @Test
    fun countsDownEachSecondOnTheMainThreadAndFinishes() {
        val seen = mutableListOf<String>()
        val helper = CountDownHelper(2000)
        helper.setOnCountDownListener(object : CountDownHelper.OnCountDownListener {
            override fun countDown(time: String) { seen += "tick $time" }
            override fun countDownFinish() { seen += "finish" }
            override fun countStart(startTime: String) { seen += "start $startTime" }
        })
        helper.startCompute()
        val end = System.currentTimeMillis() + 4000
        // The callbacks arrive on the main looper, so it is idled until finish or a 4 s limit,
        // twice the count.
        while (System.currentTimeMillis() < end && "finish" !in seen) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("start 00:00:02", "tick 00:00:01", "tick 00:00:00", "finish"), seen)
        // 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s.
        assertEquals("01:02:05", helper.timeMillsToString(3_725_000))
    }
}
