/*
 * Shows a list of partners under a custom-styled toolbar. The toolbar's back action finishes the
 * screen, and its right-side link logs a click and opens a web page whose URL comes from a stored
 * preference plus the current user id. In initData, a loading view covers the content area. The
 * list view then gets a PartnerFilterController whose callback refreshes the list, and the loading
 * view gives way to content only when getPartnerList's callback runs.
 */
package com.solnevik.schedule.activities.partner

import android.content.Context
import android.content.Intent
import android.graphics.Color
import t.ext.setClickDebounced
import me.simple.nsv.NiceStateView
import app.partner.adapter.PartnerFilterController
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.UserManager
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityPartnerSquareBinding
import com.solnevik.schedule.activities.WebActivity
import me.simple.nm.NiceActivity

class PartnerSquareActivity : NiceActivity<ActivityPartnerSquareBinding>() {
    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, PartnerSquareActivity::class.java))
        }
    }



    /**
     * Built on first access, so binding.loadingContent is read only when initData first shows
     * loading; it swaps that container between the registered loading and error layouts and the
     * real content.
     */
    private val loadingHelper: NiceStateView by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail).registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    override fun initView() {
        binding.apply {   //伴学工具栏特殊样式
            var title = toolBar.title
            var rightOption = toolBar.getRightOption()
            toolBar.setBackClick {
                finish()
            }
            rightOption.setClickDebounced {
                EventLogger.instance.logUiClick("广告位banner", "结伴广场")

                // The user id is joined to the preference URL before the placeholder is replaced,
                // so a placeholder in either part gets the entry name.
                WebActivity.start(this@PartnerSquareActivity, WebActivity.Builder().apply {
                    // the "[from]" placeholder in the url is filled with the entry name
                    setUrl((AppPrefs.instance.faqAboutBuddyUrl + UserManager.instance.user?.id).replace("[from]", "结伴广场"))
                    setShowTitle(true)
                })
            }
            // SpanUtils builds the link text with colour, underline and a trailing icon, and
            // create() applies it to rightOption itself.
            SpanUtils.with(rightOption).append("关于结伴").setForegroundColor(
                Color.parseColor("#8E5920")
            ).setUnderline().appendImage(R.drawable.icon_partner_question, 2).create()
            toolBar.setStatesBarHeight()
            title.setTextColor(Color.parseColor("#8E5920"))
            toolBar.setToolbarTitleNoBig("寻找伙伴")
        }
    }

    override fun initListener() {

    }

    override fun initData() {
        loadingHelper.showLoading()
        // The controller receives the whole binding and a callback; each time it calls back, the
        // list reloads through refreshList.
        binding.listView.changeHelper = PartnerFilterController(binding) { binding.listView.refreshList() }
        // Loading stays on screen until this fetch's callback runs, since content is shown only
        // from inside it.
        binding.listView.getPartnerList() {
            loadingHelper.showContent()
        }
    }

}
