/*
 * Shows the current user's own feed by reusing the shared feed activity, with isMyFeeds returning
 * true. It titles the page and marks the list as the user's.
 */
package com.solnevik.schedule.activities.partner

import android.content.Context
import android.content.Intent
import app.push.EventLogger

class PartnerSelfFeedsActivity : CommonPartnerFeedsActivity() {

    override fun initView() {
        super.initView()
        with(binding) {
            tvTitle.text = "我的动态"
            listView.isMine = true
            EventLogger.logUiLaunch("结伴-伙伴动态-我的动态")
        }
    }

    override fun isMyFeeds() = true

    companion object{
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, PartnerSelfFeedsActivity::class.java))
        }
    }
}
