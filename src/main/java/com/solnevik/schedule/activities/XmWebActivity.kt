/*
 * Shows an XmWebView for the URL passed in the "url" extra and copies each page title it reports
 * into the toolbar. The toolbar back button and system back both go to onBackPressed, which lets
 * the web view consume back before the activity finishes. Pause, resume and destroy are forwarded
 * to the view.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.solnevik.schedule.databinding.ActivityXmWebBinding
import com.solnevik.schedule.web.XmWebView
import app.push.StatusBarUtil
import me.simple.nm.NiceActivity

class XmWebActivity : NiceActivity<ActivityXmWebBinding>() {

    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, XmWebActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        val url = intent.getStringExtra("url")
        // A missing or empty extra loads nothing, which leaves the page blank.
        if (!url.isNullOrEmpty()) {
            binding.xwvView.loadUrl(url)
        }
    }

    override fun initListener() {
        binding.xwvView.setOnReceiveTitleListener(object : XmWebView.OnReceiveTitleListener {
            override fun onTitleReceived(view: WebView?, title: String?) {
                binding.toolbar.setToolbarTitle(title)
            }

        })
    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        binding.toolbar.setBackClick {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // When handleBack returns true, the web view has handled back and the activity stays open.
        if (binding.xwvView.handleBack()) return
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // preloadAd is called on the view before destroy releases it.
        binding.xwvView.preloadAd()
        binding.xwvView.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding.xwvView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.xwvView.resume()
    }
}
