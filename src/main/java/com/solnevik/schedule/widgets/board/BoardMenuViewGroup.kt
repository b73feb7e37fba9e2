/*
 * Shows the enabled board entries as swipeable pages of up to eight items each, with a dot
 * indicator that follows the selected page. On attach, and whenever the item binder calls back,
 * setMenuData copies the enabled boards from BoardHelper. It drops type 1 entries already recorded
 * for today in the recommend preference and hands the rest to setData. setData splits them into
 * pages for the MultiTypeAdapter and updates the indicator count. A styleable attribute picks the
 * background: a white shape with rounded top corners, or a default drawable. setBg can lay a
 * blurred copy of another view's bottom strip behind the menu.
 */
package com.solnevik.schedule.widgets.board

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.board.BoardManageActivity
import com.solnevik.schedule.beans.resp.board.BackupResp

import app.adapter.board.BoardMenuAdapter
import app.format.DimenUtils
import app.prefs.AppPrefs
import app.push.BoardHelper
import app.push.DateUtils
import app.push.LogUtil
import app.push.SplashGate

import java.util.Date

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.BlurTransformation

import t.ext.clickDebounced

class BoardMenuViewGroup : LinearLayout {

    private var indicatorView: IndicatorView? = null
    private var viewPager2: ViewPager2? = null
    private var boardManagerTv: TextView? = null

    private var rightTv: TextView? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    /**
     * Property initializers such as mAdapter and itemBinder run before this constructor body, so
     * both are ready when they are registered below.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        orientation = VERTICAL
        inflate(context, R.layout.layout_board_menu, this)
        indicatorView = findViewById(R.id.indicatorView)
        viewPager2 = findViewById(R.id.viewPager)

        boardManagerTv = findViewById(R.id.boardManagerTv)
        // Opening board management only happens through SplashGate's logged-in check.
        boardManagerTv?.clickDebounced {
            SplashGate.runIfLoggedIn(context) {
                BoardManageActivity.start(context)
            }
        }
        rightTv = findViewById(R.id.rightTv)

        // Each adapter item is a whole page, a list of BackupResp, so the binder is registered for
        // List; the cast is unchecked because generic types are erased at runtime.
        @Suppress("UNCHECKED_CAST") mAdapter.register(List::class.java as Class<List<BackupResp>>, itemBinder)
        // Translucent grey pill background with 17dp corners; rightTv below gets the same look.
        boardManagerTv?.let {
            val drawable = GradientDrawable()
            drawable.setColor(ColorStateList.valueOf(Color.parseColor("#806B6B6B")))
            drawable.cornerRadius = DimenUtils.dpToPxInt(17).toFloat()
            it.background = drawable
        }

        rightTv?.let {
            val drawable = GradientDrawable()
            drawable.setColor(ColorStateList.valueOf(Color.parseColor("#806B6B6B")))
            drawable.cornerRadius = DimenUtils.dpToPxInt(17).toFloat()
            it.background = drawable
        }


        viewPager2?.let {
            it.adapter = mAdapter
            // Keeps the indicator dot in step with the page the user swipes to.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    indicatorView?.setIndicator(position)
                }
            })
        }
        //背景样式：1 为白色上圆角背景，其余使用默认背景图
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BoardMenuViewGroup)
        // Index 0 is the first attribute of the BoardMenuViewGroup styleable; if it is absent the
        // value is 0, which selects the default drawable.
        val sourceType = typedArray.getInt(0, 0)
        typedArray.recycle()
        val bg = if (sourceType == 1) {
            GradientDrawable()
                .apply {
                    setColor(ColorStateList.valueOf(Color.WHITE))
                    // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so only the two top corners are rounded by 10dp.
                    cornerRadii = floatArrayOf(DimenUtils.dpToPxInt(10).toFloat(), DimenUtils.dpToPxInt(10).toFloat(), DimenUtils.dpToPxInt(10).toFloat(),
                        DimenUtils.dpToPxInt(10).toFloat(),
                        0f,
                        0f,
                        0f,
                        0f
                    )
                }
        } else {
            ContextCompat.getDrawable(context, R.drawable.icon_board_menu_bg)
        }
        // The background goes on the inner parentLayout, not on this LinearLayout itself.
        findViewById<View>(R.id.parentLayout)?.let {
            it.background = bg
        }
    }

    //每页最多 8 个 item
    private val mAdapter = MultiTypeAdapter()
    /**
     * Binder for one page; its callback reruns setMenuData, so whatever triggers it re-filters and
     * re-pages the whole menu.
     */
    private val itemBinder = BoardMenuAdapter {
        setMenuData()
    }

