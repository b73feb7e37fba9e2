/*
 * Binds one system notice to a card with an optional picture, title and content, a time line, a
 * rounded outlined background and an optional jump badge. onCreateViewHolder inflates the layout
 * once per holder, and onBindViewHolder then fills it again each time the holder is reused for
 * another SystemMsgDataBean. Each optional view is explicitly shown or hidden on every bind, so
 * state left from a previous item never leaks into a recycled card. Only items with a non-zero
 * jumpType show the badge and pass taps on to onItemClick.
 */
package com.solnevik.schedule.itembinders

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.beans.resp.SystemMsgDataBean
import com.solnevik.schedule.databinding.ItemSystemMsgNoticeBinderBinding
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import app.format.DimenUtils
import app.format.ImageLoader
import t.ext.ViewUtils
import app.format.dpToPxInt
import kotlin.math.roundToInt

class SystemMsgNoticeBinder(val onItemClick: (SystemMsgDataBean) -> Unit) :
    ItemViewBinder<SystemMsgDataBean, SystemMsgNoticeBinder.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSystemMsgNoticeBinderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, item: SystemMsgDataBean) {

        /**
         * Both branches set visibility because holders are recycled; skipping the hide would leave
         * an earlier item's picture visible.
         */
        if (item.picture.isNotEmpty()) {
            with(holder.binding.picImage) {
                layoutParams.apply {
                    // The ratio is length over width, with width held at 1 or more so a zero width
                    // cannot divide by zero; a 600 by 1200 bean gives 0.5.
                    val hiehgt = item.length * 1.0f / item.width.coerceAtLeast(1)
                    // 42 dp is taken off the screen width so the picture height follows the width
                    // the card leaves for it.
                    val point = ScreenUtils.getScreenWidth() - 42.dpToPxInt()
                    // The span is ScreenUtils.getScreenWidth() less 42 dp, scaled by the ratio. A span of 1000 px at 0.5
                    // gives 500 px, rounded to the nearest pixel.
                    height = (point * hiehgt).roundToInt()
                }.also {
                    // Assigning the params back, rather than only mutating them, makes the view
                    // request a new layout with the new height.
                    layoutParams = it
                }
                ImageLoader.load(this, item.picture)
                ViewUtils.showView(this)
            }
        } else {
            ViewUtils.hideView(holder.binding.picImage)
        }

        if (item.title.isNotEmpty()) {
            with(holder.binding.titleText) {
                ViewUtils.showView(this)
                text = item.title
            }
        } else {
            ViewUtils.hideView(holder.binding.titleText)
        }

        if (item.content.isNotEmpty()) {
            with(holder.binding.contentText) {
                text = item.content
                ViewUtils.showView(this)
            }
        } else {
            ViewUtils.hideView(holder.binding.contentText)
        }

        /**
         * The time text is set unconditionally, so an empty createTime clears whatever the
         * recycled view showed.
         */
        with(holder.binding.timeText) {
            text = item.createTime
        }
        with(holder.binding.contentLayout) {

            // A new GradientDrawable is built on every bind, giving a 10 dp corner radius and a 2
            // dp outline.
            this.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("#FBFCFF")))
                this.cornerRadius = DimenUtils.dpToPxInt(10).toFloat()
                val dpToPx = DimenUtils.dpToPxInt(2)
                setStroke(dpToPx, Color.parseColor("#E9EFFE"))
            }
        }

        /**
         * A non-zero jumpType shows the badge and hides bottomSpace; zero does the reverse, so
         * exactly one of the two is visible.
         */
        if (item.jumpType != 0) {
            ViewUtils.showView(holder.binding.jupType)
            with(holder.binding.jupType) {
                this.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.parseColor("#E9EFFE")))
                    // cornerRadii takes x and y pairs for top-left, top-right, bottom-right and
                    // bottom-left, so the top corners stay square and the bottom ones get 8 dp.
                    this.cornerRadii = floatArrayOf(
                        0f, 0f, 0f, 0f,
                        DimenUtils.dpToPxInt(8).toFloat(), DimenUtils.dpToPxInt(8)
                            .toFloat(), DimenUtils.dpToPxInt(8).toFloat(), DimenUtils.dpToPxInt(8)
                            .toFloat()
                    )
                }
            }
            with(holder.binding.bottomSpace) {
                ViewUtils.hideView(this)
            }
        } else {
            ViewUtils.hideView(holder.binding.jupType)
            with(holder.binding.bottomSpace) {
                ViewUtils.showView(this)
            }
        }

        with(holder.binding.root) {
            // The listener is replaced on each bind and captures this item; taps on items with
            // jumpType 0 are ignored.
            ViewUtils.setClickDebounced(this) {
                if (item.jumpType != 0) {
                    onItemClick(item)
                }
            }
        }

    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        // The inflater argument goes unused; attachToParent is false because the RecyclerView
        // attaches the view itself.
        var remindWeakBinding =
            ItemSystemMsgNoticeBinderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(remindWeakBinding)
    }


}
