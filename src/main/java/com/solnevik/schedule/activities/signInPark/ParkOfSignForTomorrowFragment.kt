/*
 * Tomorrow's park check-in page uses the plain ParkOfSignItemBinder and page type 2, and no item
 * on it can be checked in yet.
 */
package com.solnevik.schedule.activities.signInPark

import android.os.Bundle
import android.view.View
import app.push.EventLogger
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.itembinders.ParkOfSignItemBinder

class ParkOfSignForTomorrowFragment : CommonParkOfSignFragment() {

    override val emptyLayoutId: Int get() {
        return R.layout.layout_sign_tody_empty
    }

    override val dayType: Int get() {
        return 2
    }

    /**
     * Both the click and the press handlers only show a toast and skip the base class, so neither
     * plays the animation nor starts a sign-in.
     */
    override fun onSignInClick(item: ParkOfSignResp, v: View) {
        ToastHelper.instance.showLongToast("明天才能开始打卡哦~")
    }

    override fun playPressAnimation(item: ParkOfSignResp, v: View) {
        ToastHelper.instance.showLongToast("明天才能开始打卡哦~")
    }

    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        // Logs the page launch after the base view setup.
        super.onViewCreated(fragmentView, savedInstanceState)
        EventLogger.instance.logUiLaunch("打卡公园-明天")
    }

    override val binderClass: Class<out ParkOfSignItemBinder> get() {
        return ParkOfSignItemBinder::class.java
    }


    companion object {
        fun newInstance() = ParkOfSignForTomorrowFragment()
    }
}
