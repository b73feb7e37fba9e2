/*
 * Hosts a two-page ViewPager2 of sign-in lists, with two tab labels above it, and starts the list
 * fetch when the view is built. Tab clicks only move the pager. The page-change callback then sets
 * which label is selected and reports the state to EventTracker, so a swipe and a click end in the
 * same state. The view model comes from ViewModelProvider on this activity, and the activity is
 * the lifecycle owner for the fetch.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.push.EventTracker
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityMySigninListBinding
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced

class MySignInListActivity : NiceActivity<ActivityMySigninListBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MySignInListActivity::class.java))
        }

    }

    /**
     * NONE skips locking, which holds up only while the view model is first read on the main
     * thread.
     */
    private val viewModel: MySignInListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(MySignInListViewModel::class.java)
    }


    // Page 0 holds the ongoing sign-ins, every other page the finished ones
    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    showDoingState()
                } else {
                    showCompletedState()
                }
            }
        }
    }

    /**
     * Selects the finished label and clears the ongoing one, so exactly one label is highlighted;
     * in this code it is reached only from onPageSelected.
     */
    private fun showCompletedState() {
        EventTracker.instance.reportZxsDkStateIm("已结束")
        binding.signDoingTv.isSelected = false
        binding.signCompleteTv.isSelected = true

    }

    private fun showDoingState() {
        EventTracker.instance.reportZxsDkStateIm("进行中")
        binding.signDoingTv.isSelected = true
        binding.signCompleteTv.isSelected = false
    }


    override fun initListener() {
        // Clicks change the page only; the label state and the tracking call follow from
        // pageChangeCallback.
        binding.signCompleteTv.setClickDebounced {
            binding.viewPager.setCurrentItem(1, true)
        }

        binding.signDoingTv.setClickDebounced {
            binding.viewPager.setCurrentItem(0, true)
        }
    }


    override fun initData() {

    }

    override fun initView() {

        // The fetch starts before the pager adapter exists; its result arrives later through
        // signInListLiveData, not as a return value.
        viewModel.fetchSignInList(this)

        binding.toolbar.apply {
            setToolbarTitle("打卡列表")
            title.setBackgroundResource(R.drawable.none)
            setToolBarTitleBg()
            setStatesBarHeight()
            setBackClick { finish() }
        }

        binding.viewPager.apply {
            adapter = SignInListVpAdapter(this@MySignInListActivity)
            isUserInputEnabled = true
            registerOnPageChangeCallback(pageChangeCallback)
            setCurrentItem(0, false)
        }
    }


}
