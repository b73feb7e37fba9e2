/*
 * Shows the partners' feed by reusing the shared feed activity, with isMyFeeds returning false. It
 * titles the page and turns the publish button into an outlined, rounded button that opens the
 * user's own feed.
 */
package com.solnevik.schedule.activities.partner

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.DimenUtils
import app.push.EventLogger
import t.ext.showView
import t.ext.setClickDebounced

class PartnerFeedsActivity : CommonPartnerFeedsActivity() {

    override fun initView() {
        super.initView()
        EventLogger.logUiLaunch("结伴-伙伴动态")
        binding.tvTitle.text = "伙伴动态"
        // Builds the rounded 10dp outline with a 1dp stroke; it replaces the button's background.
        val shape = GradientDrawable()
        shape.cornerRadius = DimenUtils.dp2px(10).toFloat()
        shape.setStroke(DimenUtils.dp2px(1), Color.parseColor("#6275CE"))
        binding.btnPublish.background = shape
        // 我的动态: opens the user's own moments.
        binding.btnPublish.showView()
        binding.btnPublish.setClickDebounced {
            PartnerSelfFeedsActivity.launch(this)
        }
    }

    override fun isMyFeeds() = false

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, PartnerFeedsActivity::class.java))
        }
    }
}
