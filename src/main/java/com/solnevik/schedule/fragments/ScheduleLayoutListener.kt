/*
 * One-shot layout listener that shows the schedule guide once the fragment's views are laid out.
 * It opens schedule settings if the guide reports true, and it refreshes the adapter in both
 * cases.
 */
package com.solnevik.schedule.fragments

import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.push.GuideHelper2
import app.push.UserManager
import com.solnevik.schedule.activities.ScheduleSettingActivity
import me.jessyan.autosize.utils.AutoSizeUtils

internal class ScheduleLayoutListener(
    private val fragment: ScheduleFragment, private val group: ViewGroup
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing itself first keeps later layout passes from showing the guide again.
        group.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // When there is no user or no sex value, 1 is passed.
        val sex = UserManager.getUser()?.sex ?: 1
        GuideHelper2.showGuide(
            fragment,
            sex,
            fragment.mBinding,
            AutoSizeUtils.dp2px(fragment.requireActivity(), 5.0f)
        ) {
            if (it) {
                ScheduleSettingActivity.start(fragment.requireActivity())
            }
            fragment.scheduleAdapter.notifyDataSetChanged()
        }
    }
}
