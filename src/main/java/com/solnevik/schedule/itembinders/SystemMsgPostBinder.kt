/*
 * Binds a system message as a picture card with title, time, an outlined white background and an
 * optional jump badge. onCreateViewHolder inflates the post layout, and onBindViewHolder fills
 * every view from the SystemMsgDataBean on each reuse. Unlike the notice card, the picture is
 * always shown and sized, and every tap reaches onItemClick whatever the jumpType.
 */
package com.solnevik.schedule.itembinders

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.beans.resp.SystemMsgDataBean
import com.solnevik.schedule.databinding.ItemSystemMsgPostBinderBinding
import com.blankj.utilcode.util.ScreenUtils
import com.drakeet.multitype.ItemViewBinder
import app.format.DimenUtils
import app.format.ImageLoader
import t.ext.ViewUtils
import app.format.dpToPxInt
import kotlin.math.roundToInt

/**
 * 图文公告，已经弃用
 */
@Deprecated(message = "since version 274")
class SystemMsgPostBinder(val onItemClick: (SystemMsgDataBean) -> Unit) :
    ItemViewBinder<SystemMsgDataBean, SystemMsgPostBinder.ViewHolder>() {

    inner class ViewHolder(val binding: ItemSystemMsgPostBinderBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, item: SystemMsgDataBean) {

        /**
         * Title and time are assigned without an emptiness check, so empty strings show as blank
         * text.
         */
        with(holder.binding.titleText) {
            text = item.title
        }
        with(holder.binding.timeText) {
            text = item.createTime
        }

        with(holder.binding.picImage) {
            layoutParams.apply {
                // The height ratio is length over width with no guard on width, so width must be
                // non-zero here.
                val hiehgt = item.length * 1.0f / item.width
                val point = ScreenUtils.getScreenWidth() - 42.dpToPxInt()
                // Height is ScreenUtils.getScreenWidth() less 42 dp, times the ratio, rounded to whole pixels.
                height = (point * hiehgt).roundToInt()
            }.also {
                // Setting the params back makes the image request a layout with the computed
                // height.
                layoutParams = it
            }
            ImageLoader.load(this, item.picture)
        }

        with(holder.binding.contentLayout) {

            // The outline and 10 dp corners match the notice card; only the fill here is white.
            this.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.WHITE))
                this.cornerRadius = DimenUtils.dpToPxInt(10).toFloat()
                val dpToPx = DimenUtils.dpToPxInt(2)
                setStroke(dpToPx, Color.parseColor("#E9EFFE"))
            }
        }

        /**
         * With a non-zero jumpType the badge shows and bottomSpace hides; otherwise bottomSpace
         * takes its place.
         */
        if (item.jumpType != 0) {
            ViewUtils.showView(holder.binding.jupType)
            with(holder.binding.jupType) {
                this.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.parseColor("#E9EFFE")))
                    // Pairs run top-left, top-right, bottom-right, bottom-left, rounding only the
                    // bottom corners by 8 dp.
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

        /**
         * holder.itemView is the binding root; the click is forwarded for every item, with no
         * jumpType check.
         */
        with(holder.itemView) {
            ViewUtils.setClickDebounced(this) {
                onItemClick(item)
            }
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

        // The layout is inflated detached so the RecyclerView can attach it.
        var remindWeakBinding =
            ItemSystemMsgPostBinderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(remindWeakBinding)
    }


}