    /**
     * @param enableData 可用的上岸组件
     */
    private fun setData(enableData: MutableList<BackupResp>) {
        // Eight or fewer items fit on one page, held as a list containing a single list.
        if (enableData.size <= 8) {
            mAdapter.items = mutableListOf(enableData)
        } else {
            val lists = mutableListOf<List<BackupResp>>()
            // Ceiling division: 19 items give 19 / 8 + 1 = 3 pages, 16 items give exactly 2.
            val pageCount = if ((enableData.size % 8 == 0)) enableData.size / 8 else enableData.size / 8 + 1
            repeat(pageCount) {
                val itemData = mutableListOf<BackupResp>()
                // Moves items out of enableData eight at a time, so the passed list is emptied
                // page by page; 19 items yield pages of 8, 8 and 3.
                if (enableData.size >= 8) {
                    repeat(8) {
                        itemData.add(enableData.removeAt(0))
                    }
                } else {
                    // Only reached on the last page, where fewer than eight items remain.
                    itemData.addAll(enableData)
                }
                lists.add(itemData)
            }
            mAdapter.items = lists
        }
        mAdapter.notifyDataSetChanged()
        // The page count drives the dots; a single page hides the indicator.
        indicatorView?.setCount(mAdapter.items.size)
    }

    private fun setMenuData() {
        val enableData = mutableListOf<BackupResp>()
        // Copied so the filtering below leaves BoardHelper's list untouched.
        enableData.addAll(BoardHelper.instance.enabledBoards)
        //type 为 1 且记录日期为当天的上岸 item 不再推荐
        val recommend = AppPrefs.boardRecommendRecord
        // The preference holds a JSON object keyed by board id as a string, with a date string as
        // the value; an empty preference skips filtering.
        val recommendJsonObject: JSONObject? = if (recommend.isNotEmpty()) JSON.parseObject(recommend) else null
        if (recommendJsonObject != null) {
            val currentTime = DateUtils.dayOfMonthFormat().format(Date())
            val iterator = enableData.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // Removal goes through the iterator so the list can shrink while being walked; an
                // id missing from the JSON gives null, which never equals today's string, so that
                // item stays.
                if (next.type == 1 && recommendJsonObject.getString(next.id.toString()) == currentTime) {
                    iterator.remove()
                }
            }
        }
        setData(enableData)
    }

    fun getRightOption(): TextView? {
        return rightTv
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the pages on every attach, so preference changes made while detached show up.
        setMenuData()
    }

    /**
     * bgView must be laid out with a nonzero size and be at least as tall as parentLayout.
     */
    fun setBg(bgView: View) {
        val parentView = findViewById<FrameLayout>(R.id.parentLayout) ?: return
        val menuBgImage = findViewById<ImageView>(R.id.menuBgImage) ?: return
        // Posted so the widths and heights read below come from a completed layout pass.
        post {
            val pic = Bitmap.createBitmap(bgView.width, bgView.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(pic)
            canvas.drawColor(Color.WHITE)
            // Only the bottom strip of bgView, as tall as parentLayout, is drawn; with bgView at
            // 2000px and parentLayout at 300px the strip spans y 1700 to 2000.
            canvas.clipRect(0f, (bgView.height - parentView.height).toFloat(), bgView.width.toFloat(), (bgView.height).toFloat())
            bgView.draw(canvas)
            // Crops that same strip; the height expression reduces to parentLayout's height, 300
            // in the example.
            val blurImageBitmap = Bitmap.createBitmap(pic, 0, pic.height - parentView.height, pic.width, pic.height - (pic.height - parentView.height))
            // BlurTransformation(8, 4) blurs with radius 8 after downsampling by 4, and the result
            // is set on menuBgImage.
            Glide.with(this).asDrawable().load(blurImageBitmap).apply(RequestOptions.bitmapTransform(BlurTransformation(8, 4))).into(object : CustomViewTarget<ImageView, Drawable>(menuBgImage) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    menuBgImage.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtil.logAlertWithTag("失败了", "sssssssss")
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                }
            })
        }
    }
}
