/*
 * Tab strip above a ViewPager: a horizontal RecyclerView of quarter-screen-wide text tabs plus a
 * cursor view whose start margin tracks the pager's scroll. setPager supplies the pager and tab
 * titles and registers the page listener; until then, taps do nothing because viewPager is null. A
 * tap sets the pager's current item, the pager's onPageSelected moves the highlight in the
 * adapter, and onPageScrolled slides the cursor.
 */
package com.solnevik.schedule.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.solnevik.schedule.databinding.ViewJtabBinding
import app.format.dpToPxInt
import t.ext.setClickDebounced
import kotlin.math.roundToInt
import com.blankj.utilcode.util.ScreenUtils

class JTabView
constructor(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet) {

    private var viewPager: ViewPager? = null
    private val binding by lazy { ViewJtabBinding.inflate(LayoutInflater.from(context), this, true) }

    // Last position seen in onPageScrolled; a callback with a new position only records it and
    // leaves the cursor where it is for that frame.
    private var lastPos: Int = 0
    private val pagerCallBack = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (position == lastPos) {
                // Margin is 25dp plus the position and offset times one tab width (a quarter of the
                // screen). On a 1080 px screen on the first page at offset 0.5, that is 25dp plus 135 px.
                val layoutParams = (binding.cursor.layoutParams as ConstraintLayout.LayoutParams)
                layoutParams
                    .marginStart = (dpToPxInt(25) + (ScreenUtils.getScreenWidth() / 4 * (position + positionOffset))).roundToInt()
                binding.cursor.layoutParams = layoutParams
            } else {
                lastPos = position
            }
        }

        override fun onPageSelected(position: Int) {
            // Keeps the bold tab in step with the pager, whether the page changed by swipe or by
            // tap.
            mAdapter.setCheckPos(position)
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    private val mAdapter = TagAdapter()


    init {
        val mList = binding.tabs
        mList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        mAdapter.setOnItemClickListener(object : TagAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                viewPager?.currentItem = position
            }
        })
        mList.adapter = mAdapter
        // Divider between tabs, 1 dp wide and 15 dp tall.
        mList.addItemDecoration(JTabDivider(dpToPxInt(1), dpToPxInt(15), Color.parseColor("#FFC8CBDB")))
        (binding.cursor.layoutParams as ConstraintLayout.LayoutParams).marginStart =
            (ScreenUtils.getScreenWidth() / 4 - dpToPxInt(60)) / 2
    }

    fun setPager(viewPager: ViewPager, tags: List<String>) {
        this.viewPager = viewPager
        // Replaces any previous titles; the list index of each title is the page index its tap
        // selects.
        mAdapter.mData.clear()
        mAdapter.mData.addAll(tags)
        mAdapter.notifyDataSetChanged()
        viewPager.addOnPageChangeListener(pagerCallBack)
    }

    class TagAdapter : RecyclerView.Adapter<TagAdapter.TagHolder>() {

        val mData: MutableList<String> = mutableListOf()

        private var listener: OnItemClickListener? = null
        /**
         * Starts at 0, so the first tab is bold until a page is selected.
         */
        private var selectedIndex = 0

        override fun getItemCount(): Int {
            return mData.size
        }

        fun setCheckPos(pos: Int) {
            selectedIndex = pos
            notifyDataSetChanged()
        }

        fun setOnItemClickListener(listener: OnItemClickListener) {
            this.listener = listener
        }

        override fun onBindViewHolder(holder: TagHolder, position: Int) {
            // Each tab is a quarter of the screen wide and 40 dp tall, so four tabs fill the width
            // and any more scroll.
            val layoutParams = ViewGroup.LayoutParams(
                ScreenUtils.getScreenWidth() / 4,
                dpToPxInt(40)
            )
            holder.view.textSize = 15f
            holder.view.layoutParams = layoutParams
            holder.view.gravity = Gravity.CENTER
            holder.view.text = mData[position]
            // Both branches reset bold and color because recycled holders keep the previous item's
            // styling.
            if (selectedIndex == position) {
                holder.view.paint.isFakeBoldText = true
                holder.view.setTextColor(Color.parseColor("#32323E"))
            } else {
                holder.view.paint.isFakeBoldText = false
                holder.view.setTextColor(Color.parseColor("#999999"))
            }

            // The click handler captures this bind's position and is replaced on every rebind.
            holder.view.setClickDebounced {
                listener?.onItemClick(position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder {
            val textView = TextView(parent.context)
            return TagHolder(textView)
        }


        class TagHolder(val view : TextView) : RecyclerView.ViewHolder(view)

        interface OnItemClickListener {
            fun onItemClick(position: Int)
        }
    }
}
