/*
 * A dress store that opens straight on the sleep tab and uses rvSleepType as its type list. Each
 * time a view model publishes a type list, the matching pager gets a fresh adapter built from that
 * list.
 */
package com.solnevik.schedule.activities.sleep

import android.content.Context
import android.content.Intent
import android.view.View
import com.solnevik.schedule.activities.DressStoreActivity
import com.solnevik.schedule.adapter.DressStoreVPAdapter
import com.solnevik.schedule.adapter.SleepingDressStoreVPAdapter

class SleepDressStoreActivity : DressStoreActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SleepDressStoreActivity::class.java))
        }
    }

    override fun getTypeListView(): View = binding.rvSleepType

    override fun initView() {
        super.initView()
        switchToSleepTab()
    }

    /**
     * Layout is redone before the adapter is replaced. offscreenPageLimit equals the list size so
     * every type page stays attached, and swiping is off so only code changes the page.
     */
    override fun observeSleepPages() {
        sleepViewModel.typeListLiveData.observe(this) {
            layoutViewPagers()
            binding.sleepStoreViewPager.apply {
                adapter = SleepingDressStoreVPAdapter(this@SleepDressStoreActivity, it, 0)
                offscreenPageLimit = it.size
                isUserInputEnabled = false
            }
        }
    }

    /**
     * Same setup as the sleep pages, except that layoutViewPagers is not called.
     */
    override fun observeStudyPages() {
        studyViewModel.typeListLiveData.observe(this) {
            binding.storeViewPager.apply {
                adapter = DressStoreVPAdapter(this@SleepDressStoreActivity, it, 0)
                offscreenPageLimit = it.size
                isUserInputEnabled = false
            }
        }
    }
}
