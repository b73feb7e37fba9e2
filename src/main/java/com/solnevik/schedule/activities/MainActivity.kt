package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import android.view.ViewGroup
import app.config.GetConfigHelper
import app.config.PageHelper
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ChatFriendHelper
import app.push.EmergencyHelper
import app.push.UserManager
import com.solnevik.schedule.beans.event.MineRedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.push.PayHelper
import com.solnevik.schedule.beans.common.OutH5OpenApp
import com.solnevik.schedule.beans.event.CheckScheduleEvent
import com.solnevik.schedule.databinding.ActivityMainBinding
import com.solnevik.schedule.fragments.HomeV292Fragment
import com.solnevik.schedule.fragments.MineFragment
import com.solnevik.schedule.fragments.SceneFragment
import com.solnevik.schedule.fragments.ScheduleFragment
import com.solnevik.schedule.fragments.partner.StudyPartnerFragment
import com.solnevik.schedule.widgets.CopyOptionTextView
import com.solnevik.schedule.widgets.ad.OriginAdHelper
import me.simple.nm.NiceActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import schedule.intent.handlers.HandlerRegistry

/**
 * 主页: the tab fragments in a ViewPager2 under the CustomTabView. The launch intent picks the tab
 * (viewPagerPos) and goes through HandlerRegistry's chain.
 */
class MainActivity : NiceActivity<ActivityMainBinding>() {

    /** Pays started from the main screen's pops; SceneFragment reads the order placed through it. */
    val payManager: PayHelper by lazy { PayHelper(this) }
    @get:JvmName("versionCheckerValue")
    private val versionChecker by lazy { GetConfigHelper(this) }

    /** Reloads the signed-in user for the tabs (the scene tab asks for it when it opens). */
    val pageHelper by lazy { PageHelper(this) }

    companion object {
        /** The tabs in order: study street, board, timetable (2, the schedule shortcut), partner, mine. */
        @JvmStatic
        val fragments: List<Class<out Fragment>> = listOf(
            SceneFragment::class.java,
            HomeV292Fragment::class.java,
            ScheduleFragment::class.java,
            StudyPartnerFragment::class.java,
            MineFragment::class.java
        )
        private val tabTitles = listOf("自习", "看板", "课表", "结伴", "我的")

        private var alive = false

        @JvmStatic
        fun getFragmentClasses() = fragments

        @JvmStatic
        fun tabFragmentClasses() = fragments

        /** Whether a main screen exists (created and not yet destroyed). */
        @JvmStatic
        fun isAlive() = alive

        @JvmStatic
        fun isActive() = isAlive()

        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context,
            viewPagerPos: Int? = 0,
            outOpenAppKey: String? = null,
            roomId: String? = null,
            outOpenAppParams: OutH5OpenApp? = null,
            outOpenAppParamsStr: String? = null,
            path: String? = null
        ) {
            val intent = Intent(context, MainActivity::class.java)
                .putExtra("viewPagerPos", viewPagerPos ?: 0)
                .putExtra("outOpenAppKey", outOpenAppKey)
                .putExtra("roomId", roomId)
                .putExtra("outOpenAppParams", outOpenAppParams)
                .putExtra("outOpenAppParamsStr", outOpenAppParamsStr)
                .putExtra("path", path)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        @JvmOverloads
        fun launch(context: Context, tab: Int = 0) = start(context, tab)
    }

    fun getVersionChecker(): GetConfigHelper? = versionChecker

    override fun initView() {
        alive = true
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int): Fragment =
                fragments[position].getDeclaredConstructor().newInstance()
        }
        binding.tabView.setTabs(tabTitles)
    }

    override fun initListener() {
        binding.tabView.onTabSelected = { binding.viewPager.setCurrentItem(it, false) }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tabView.select(position)
                if (fragments[position] == MineFragment::class.java) loadMineRed()
            }
        })
    }

    override fun initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // The app's log-in and start both end here: the chat account logs in with the server's token
        // (again when another user's chat account is logged in).
        if (!UserManager.instance.isLoggedOut) {
            ChatFriendHelper.loginEaseToken(this)
        }
        // The emergency notice (its button claims the compensation) and the app's own ads are asked for when the main screen starts.
        EmergencyHelper.requestEmergency(this, true)
        OriginAdHelper.instance.updateData()
        handleLaunchIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLaunchIntent(intent)
    }

    private fun handleLaunchIntent(intent: Intent?) {
        val pos = intent?.getIntExtra("viewPagerPos", 0) ?: 0
        binding.viewPager.setCurrentItem(if (pos in fragments.indices) pos else 0, false)
        binding.tabView.select(binding.viewPager.currentItem)
        HandlerRegistry.dispatch(binding.tabView, binding.viewPager, binding.viewPager.currentItem, intent, this)
    }

    /** The Mine tab's red dots (tasks, statistics, mall, notes), asked for each time the tab is shown. */
    private fun loadMineRed() {
        launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().red() }
            if (resp.isSuccessful) MineRedEvent(resp.data).postEvent()
        }
    }

    /** A scroll of the timetable closes the copy/paste bubble shown over the screen. */
    fun removeCopyOptionView() {
        val content = findViewById<ViewGroup>(android.R.id.content)
        val last = content.getChildAt(content.childCount - 1)
        if (last is CopyOptionTextView) content.removeView(last)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckScheduleEvent(event: CheckScheduleEvent) {
        if (event.index in fragments.indices) {
            binding.viewPager.setCurrentItem(event.index, false)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        alive = false
        super.onDestroy()
    }
}
