package com.solnevik.schedule.activities.signInPark

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.common.ApiManager
import app.push.UserManager
import com.blankj.utilcode.util.Utils
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.SignInReq
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The check-in statistics, from the days the user checked in. */
@RunWith(RobolectricTestRunner::class)
class SignInStatisticTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            System.setProperty("schedule.baseUrl", backend.ScheduleServer.start())
        }
    }

    private val api get() = ApiManager.getApiService()

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** The day chart's rows as its binder shows them: the item's name and the time it was checked in. */
    private fun dayRows(day: LocalDate): List<String> {
        val millis = day.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val screen = Robolectric.buildActivity(SignStatisticDetailActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), SignStatisticDetailActivity::class.java)
                .putExtra("type", 0).putExtra("timeStamp", millis)).setup().get()
        var chart: RecyclerView? = null
        settle { chart = screen.findViewById(R.id.signInDayChart); (chart?.adapter?.itemCount ?: 0) > 0 }
        @Suppress("UNCHECKED_CAST")
        val adapter = chart!!.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return (0 until adapter.itemCount).map {
            val row = adapter.createViewHolder(FrameLayout(screen), adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }
            row.itemView.findViewById<TextView>(R.id.nameTv).text.toString() + " " +
                row.itemView.findViewById<TextView>(R.id.completeTimeTv).text
        }
    }

    /** An item checked in yesterday and today is on both days' statistics (the week and month views are a VIP's). */
    @Test
    fun anItemCheckedInOnTwoDaysShowsOnEachDay() {
        UserManager.instance.saveUser(runBlocking { api.createOrUpdateUser(LoginBody(loginType = 10)) }.data!!)
        // The chart loads through utilcode's top activity. utilcode is set up once a process, with its one app;
        // a test run before this one in the JVM left it on that test's app, whose screens are gone (no top activity).
        Utils.init(RuntimeEnvironment.getApplication())
        val today = LocalDate.now()
        val item = runBlocking {
            api.addSignIn(AddNewSignInReq(null, 0, 7, null, null, null, 0, null, "", false, false, "Morning run", today.minusDays(1).toString()))
        }.data!!.id
        val times = listOf(today.minusDays(1), today).map {
            runBlocking { api.signIn(SignInReq(item, it.toString())) }.data!!.clockTimeFormat
        }
        assertEquals(listOf("Morning run ${times[0]}"), dayRows(today.minusDays(1)))
        assertEquals(listOf("Morning run ${times[1]}"), dayRows(today))
    }
}
