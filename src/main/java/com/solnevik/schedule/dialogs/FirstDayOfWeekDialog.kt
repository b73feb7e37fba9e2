/*
 * Dialog with a picker offering Monday or Sunday as the first day of the week. Callers can
 * preselect a label and register a confirm callback that receives 1 for Monday or 7 for Sunday,
 * after which the dialog closes.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogFirstDayOfWeekBinding
import com.solnevik.schedule.ktxs.defaultInit
import t.ext.singleClick

class FirstDayOfWeekDialog(context: Context) : BindingDialog(context) {

    private val mBinding by lazy { DialogFirstDayOfWeekBinding.inflate(layoutInflater) }

    private val mWeeks = mutableListOf("周一", "周日")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        mBinding.pvFirstDay.defaultInit()
        mBinding.pvFirstDay.setData(mWeeks)

        mBinding.ivClose.singleClick {
            dismiss()
        }
    }

    fun setFirstDayOfWeek(firstDayOfWeek: String) {
        // Labels not in the list are ignored. The scroll is posted to the picker's queue instead
        // of running at once.
        val index = mWeeks.indexOf(firstDayOfWeek)
        if (index == -1) return
        with(mBinding.pvFirstDay) {
            post { scrollToPosition(index) }
        }
    }

    fun setOnSureListener(onSure: (Int) -> Unit) {
        mBinding.ivSure.singleClick {
            val week = if (mBinding.pvFirstDay.layoutManager.selectedPosition == 0) {
                //周一
                1
            } else {
                //周日
                7
            }
            onSure(week)
            dismiss()
        }
    }
}
