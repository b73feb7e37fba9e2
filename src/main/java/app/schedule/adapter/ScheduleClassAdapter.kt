/*
 * Binds one home card whose content is drawn entirely by the row's switchView through dealClass.
 * Items that are not a HomeSchedule reach dealClass as null, and the second argument is always
 * null here.
 */
package app.schedule.adapter

import android.content.Context
import ui.binding.BaseBindingAdapter
import app.push.LogUtil
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.HomeV227BeanImpl
import com.solnevik.schedule.beans.resp.HomeSchedule
import com.solnevik.schedule.databinding.ItemHomeClassLayoutBinding

class ScheduleClassAdapter(val context: Context) :
    BaseBindingAdapter<HomeV227BeanImpl, ItemHomeClassLayoutBinding>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemHomeClassLayoutBinding>,
        item: HomeV227BeanImpl
    ) {
        LogUtil.instance.logAlert("dddddddddddddddddddddddddd")
        holder.binding.switchView.dealClass(item as? HomeSchedule, null)
    }
}
