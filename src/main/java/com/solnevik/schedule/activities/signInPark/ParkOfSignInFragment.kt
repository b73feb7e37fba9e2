/*
 * Shows a three-page day pager that is kept in step with a tab strip, and wires click areas to the
 * sign-in list, a ranking web page and a statistics screen. State is shared through an
 * activity-scoped ParkOfSignInViewModel, whose LiveData open the share dialog and refresh it while
 * it is visible. The fragment registers on EventBus when its view is set up and unregisters in
 * onDestroy. Incoming events with option types 1 to 3 reload the sign-in list.
 */
package com.solnevik.schedule.activities.signInPark

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.OnTabSelectListener
import com.solnevik.schedule.activities.StatisticsChartActivity
import com.solnevik.schedule.beans.event.ParkOfSignRespEvent
import com.solnevik.schedule.databinding.ActivityParkOfSignBinding
import com.solnevik.schedule.activities.WebActivity
import app.schedule.signin.ui.ShareSignInDialog
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.LogUtil
import app.format.replaceParams
import t.ext.clickDebounced
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ParkOfSignInFragment : ELazyFragment<ActivityParkOfSignBinding>() {
    /**
     * Built lazily, so requireActivity runs only after attachment; one dialog instance is reused,
     * which lets signInEnabled refresh the dialog that is currently open.
     */
    private val helper: ShareSignInDialog by lazy {
        ShareSignInDialog(requireActivity())
    }

    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions 0 and 1 map to their own labels, and every other position reports the
                // third label.
                EventTracker.reportDayTabSelected(when (position) {
                    0 -> "昨天"
                    1 -> "今天"
                    else -> "明天"
                })
                // Swipes move the tab strip to the same index, so tabs and pages stay aligned.
                binding.tabLayout.currentTab = position
            }
        }
    }
    /**
     * Fetched from the activity's ViewModelProvider, so every caller scoped to the same activity
     * gets the same instance.
     */
    val viewModel: ParkOfSignInViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[ParkOfSignInViewModel::class.java]
    }

    companion object {
        private const val TAG = "ParkOfSignInActivity"
        /**
         * The source string is read back in initView under the same key and reported, and a
         * missing value becomes an empty string.
         */
        fun newInstance(from: String): ParkOfSignInFragment {
            val args = Bundle()
            args.putString("from", from)
            val fragment = ParkOfSignInFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun init() {
    }

    private fun initListener() {
        viewModel.toastMessage.observe(this, Observer {
            EventTracker.reportParkMessage(it, viewModel.shareText)
        })
        binding.listImageClickArea.clickDebounced {
            EventTracker.reportMySignInListClick()
            MySignInListActivity.start(requireActivity())
        }
        binding.signInLevelClickArea.clickDebounced {
            EventTracker.reportSignInLevelClick()
            val url = AppPrefs.instance.getSysConfig()?.clockRankUrl?.replaceParams()
            val params = WebActivity.Builder()
            params.setUrl(url)
            params.setShowTitle(true)
            WebActivity.start(requireActivity(), params)
        }
        binding.signInAnalysisImageClickArea.clickDebounced {
            EventTracker.reportStatisticsClick("打卡公园")
            EventLogger.instance.logUiLaunch("统计", "打卡公园")
            StatisticsChartActivity.start(requireActivity(), 0, "打卡公园")
        }
    }

    override fun initData() {
        viewModel.shareData.observe(this, Observer {
            EventLogger.instance.logUiLaunch("打卡公园-分享页", "打卡公园")
            helper.showConfig(it)
        })
        // The emitted value is ignored, and any change re-reads the VIP flag only while the dialog
        // is showing.
        viewModel.signInEnabled.observe(this, Observer {
            if (helper.isShowing) {
                helper.refreshVipFlag()
            }
        })
        viewModel.loadAdInfo(this)
        initListener()
    }

    override fun initView() {
        // Paired with the unregister call in onDestroy; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)
        val from = arguments?.getString("from") ?: ""
        EventTracker.reportParkOfSignInShow(from)
        binding.tabLayout.setTabData(arrayOf("昨", "今", "明"))
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // The page callback then sets currentTab to this position again.
                binding.viewPagerChild.setCurrentItem(position, true)
            }

            override fun onTabReselect(position: Int) {
                LogUtil.instance.logAlertWithTag("onTabReselect=$position", TAG)
            }

        })
        // apply returns the pager, so setCurrentItem(1, false) runs after the adapter and callback
        // are attached, opening on the middle page without animation.
        binding.viewPagerChild.apply {
            isUserInputEnabled = true
            adapter = VpAdapter(requireActivity())
            registerOnPageChangeCallback(pageChangeCallback)
        }.setCurrentItem(1, false)
    }

    override fun lazyLoad() {

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the VIP state each time the fragment comes back to the foreground.
        viewModel.updateVipState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateParkOfSig(event: ParkOfSignRespEvent) {
        val optionType = event.event.optionType
        // Only option types 1, 2 and 3 reload the list, and all other values are ignored.
        if (optionType == 3 || optionType == 2 || optionType == 1) {
            viewModel.loadSignInList()
        }
    }

}
