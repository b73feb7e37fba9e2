/*
 * Binds one SignStatisticResp into a week-statistic row. It loads the icon, shows the name and
 * tints the completion flag from full. It then colours seven weekday views. Each Detail entry
 * colours its own weekday through getColorDrawable from SignInColorBase, and any weekday with no
 * entry falls back to state 2.
 */
package com.solnevik.schedule.beans.resp

import android.content.res.ColorStateList
import android.graphics.Color
import android.util.SparseArray
import android.view.View
import app.schedule.signin.ui.SignInColorBase
import app.format.ImageLoader
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemSignInWeekStatisticBinding

class SignInWeekStatisticBinder : SignInColorBase<SignStatisticResp, ItemSignInWeekStatisticBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemSignInWeekStatisticBinding>,
        item: SignStatisticResp
    ) {
        holder.binding.apply {
            ImageLoader.loadImageNoPlaceholder(coverImage, item.icon)
            nameTv.text = item.name

            // Only an explicit true counts as full, so both false and null get the lighter tint.
            if (item.full == true) {
                completeFlagImage.imageTintList = ColorStateList.valueOf(Color.parseColor("#6275CE"))
            } else {
                completeFlagImage.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFCCD4F8"))
            }

            // Keys follow the Detail weekday numbering, with 0 for Sunday through 6 for Saturday.
            val dayViewMap = SparseArray<View>(7).apply {
                put(0, sunDayView)
                put(1, monDayView)
                put(2, tuesDayView)
                put(3, wedDayView)
                put(4, thurDayView)
                put(5, friDayView)
                put(6, satDayView)
            }

            // Starts with every weekday, and each Detail entry removes its own day by value, so
            // whatever remains has no record.
            val spaceDayList = mutableListOf(1, 2, 3, 4, 5, 6, 0)

            item.Detail?.forEach {
                //weekday==0代表星期日
                spaceDayList.remove(it.weekday)
                // A null weekday is looked up as 0, which is Sunday's view.
                val nowView = dayViewMap[it.weekday ?: 0]

                // monDayView only supplies the Context, and a null state is passed as 0.
                nowView.background = getColorDrawable(monDayView.context, it.state ?: 0)

            }

            //没有记录的日期按状态 2 显示
            spaceDayList.forEach {
                // For example, Detail weekdays 1 and 3 leave 2, 4, 5, 6 and 0, so those five views
                // get state 2.
                val nowView = dayViewMap[it]

                nowView.background = getColorDrawable(monDayView.context, 2)

            }

        }
    }
}
