/*
 * Binds the medium countdown card: a signed day count from now to the end date, the end date
 * itself, a title suffix picked from that count, an optional remote background and a text color.
 * Holders are marked non-recyclable so each Glide callback writes into the row it was started for.
 * Load results also reach the caller through onLoaded, together with the image view.
 */
package app.schedule.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import app.push.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ItemCountdownMiddleWidgetBinderBinding
import java.util.Date
import com.blankj.utilcode.util.ScreenUtils
import ui.binding.BaseBindingAdapter

/**
 * 中尺寸倒计时
 */
class MiddleWidgetAdapter(

    val onLoaded:(bitmap:Bitmap?, RoundedImageView)->Unit


) : BaseBindingAdapter<CountDownTimeResp, ItemCountdownMiddleWidgetBinderBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCountdownMiddleWidgetBinderBinding>,
        item: CountDownTimeResp
    ) {
        holder.setIsRecyclable(false)
        val c= DateUtils.newCalendar()
        // For the day count a null endTime falls back to the current time, while the date line
        // below falls back to the epoch.
        c.time = Date((item.endTime?:(System.currentTimeMillis()/1000)).let {
            it*1000L
        })
        val days =
         DateUtils.countDaysBetween(DateUtils.newCalendar(),c)



        holder.binding.tvDay.text = days.toString()


        holder.binding.tvDate.text = DateUtils.dashDateFormat().format(Date((item.endTime?:0L)*1000L))


        // Negative days mean the date has passed (已过), zero means today (已到), positive means it is
        // still ahead (还有).
        val title = if(days<0){
            item.name+"已过"
        }else if(days == 0){
            item.name + "已到"
        }else{
            item.name + "还有"
        }

        holder.binding.tvTitle.text = title


        if (item.midBg.isNullOrEmpty()) {
            holder.binding.ivSmallBg.setImageResource(R.drawable.ic_countdown_middle_bg)
        } else {
            // The square target side is 0.7917 times ScreenUtils.getScreenWidth(), truncated to int.
            val width  = (ScreenUtils.getScreenWidth() * 0.7917f).toInt()

            Glide.with(holder.itemView.context).asBitmap().load(item.midBg).into(object : SimpleTarget<Bitmap>(width,width) {
                // On failure the view keeps its previous image, and onLoaded gets a null bitmap
                // with the target view.
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    holder.binding.ivSmallBg.apply {

                        onLoaded.invoke(null, this)
                    }
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    holder.binding.ivSmallBg.setImageBitmap(resource)
                    holder.binding.ivSmallBg.apply {

                        onLoaded.invoke(resource, this)
                    }


                }


            })

        }


       // midTextColor must be a string Color.parseColor accepts; an empty or null value becomes
       // the dark gray default.
       var color = item.midTextColor.orEmpty().ifEmpty {
            "#333333"
        }



        holder.binding.tvTitle.setTextColor(Color.parseColor(color))
        holder.binding.tvDate.setTextColor(Color.parseColor(color))
        holder.binding.tvDay.setTextColor(Color.parseColor(color))


        // This is an exact, case-sensitive match: only lowercase #ffffff picks the white day icon,
        // so #FFFFFF gets the black one.
        if(color == "#ffffff"){
            holder.binding.ivDay.setImageResource(R.drawable.ic_day_white)
        }else{
            holder.binding.ivDay.setImageResource(R.drawable.ic_day_black)
        }

    }
}
