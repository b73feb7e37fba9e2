/*
 * Four tab buttons stand over a pager, and a tab's index in tabs is the page it selects. A tab tap
 * moves the pager, and each page change checks the matching tab and writes the position into the
 * activity's PartnerInteractionViewModel. Unread badges start from the counts PartnerTodoHelper
 * already holds, then update from loadUnRed and from each RefreshPartnerUnRedEvent posted later.
 */
package com.solnevik.schedule.fragments.partner

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.push.PartnerTodoHelper
import com.solnevik.schedule.activities.partner.PartnerInteractionViewModel
import com.solnevik.schedule.adapter.partner.StudyPartnerInteractionVpAdapter
import com.solnevik.schedule.beans.event.partner.RefreshPartnerUnRedEvent
import com.solnevik.schedule.beans.resp.partner.StudyPartnerUnRedResp
import com.solnevik.schedule.databinding.FragmentPartnerInteractionBinding
import me.simple.nm.ELazyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import t.ext.hideView
import t.ext.showView

/**
 * The partner interactions screen: new partners, who viewed me, encouragements received and gifts,
 * one tab each over a pager, each tab with its unread count.
 */
class PartnerInteractionFragment : ELazyFragment<FragmentPartnerInteractionBinding>() {

    /**
     * Lazy because binding is usable only once the view exists; list order is page order, so index
     * 0 selects page 0 and so on.
     */
    private val tabs by lazy { listOf(binding.praiseRb, binding.seeMeRb, binding.encourageRb, binding.myGiftRb) }

    override fun init() {
    }

    override fun lazyLoad() {
    }

    override fun initView() {
        binding.viewPager.adapter = StudyPartnerInteractionVpAdapter(requireActivity())
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { binding.viewPager.currentItem = index } }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Exactly one tab ends up checked, the one at the selected position.
                tabs.forEachIndexed { index, tab -> tab.isChecked = index == position }
                // The pages read the activity's count on resume: only the page shown reloads.
                ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[PartnerInteractionViewModel::class.java].count.value = position
            }
        })
    }

    override fun initData() {
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Counts already held show at once, before loadUnRed answers.
        PartnerTodoHelper.unRedResp?.let { showUnRead(it) }
        PartnerTodoHelper.loadUnRed(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnReadChanged(event: RefreshPartnerUnRedEvent) {
        showUnRead(event.params)
    }

    private fun showUnRead(resp: StudyPartnerUnRedResp) {
        showCount(binding.partnerUnRedTv, resp.msgNewBuddy)
        showCount(binding.encourageUnRedTv, resp.msgEncourageBuddy)
        showCount(binding.myGiftUnRedTv, resp.giftNotOpen)
        showCount(binding.seeMeUnRedTv, resp.nsgViewBuddy)
    }

    /** A count above zero shows on its tab; none hides the badge. */
    private fun showCount(view: TextView, count: Int?) {
        // A null count counts as zero, and zero hides the badge; a count of 3 shows "3".
        if ((count ?: 0) > 0) {
            view.text = count.toString()
            view.showView()
        } else {
            view.hideView()
        }
    }

    companion object {
        fun newInstance() = PartnerInteractionFragment()
    }
}
