package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.push.AppUtil
import app.push.StatusBarUtil
import com.solnevik.schedule.base.BaseActivity
import com.solnevik.schedule.databinding.ActivityWebBinding

/**
 * 内置浏览器页
 *
 * 功能：
 * - 显示网页内容
 * - 支持标题显示
 */
class WebActivity : BaseActivity() {
    private val mBinding by lazy { ActivityWebBinding.inflate(layoutInflater) }
    /**
     * The raw extra is passed through getUrlKey on first access, and that result is what gets
     * loaded.
     */
    private val url by lazy { AppUtil.instance.getUrlKey(intent.getStringExtra(EXTRA_URL)) }
    private val title by lazy { intent.getStringExtra(EXTRA_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        StatusBarUtil.instance.setStatusBarTransparent(this)
        // A missing or empty title leaves the toolbar's existing title in place.
        if (!title.isNullOrEmpty()) {
            mBinding.webToolbar.setToolbarTitle(title)
        }
        mBinding.webToolbar.setBackClick(this)
        // If the resolved URL is empty, the page closes at once and loads nothing.
        if (url.isEmpty()) {
            finish()
        } else {
            mBinding.webView.loadUrl(url)
            initListener()
        }
    }

    private fun initListener() {

    }


    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"

        /**
         * 启动WebActivity
         * @param context 上下文
         * @param url 网页URL
         * @param title 页面标题（可选）
         */
        fun launch(context: Context, url: String, title: String? = null) {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            context.startActivity(intent)
        }
    }
}
