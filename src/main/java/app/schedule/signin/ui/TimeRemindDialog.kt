/*
 * Dialog for choosing a reminder time on two looping wheels, hours 00–23 and minutes 00–59. On
 * confirm, the result goes to timeCallback as hour*100+minute in string form, so 7:05 becomes
 * "705". selectTime uses the same encoding to set the starting position, with 0 meaning no
 * previous time. Closing through the close icon or the backdrop first posts true on the
 * "closeRemind" bus key and then dismisses. Confirming dismisses without posting.
 */
package app.schedule.signin.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R
import com.solnevik.schedule.im_lib.event.LiveDataBus
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.picker.widget.TextPickerView

/**
 * 时间提醒选择弹框
 */
class TimeRemindDialog(ctx:Context, private val selectTime:Int, private val timeCallback:((String) -> Unit)): BaseDialog3(ctx) {
    /**
     * Resolved on first access, after getLayoutId's layout is in place, because initView reads
     * them.
     */
    val hourPicker by lazy { findViewById<TextPickerView>(R.id.pickerHour) }
    val minutePicker by lazy { findViewById<TextPickerView>(R.id.pickerMIn) }
    val closeView by lazy { findViewById<ImageView>(R.id.ivClose) }
    val mSure by lazy { findViewById<ImageView>(R.id.ivSure) }
    val dialogRoot by lazy { findViewById<ConstraintLayout>(R.id.dialogRoot) }
    val dialogContent by lazy { findViewById<ConstraintLayout>(R.id.dialogContent) }

    private fun notifyAndDismiss() {
        LiveDataBus.get().with<Boolean>("closeRemind").postValue(true)
        dismiss()
    }

    private fun setupPickers(){
        hourPicker.apply {
            setVisibleCount(5)
            setSelectedTextColor(Color.parseColor("#333333"))
            setUnSelectedTextColor(Color.parseColor("#949595"))
            setSelectedTextSize(AutoSizeUtils.dp2px(this.context,20f))
            setUnSelectedTextSize(AutoSizeUtils.dp2px(this.context,20f))
            setSelectedIsBold(true)
            setIsLoop(true)
        }
        minutePicker.apply {
            setVisibleCount(5)
            setIsLoop(true)
            setSelectedTextColor(Color.parseColor("#333333"))
            setUnSelectedTextColor(Color.parseColor("#949595"))
            setSelectedTextSize(AutoSizeUtils.dp2px(this.context,20f))
            setUnSelectedTextSize(AutoSizeUtils.dp2px(this.context,20f))
            setSelectedIsBold(true)
        }
        // Two-digit, zero-padded labels match the strings built from selectTime below and still
        // parse with toInt, for example "07" becomes 7.
        hourPicker.setData(arrayListOf<String>().apply {
            for (i in 0..23){
                if (i<10){
                    add("0$i")
                }else{
                    add(i.toString())
                }
            }
        })
        minutePicker.setData(arrayListOf<String>().apply {
            for (i in 0..59){
                if (i<10){
                    add("0$i")
                }else{
                    add(i.toString())
                }
            }
        })

        // With no previous time, the wheels start at index 12 and 31. Since the index equals the
        // value, these are "12" and "31".
        if (selectTime == 0){
            // Posted so the scrolling runs after the current layout pass instead of during setup.
            hourPicker.post { hourPicker.scrollToPosition(12);minutePicker.scrollToPosition(31) }
        }else{
            hourPicker.post {
                // The code splits the encoded time into padded labels, for example 930 gives hour
                // "09" and minute "30".
                val selectHour = if ( selectTime / 100 < 10) {"0" + selectTime / 100 }else {"" + selectTime / 100}
                val selectMin = if ( selectTime % 100 < 10) {"0" + selectTime % 100 }else {"" + selectTime%100 }
                // indexOf gives -1 for a label that is not on the wheel. If either scroll throws,
                // the error is dropped and any remaining scroll is skipped.
                try {
                    hourPicker.scrollToPosition(hourPicker.mItems.indexOf(selectHour))
                    minutePicker.scrollToPosition(minutePicker.mItems.indexOf(selectMin))
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_remind_time

    override fun initView(savedInstanceState: Bundle?) {
        setupPickers()
        // The empty handler takes taps inside the content so they are not handled as backdrop
        // taps.
        dialogContent.setOnClickListener {  }
        closeView.setOnClickListener {
            notifyAndDismiss()
        }
        dialogRoot.setOnClickListener {
            notifyAndDismiss()
        }
        mSure.setClickDebounced {
            val hour = hourPicker.selectedItem.toInt()
            val minute = minutePicker.selectedItem.toInt()
            // The selected values are combined into one number, for example "09" and "05" give 905
            // and are passed as "905".
            timeCallback((hour * 100 + minute).toString())
            dismiss()
        }
    }
}
