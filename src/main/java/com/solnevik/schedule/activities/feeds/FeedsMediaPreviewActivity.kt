/*
 * Shows a full-screen, swipeable preview of media items that the caller passes in through intent
 * extras, either as network Medium entries or as local Item objects. The companion launchers pack
 * a start position, a source type and the list. initView turns these into the shared items list,
 * gives it to the pager adapter and picks the first page. Touches go first to PreviewHelper, whose
 * callbacks show or hide the buttons or go back. A main-looper handler hides the buttons five
 * seconds after the last show, and each show restarts that countdown.
 */
package com.solnevik.schedule.activities.feeds

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.viewpager.widget.ViewPager
import com.hyphenate.easeui.ui.base.EaseBaseActivity
import com.hyphenate.easeui.widget.HackyViewPager
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.chatPreview.EasePreviewPagerAdapter
import com.solnevik.schedule.beans.resp.feeds.Medium
import com.zhihu.matisse.internal.entity.Item
import com.zhihu.matisse.mediaplayer.VideoView
import com.dragpreview.view.gesture.helper.PreviewHelper
import com.zhihu.matisse.internal.entity.SelectionSpec
import com.zhihu.matisse.engine.impl.GlideEngine
import app.ui.listener.ClickToggleListener

/**
 * Describe:媒体预览
 */
