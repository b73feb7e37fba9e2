/*
 * Hosts a web page in WebComponent under a toolbar whose title, share, close and right-hand link
 * are all chosen by Intent extras. Callers fill a Builder, and the companion's start turns its
 * fields into those extras. onCreate reads the extras back, sets up WebBaseUIHelper and the JS
 * bridge, and loads the address that AppUtil.getUrlKey derives from the url extra, finishing at
 * once when that address is empty. Back first walks the page's own history. The helper follows the
 * activity's resume, pause and destroy.
 */
package com.solnevik.schedule.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import app.push.AppUtil
import app.push.StatusBarUtil
import app.push.WebPreviewBridge
import com.solnevik.schedule.base.BaseActivity
import com.solnevik.schedule.databinding.ActivityWebBinding
import com.solnevik.schedule.web.NativeAbilityOfWebProvider
import com.solnevik.schedule.web.WebBaseUIHelper
import com.solnevik.schedule.web.WebCallBack
import com.solnevik.webview.WebComponent

/**
 * 内置浏览器页
 *
 * 功能：
 * - 显示网页内容
 * - 支持标题显示
 * - 页面的命令由 WebBaseUIHelper 处理（页面通过 "protocol" 桥发送），卡包预览图经 "WebPreviewBridge" 桥取得
 */
class WebActivity : BaseActivity(), WebCallBack {
    private val mBinding by lazy { ActivityWebBinding.inflate(layoutInflater) }
    /**
     * A cast of the webWrapper view, so the layout must put a WebComponent there or the first
     * access throws ClassCastException.
     */
    private val component by lazy { mBinding.webWrapper as WebComponent }
    private val uiHelper by lazy { WebBaseUIHelper(this, mBinding.webToolbar, component) }
    private val url by lazy { AppUtil.getUrlKey(intent.getStringExtra(EXTRA_URL)) }
    private val title by lazy { intent.getStringExtra(EXTRA_TITLE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        StatusBarUtil.setStatusBarTransparent(this)
        // With no title extra the toolbar keeps the title from its layout, and useH5Title can
        // still replace it in onPageFinish.
        if (!title.isNullOrEmpty()) {
            mBinding.webToolbar.setToolbarTitle(title)
        }
        // The extra is true when the builder had showTitle off or fullScreen on.
        uiHelper.setHideTitle(intent.getBooleanExtra(EXTRA_HIDE_TITLE, false))
        uiHelper.setNativeAbilityOfWebProvider(NativeAbilityOfWebProvider(this, component))
        // Added before loadUrl below, so the first page already sees the WebPreviewBridge
        // interface.
        mBinding.webView.addJavascriptInterface(WebPreviewBridge(), "WebPreviewBridge")
        initToolbarOptions()
        mBinding.webToolbar.setBackClick(this)
        // An empty address closes the page without loading anything.
        if (url.isEmpty()) {
            finish()
        } else {
            component.loadUrl(url)
        }
    }

    override fun getActivity(): Activity = this

    /** With useH5Title the toolbar shows the loaded page's own title. */
    override fun onPageFinish(url: String?) {
        // The extra is read on every page finish, so each navigation inside the WebView updates
        // the title.
        if (intent.getBooleanExtra(EXTRA_USE_H5_TITLE, false)) {
            mBinding.webToolbar.setToolbarTitle(mBinding.webView.title)
        }
    }

    override fun onPageCommitVisible() {}

    override fun isBack() = mBinding.webView.canGoBack()

    override fun needClose() = intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)

