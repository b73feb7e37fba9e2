package com.solnevik.schedule.widgets.board

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * A row of pages swiped sideways (a ViewPager2 as its only child). With a reveal width the
 * neighbouring pages peek in at the sides, smaller when the page style asks for scaling; pages
 * may loop and turn by themselves while the screen is shown.
 */
class BannerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface OnPageClickListener {
        fun onPageClick(clickedView: View?, position: Int)
    }

    private val pager = ViewPager2(context)
    private var canLoop = false
    private var autoPlay = false
    private var pageStyle = 0
    private var revealWidth = 0
    private var clickListener: OnPageClickListener? = null
    private var selectOnClick = false
    private val turnPage = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, true)
            postDelayed(this, AUTO_PLAY_MS)
        }
    }

    var adapter: BaseBannerAdapter<*>? = null

    /** The page shown, counted among the different pages. */
    val currentItem: Int get() = adapter?.realPosition(pager.currentItem) ?: pager.currentItem

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCanLoop(loop: Boolean) = apply { canLoop = loop }

    fun setAutoPlay(play: Boolean) = apply { autoPlay = play }

    /** [style]: [PAGE_MULTI] shows the neighbours, [PAGE_SCALE] also makes them smaller. */
    fun setPageStyle(style: Int) = apply { pageStyle = style }

    fun setRevealWidth(width: Int) = apply { revealWidth = width }

    /** This banner draws no page indicator, so there is nothing to show or hide. */
    @Suppress("UNUSED_PARAMETER")
    fun setIndicatorVisibility(visibility: Int) = this

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) = apply {
        pager.registerOnPageChangeCallback(callback)
    }

    /** Pages stop turning by themselves while the screen is not shown. */
    fun registerLifecycleObserver(lifecycle: Lifecycle) = apply {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) = startAutoPlay()
            override fun onPause(owner: LifecycleOwner) {
                removeCallbacks(turnPage)
            }
        })
    }

    /** [selectPage]: a tap on a page at the side also brings it to the middle. */
    fun setOnPageClickListener(listener: OnPageClickListener, selectPage: Boolean) = apply {
        clickListener = listener
        selectOnClick = selectPage
    }

    /** Shows [data] as the pages. */
    @Suppress("UNCHECKED_CAST")
    fun create(data: List<Any?>) {
        val bannerAdapter = adapter as? BaseBannerAdapter<Any?> ?: return
        bannerAdapter.canLoop = canLoop
        bannerAdapter.setData(data)
        pager.adapter = bannerAdapter
        applyPageStyle()
        wrapClicks(bannerAdapter)
        if (canLoop && data.size > 1) pager.setCurrentItem(middleStart(data.size), false)
        startAutoPlay()
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val size = adapter?.pageSize ?: 0
        pager.setCurrentItem(if (canLoop && size > 1) middleStart(size) + item else item, smoothScroll)
    }

    private fun middleStart(size: Int) = size * (BaseBannerAdapter.LOOP_TIMES / 2)

    private fun startAutoPlay() {
        removeCallbacks(turnPage)
        if (autoPlay) postDelayed(turnPage, AUTO_PLAY_MS)
    }

    private fun applyPageStyle() {
        if (pageStyle == 0 || revealWidth <= 0) return
        (pager.getChildAt(0) as? RecyclerView)?.apply {
            setPadding(revealWidth, 0, revealWidth, 0)
            clipToPadding = false
        }
        if (pageStyle and PAGE_SCALE != 0) {
            pager.setPageTransformer { page, position ->
                val scale = 1 - SIDE_SHRINK * abs(position).coerceAtMost(1f)
                page.scaleX = scale
                page.scaleY = scale
            }
        }
    }

    private fun wrapClicks(bannerAdapter: BaseBannerAdapter<*>) {
        (pager.getChildAt(0) as? RecyclerView)?.addOnChildAttachStateChangeListener(
            object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    view.setOnClickListener { v ->
                        val recycler = pager.getChildAt(0) as RecyclerView
                        val position = recycler.getChildAdapterPosition(v)
                        if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                        if (selectOnClick && position != pager.currentItem) pager.setCurrentItem(position, true)
                        clickListener?.onPageClick(v, bannerAdapter.realPosition(position))
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
    }

    companion object {
        const val PAGE_MULTI = 2
        const val PAGE_SCALE = 8
        private const val SIDE_SHRINK = 0.15f
        private const val AUTO_PLAY_MS = 3000L
    }
}