open class FeedsMediaPreviewActivity : EaseBaseActivity(), ViewPager.OnPageChangeListener, ClickToggleListener,
    View.OnClickListener {
    /**
     * The pages, as the adapter shows them (filled in initView): a tap and the close button read them.
     */
    private val items = java.util.ArrayList<Item>()
    private var viewPager: HackyViewPager? = null
    private var moreButton: ImageView? = null
    private var closeButton: ImageView? = null
    var adapter: EasePreviewPagerAdapter? = null
    var currentPosition = 0
    private var previewHelper: PreviewHelper? = null
    private var container: RelativeLayout? = null
    private var shareElementMode = false
    private var sourceType: String = TYPE_NET
    /**
     * Message code for the delayed hide. Pending messages with this code are removed before a new
     * one is sent, so a fresh show restarts the countdown instead of stacking several hides.
     */
    private val hideMessageWhat = 101
    /**
     * Delay in milliseconds before the buttons auto-hide.
     */
    private val hideDelay = 5000.toLong()
    /**
     * Hides both buttons. The handler timeout, the PreviewHelper callback and onToggle all reach
     * this.
     */
    private fun hideControls() {
        if (moreButton!!.visibility == View.VISIBLE) {
            moreButton!!.visibility = View.GONE
        }
        if (closeButton!!.visibility == View.VISIBLE) {
            closeButton!!.visibility = View.GONE
        }
    }

    private fun showControls() {
        hideHandler.removeMessages(hideMessageWhat)
        // The bounds check keeps an empty list, or an index past the end, from throwing. The close
        // button only comes back when the current page is a video.
        if (viewPager != null && viewPager!!.currentItem >= 0 && (viewPager!!.currentItem < items.size)) {
            if (items[viewPager!!.currentItem].isVideo) {
                if (closeButton!!.visibility == View.GONE) {
                    closeButton!!.visibility = View.VISIBLE
                }
            }
        }
        // Restarts the auto-hide countdown whether or not anything became visible.
        hideHandler.sendEmptyMessageDelayed(hideMessageWhat, hideDelay)
    }

    private fun initView() {
        container = findViewById<RelativeLayout>(R.id.rl_container)
        viewPager = findViewById<HackyViewPager>(R.id.chat_preview_pager)
        moreButton = findViewById<ImageView>(R.id.img_preview_more)
        closeButton = findViewById<ImageView>(R.id.img_preview_mclose)
        moreButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        viewPager?.addOnPageChangeListener(this)
        viewPager?.let { ViewCompat.setTransitionName(it, "Scale") }
        // A missing "type" extra is handled as network media.
        sourceType = intent?.getStringExtra("type") ?: TYPE_NET
        val initPosition = intent?.getIntExtra("position", 0) ?: 0
        val medias = items
        // Each network URL is wrapped as an Item with the type string "image" and zeros for its
        // numeric fields.
        if (sourceType == TYPE_NET) {
            val nets: ArrayList<Medium> =
                intent?.getParcelableArrayListExtra<Medium>("medium") ?: arrayListOf()
            for (net in nets) {
                medias.add(Item(0, net.url, "image", 0, 0))
            }
        } else {
            val localMedias: ArrayList<Item>? = intent?.getParcelableArrayListExtra("localMedia")
            // A null or empty local list leaves items empty, so the pager has no pages.
            if (localMedias?.isNotEmpty() == true) {
                medias.addAll(localMedias)
            }
        }
        adapter = EasePreviewPagerAdapter(supportFragmentManager, viewPager)
        adapter!!.setmItems(medias)
        viewPager?.adapter = adapter

        // A start position past the end falls back to page 0. For example, position 5 with 3 items
        // opens page 0.
        if (initPosition <= medias.lastIndex) {
            viewPager?.currentItem = initPosition
        } else {
            viewPager?.currentItem = 0
        }
        previewHelper = PreviewHelper(this)
        previewHelper!!.setGestureEnabled(true)
        previewHelper!!.bindViews(container, viewPager)
        previewHelper!!.setCallback(object : PreviewHelper.Callback {
            override fun onDrag(percent: Float) {}
            override fun onShowControls() {
                showControls()
            }

            override fun onBack(isShareElementMode: Boolean) {
                if (isShareElementMode) {
                    onBackPressed()
                }
            }

            override fun onHideControls() {
                hideControls()
            }

            // Returns true only when the current fragment reports isItemSpecial and either
            // shareElementMode is set or its scale is outside 0.99 to 1.01. For example, a scale
            // of 1.5 gives true, and a scale of 1.0 gives false unless shareElementMode is set.
            override fun intercept(): Boolean {
                return if (adapter!!.curFragment != null && adapter!!.curFragment!!
                        .isItemSpecial
                ) {
                    val curScale: kotlin.Float = adapter!!.curFragment!!
                        .currentScale
                    shareElementMode || curScale < 0.99 || curScale > 1.01
                } else {
                    false
                }
            }
        })
    }

    /**
     * Each touch is offered to PreviewHelper first. If it consumes the touch, the normal dispatch,
     * and with it the pager, never sees the event.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (previewHelper!!.handleTouch(ev)) {
            true
        } else super.dispatchTouchEvent(ev)
    }

    /**
     * Handles a tap. On a video page it toggles the close button and schedules the auto-hide only
     * when it shows the button. On any other page the tap leaves the preview.
     */
    override fun onClick() {
        hideHandler.removeMessages(hideMessageWhat)
        if (viewPager == null || viewPager!!.currentItem < 0 || (viewPager!!.currentItem >= items.size)) {
            return
        }
        if (items[viewPager!!.currentItem].isVideo) {
            if (closeButton!!.visibility == View.VISIBLE) {
                closeButton!!.visibility = View.GONE
            } else {
                hideHandler.sendEmptyMessageDelayed(hideMessageWhat, hideDelay)
                closeButton!!.visibility = View.VISIBLE
            }
        } else {
            onBackPressed()
        }
    }

    override fun onCreate(arg0: Bundle?) {
        super.onCreate(arg0)
        setFitSystemForTheme(false, R.color.transparent, false)
        setContentView(R.layout.ease_chat_preview_layout)
        // Without extras the activity finishes before initView, so the views and the helper are
        // never set up.
        if (intent.extras == null) {
            finish()
            return
        }
        initView()
        // Sets Glide as the image engine on the shared SelectionSpec singleton, which other users
        // of that singleton will also see.
        SelectionSpec.getInstance().imageEngine = GlideEngine()
        // Schedules the first auto-hide after the initial five-second delay.
        hideHandler.sendEmptyMessageDelayed(hideMessageWhat, hideDelay)
    }

    /**
     * Runs on the main looper, so hideControls touches views on the UI thread.
     */
    @SuppressLint("HandlerLeak")
    private val hideHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == hideMessageWhat) {
                hideControls()
                // Each auto-hide also writes false to the shared VideoView.playingState.
                VideoView.playingState.value = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending hides so the handler does not touch views after destruction.
        hideHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Runs repeatedly while a page moves. Each call shows the controls again and restarts the
     * timer.
     */
    override fun onPageScrolled(i: Int, v: Float, i1: Int) {
        showControls()
    }

    /**
     * When a page is selected, the close button's visibility follows whether that page's item is a
     * video.
     */
    override fun onPageSelected(i: Int) {
        if (i >= 0 && (i < items.size)) {
            closeButton!!.visibility = if (items[i].isVideo) View.VISIBLE else View.GONE
        }
    }

    override fun onPageScrollStateChanged(i: Int) {}

    override fun onToggle(isShow: Boolean) {
        if (isShow) showControls() else hideControls()
    }

    /**
     * Only the close button leaves the preview.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.img_preview_more) {
        } else if (v.id == R.id.img_preview_mclose) {
            onBackPressed()
        }
    }

    companion object {
        private const val TYPE_NET = "net"
        private const val TYPE_LOCAL = "local"

        /**
         * 网络媒体预览
         *
         * @param position 开始预览位置
         */
        @JvmStatic
        fun startNetPreview(context: Context, mediumList: ArrayList<Medium>, position: Int) {
            // These extra keys ("position", "type", "medium") must match the ones initView reads.
            val intent = Intent(context, FeedsMediaPreviewActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("type", TYPE_NET)
            intent.putParcelableArrayListExtra("medium", mediumList)
            context.startActivity(intent)
        }

        /**
         * 本地媒体预览
         *
         * @param position 开始预览位置
         */
        @JvmStatic
        fun startLocalPreview(context: Context, mediumList: ArrayList<Item>, position: Int) {
            val intent = Intent(context, FeedsMediaPreviewActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("type", TYPE_LOCAL)
            // Local items go under "localMedia", which initView reads only when the type is not
            // "net".
            intent.putParcelableArrayListExtra("localMedia", mediumList)
            context.startActivity(intent)
        }
    }
}
