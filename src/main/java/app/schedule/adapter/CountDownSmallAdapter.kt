/*
 * Binds each countdown item into a small widget row by counting days from now to endTime, choosing
 * the title suffix from the sign of that count, filling the background from wgBg or a bundled
 * drawable, and applying one text color to all three labels. Remote backgrounds load through Glide
 * without blocking the bind, and onLoaded receives the bitmap on success or null on failure, plus
 * the target view.
 */
package app.schedule.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ItemCountdownSmallWidgetBinderBinding
import app.push.DateUtils
import com.blankj.utilcode.util.ScreenUtils
import ui.binding.BaseBindingAdapter
import java.util.Date

class CountDownSmallAdapter(
        val onLoaded: (Bitmap?, RoundedImageView) -> Unit
) : BaseBindingAdapter<CountDownTimeResp, ItemCountdownSmallWidgetBinderBinding>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemCountdownSmallWidgetBinderBinding>, item: CountDownTimeResp) {
        // The holder is made non-recyclable, so the Glide callback that later writes into this
        // holder's ivSmallBg does not land on a row rebound to another item.
        holder.setIsRecyclable(false)
        val targetDate = DateUtils.newCalendar()
        // endTime is in seconds and is scaled to milliseconds, so 1,700,000,000 becomes
        // 1,700,000,000,000. A null endTime falls back to the current time here, while tvDate
        // below falls back to 0, the epoch.
        targetDate.time = Date((item.endTime ?: System.currentTimeMillis() / 1000) * 1000)

        val days = DateUtils.countDaysBetween(DateUtils.newCalendar(), targetDate)
        holder.binding.tvDay.text = days.toString()
        holder.binding.tvDate.text = DateUtils.dashDateFormat().format(Date((item.endTime ?: 0L) * 1000))

        // Negative, zero and positive day counts each append a different suffix to the name.
        holder.binding.tvTitle.text = when {
            days < 0 -> item.name + "已过"
            days == 0 -> item.name + "已到"
            else -> item.name + "还有"
        }
        if (item.wgBg.isNullOrEmpty()) {
            holder.binding.ivSmallBg.setImageResource(R.drawable.ic_count_down_small_widget_bg)
        } else {
            // The bitmap is requested as a square 34.8% of ScreenUtils.getScreenWidth() on each side. For example, 1080
            // gives 375 px.
            val imageSideSize = (ScreenUtils.getScreenWidth() * 0.348f).toInt()
            Glide.with(holder.itemView.context)
                    .asBitmap()
                    .load(item.wgBg)
                    .into(object : SimpleTarget<Bitmap>(imageSideSize, imageSideSize) {
                        // On failure the view keeps whatever image it already had, and only the
                        // caller is told, with a null bitmap.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            onLoaded.invoke(null, holder.binding.ivSmallBg)
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            holder.binding.ivSmallBg.setImageBitmap(resource)
                            onLoaded.invoke(resource, holder.binding.ivSmallBg)
                        }

                    })
        }
        holder.binding.run {
            // A missing or empty wgTextColor falls back to #333333, and Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            val textColor = if (item.wgTextColor.isNullOrEmpty()) "#333333" else item.wgTextColor
            tvTitle.setTextColor(Color.parseColor(textColor))
            tvDate.setTextColor(Color.parseColor(textColor))
            tvDay.setTextColor(Color.parseColor(textColor))
        }
    }
}
