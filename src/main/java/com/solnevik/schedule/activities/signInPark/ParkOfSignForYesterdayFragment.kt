/*
 * Yesterday's park check-in page uses page type 0, its own empty layout and the make-up item
 * binder. It passes clicks through only for entries in state 3 and disables the press action.
 */
package com.solnevik.schedule.activities.signInPark

import android.os.Bundle
import android.view.View
import app.push.EventLogger
import app.schedule.adapter.MakeUpSignItemBinder
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.itembinders.ParkOfSignItemBinder

class ParkOfSignForYesterdayFragment : CommonParkOfSignFragment() {
    override fun onSignInClick(item: ParkOfSignResp, v: View) {
        // Entries in any other state ignore the click; state 3 falls through to the base handler.
        if (item.state == 3)
            super.onSignInClick(item, v)
    }

    override fun onViewCreated(fragmentView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(fragmentView, savedInstanceState)
        EventLogger.instance.logUiLaunch("打卡公园-昨天")
    }

    override val emptyLayoutId: Int get() {
        return R.layout.layout_sign_yesterday_empty
    }

    override val dayType: Int get() {
        return 0
    }

    override val binderClass: Class<out ParkOfSignItemBinder> get() {
        return MakeUpSignItemBinder::class.java
    }

    companion object {
        /**
         * Returns the base type, so callers hold it as a CommonParkOfSignFragment.
         */
        fun newInstance(): CommonParkOfSignFragment = ParkOfSignForYesterdayFragment()
    }

    // 昨天的条目不执行打卡
    override fun playPressAnimation(item: ParkOfSignResp, v: View) {

    }
}
