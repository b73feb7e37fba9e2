/*
 * Shows four text tabs kept in step with a ViewPager. A tab click only sets the pager's current
 * item; the pager's page-selected callback then restyles the tabs and passes the position to the
 * listener. Each click, and each setRole call, also reports a tab event through EventTracker.
 * Until setPager runs, a click only reports.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.solnevik.schedule.databinding.LayoutUserInfoTabViewBinding
import app.push.EventTracker
import t.ext.clickDebounced

class UserInfoTabView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), ViewPager.OnPageChangeListener {
    private var role: String? = null
    private var listener: OnTabChangeListener? = null
    private var pager: ViewPager? = null
    /**
     * Inflated and attached to this view on first access, which happens in init, so every tab view
     * exists before click handlers are set.
     */
    private val binding by lazy {
        LayoutUserInfoTabViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        // Only the first tab is styled here; the other tabs keep the inflated layout's look until
        // the first page change.
        setTabStyle(binding.feedTab, true)
        binding.feedTab.clickDebounced {
            pager?.currentItem = 0
            // Before setRole runs, the literal "TA" is reported as the role.
            EventTracker.reportTaHomeTab("日志", role ?: "TA")
        }
        binding.infoTab.clickDebounced {
            pager?.currentItem = 1
            EventTracker.reportTaHomeTab("动态", role ?: "TA")
        }
        binding.dreamTab.clickDebounced {
            pager?.currentItem = 2
            EventTracker.reportTaHomeTab("愿望", role ?: "TA")
        }
        binding.praiseTab.clickDebounced {
            pager?.currentItem = 3
            EventTracker.reportTaHomeTab("点赞", role ?: "TA")
        }
    }

    private fun setTabStyle(textView: TextView, isSelect: Boolean) {
        if (isSelect) {
            textView.setTextColor(Color.parseColor("#333333"))
            textView.typeface = Typeface.DEFAULT_BOLD
        } else {
            textView.setTextColor(Color.parseColor("#999999"))
            textView.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Positions 0 to 3 map to the feed, info, dream and praise tabs, in the same order the click
     * handlers use; any other position leaves every style unchanged.
     */
    private fun showTabUIBySelect(pos: Int) {
        when (pos) {
            0 -> {
                setTabStyle(binding.feedTab, true)
                setTabStyle(binding.infoTab, false)
                setTabStyle(binding.dreamTab, false)
                setTabStyle(binding.praiseTab, false)
            }
            1 -> {
                setTabStyle(binding.feedTab, false)
                setTabStyle(binding.infoTab, true)
                setTabStyle(binding.dreamTab, false)
                setTabStyle(binding.praiseTab, false)
            }
            2 -> {
                setTabStyle(binding.feedTab, false)
                setTabStyle(binding.infoTab, false)
                setTabStyle(binding.dreamTab, true)
                setTabStyle(binding.praiseTab, false)
            }
            3 -> {
                setTabStyle(binding.feedTab, false)
                setTabStyle(binding.infoTab, false)
                setTabStyle(binding.dreamTab, false)
                setTabStyle(binding.praiseTab, true)
            }
        }

    }

    fun setOnTabChangeListener(listener: OnTabChangeListener) {
        this.listener = listener
    }

    interface OnTabChangeListener {
        fun tabChange(pos: Int)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }


    /**
     * Runs for both swipes and tab clicks, so styling and the listener call happen only here.
     */
    override fun onPageSelected(position: Int) {
        showTabUIBySelect(position)
        listener?.tabChange(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Keeps the pager for tab clicks and registers for its page changes, so the tabs also follow
     * swipes.
     */
    fun setPager(pager: ViewPager) {
        this.pager = pager
        pager?.addOnPageChangeListener(this)
    }

    /**
     * Reports the first tab's label with the new role at once, though no click happened.
     */
    fun setRole(role: String) {
        this.role = role
        EventTracker.reportTaHomeTab("日志", role)
    }
}