    /** Shares the page's address. */
    override fun openShare() {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, mBinding.webView.url ?: url)
        startActivity(Intent.createChooser(send, null))
    }

    override fun onResume() {
        super.onResume()
        uiHelper.onResume()
    }

    override fun onPause() {
        // The helper pauses and is destroyed before the activity does, while on resume it runs
        // after super.
        uiHelper.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        uiHelper.onDestroy()
        super.onDestroy()
    }

    /** The toolbar's extra buttons: share the page, close it from deep inside, a linked page. */
    private fun initToolbarOptions() {
        val toolbar = mBinding.webToolbar
        if (intent.getBooleanExtra(EXTRA_SHOW_SHARE, false)) {
            toolbar.setSureClick { openShare() }
            toolbar.sureWord.text = "分享"
        }
        // In close mode the back button goes through onBackPressed, which steps back in page
        // history. A second button finishes the page at once from any depth.
        if (intent.getBooleanExtra(EXTRA_SHOW_CLOSE, false)) {
            toolbar.setBackClick { onBackPressed() }
            toolbar.secondSureWord.text = "关闭"
            toolbar.getSecondToolbarSure().apply {
                isVisible = true
                setOnClickListener { finish() }
            }
        }
        val rightTitle = intent.getStringExtra(EXTRA_RIGHT_TITLE)
        val rightUrl = intent.getStringExtra(EXTRA_RIGHT_URL)
        // Needs both values. The link opens another WebActivity through launch, with the right
        // title as its title.
        if (!rightTitle.isNullOrEmpty() && !rightUrl.isNullOrEmpty()) {
            toolbar.getRightOption().text = rightTitle
            toolbar.setRightClick { launch(this, rightUrl, rightTitle) }
        }
    }

    override fun onBackPressed() {
        // Steps back one page while history exists, and leaves only from the first page.
        if (mBinding.webView.canGoBack()) mBinding.webView.goBack() else super.onBackPressed()
    }

    /** What a caller asks of the page: where it goes and how it is shown. */
    class Builder {
        @JvmField var url: String? = null
        @JvmField var title: String? = null
        /**
         * In start, showTitle and fullScreen together set EXTRA_HIDE_TITLE. fullScreen does
         * nothing else here.
         */
        @JvmField var showTitle = true
        @JvmField var useH5Title = false
        @JvmField var fullScreen = false
        @JvmField var showShare = false
        @JvmField var showClose = false
        /**
         * Read only in start, where it closes the calling Activity after the new page has started.
         */
        @JvmField var needFinish = false
        // Set by some callers; this page shows nothing different for them.
        @JvmField var needLogin = false
        @JvmField var isRestoreHead = false
        @JvmField var flag = false
        /**
         * Set only through openWithTitle, which fills both.
         */
        internal var rightTitle: String? = null
        internal var rightUrl: String? = null

        fun setUrl(url: String?) { this.url = url }
        fun setShowTitle(show: Boolean) { showTitle = show }
        /**
         * The inverse of setShowTitle; whichever is called last wins.
         */
        fun setHideTitle(hide: Boolean) { showTitle = !hide }
        fun setUseH5Title(use: Boolean) { useH5Title = use }
        fun showShare(show: Boolean) { showShare = show }
        fun setShowClose(show: Boolean) { showClose = show }
        fun setNeedLogin(need: Boolean) { needLogin = need }
        fun setFlag(flag: Boolean) { this.flag = flag }
    }


    companion object {
        /**
         * The first three keys are public. The rest are only written by start.
         */
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_HIDE_TITLE = "is_hide_title"
        private const val EXTRA_USE_H5_TITLE = "use_h5_title"
        private const val EXTRA_SHOW_SHARE = "show_share"
        private const val EXTRA_SHOW_CLOSE = "show_close"
        private const val EXTRA_RIGHT_TITLE = "right_title"
        private const val EXTRA_RIGHT_URL = "right_url"

        /**
         * 启动WebActivity
         * @param context 上下文
         * @param url 网页URL
         * @param title 页面标题（可选）
         */
        fun launch(context: Context, url: String, title: String? = null) {
            // Only the url and title are set, so share, close, the right link and the H5 title
            // stay off and the title shows.
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            context.startActivity(intent)
        }

        /** Opens the page the builder describes; with needFinish the calling screen closes. */
        @JvmStatic
        fun start(context: Context?, builder: Builder) {
            // A null context opens nothing.
            context ?: return
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, builder.url)
                .putExtra(EXTRA_TITLE, builder.title)
                .putExtra(EXTRA_HIDE_TITLE, !builder.showTitle || builder.fullScreen)
                .putExtra(EXTRA_USE_H5_TITLE, builder.useH5Title)
                .putExtra(EXTRA_SHOW_SHARE, builder.showShare)
                .putExtra(EXTRA_SHOW_CLOSE, builder.showClose)
                .putExtra(EXTRA_RIGHT_TITLE, builder.rightTitle)
                .putExtra(EXTRA_RIGHT_URL, builder.rightUrl)
            // needFinish likewise acts only when the context is an Activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            if (builder.needFinish && context is Activity) context.finish()
        }

        @JvmStatic
        fun open(context: Context?, builder: Builder) = start(context, builder)

        @JvmStatic
        fun start(context: Context, url: String, title: String?) = launch(context, url, title)

        /** The page with a link at the toolbar's right that opens [rightUrl]. */
        @JvmStatic
        fun openWithTitle(context: Context, builder: Builder, rightTitle: String, rightUrl: String) =
            start(context, builder.apply { this.rightTitle = rightTitle; this.rightUrl = rightUrl })
    }
}
