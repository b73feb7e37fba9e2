/*
 * Picks the multitype item view delegate class for each schedule row: holiday rows get the holiday
 * binder, and all other rows get the regular binder.
 */
package com.solnevik.schedule.fragments

import com.solnevik.schedule.beans.item.ScheduleItemBean
import com.solnevik.schedule.itembinders.HolidayScheduleItemBinder
import com.solnevik.schedule.itembinders.ScheduleItemBinder
import kotlin.reflect.KClass
import com.drakeet.multitype.ItemViewDelegate

internal object ScheduleItemBinderSelector :
    (Int, ScheduleItemBean) -> KClass<out ItemViewDelegate<ScheduleItemBean, *>> {
    override fun invoke(position: Int, item: ScheduleItemBean): KClass<out ItemViewDelegate<ScheduleItemBean, *>> {
        // The position argument is not used, so each item maps to its binder by its isHoliday flag
        // alone.
        return if (item.isHoliday) {
            HolidayScheduleItemBinder::class
        } else {
            ScheduleItemBinder::class
        }
    }
}
