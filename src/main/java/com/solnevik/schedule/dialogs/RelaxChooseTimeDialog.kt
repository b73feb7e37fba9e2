/*
 * Shows a full-screen picker of rest lengths from 1 to 60 minutes, with a tip above it whose
 * duration part is highlighted. The close button discards the choice. The confirm button dismisses
 * the dialog, reports the click, and then passes the picker's selected label to select.
 * onCreateAfter wires the buttons, styles the picker and then fills it with data.
 */
package com.solnevik.schedule.dialogs

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import com.solnevik.schedule.R
import com.solnevik.schedule.helpers.DataReportHelper
import com.solnevik.schedule.widgets.BackgroundTextPickerView
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nicedialog.NiceFullScreenDialog
import me.simple.picker.widget.TextPickerView

/**
 * select receives the raw label text, for example "5 分钟", not a number.
 */
class RelaxChooseTimeDialog(val ctx: Activity , val select: (data: String) -> Unit) :
    NiceFullScreenDialog(ctx) {

    private val mPickerTime by lazy { findViewById<BackgroundTextPickerView>(R.id.picker_time) }
    private val mIvClose by lazy { findViewById<ImageView>(R.id.iv_close) }
    private val mIvSure by lazy { findViewById<ImageView>(R.id.iv_sure) }
    private val mTvTitle by lazy { findViewById<TextView>(R.id.tv_relax_tip) }

    override fun setLayoutRes(): Int = R.layout.dialog_relax_time_pick
    override fun onCreateAfter(savedInstanceState: Bundle?) {
        mIvClose.setOnClickListener {
            dismiss()
        }
        initPicker(mPickerTime)
        initView()
        mIvSure.setOnClickListener {
            dismiss()
            DataReportHelper.relaxTimeConfirmClick()
            select(mPickerTime.selectedItem)
        }

    }

    /**
     * The picker shows five rows with no divider. The selected row is bold and darker, at 20dp
     * against 18dp for the others, and both sizes are converted to pixels with AutoSizeUtils.
     */
    private fun initPicker(picker: TextPickerView) {
        picker.setVisibleCount(5)
        picker.setDividerSize(0F)
        picker.setDividerColor(Color.TRANSPARENT)
        picker.setDividerVisible(false)
        picker.setSelectedTextColor(Color.parseColor("#32323E"))
        picker.setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
        picker.setSelectedTextSize(AutoSizeUtils.dp2px(picker.context, 20F).toFloat())
        picker.setUnSelectedTextSize(AutoSizeUtils.dp2px(picker.context, 18F).toFloat())
        picker.setSelectedIsBold(true)
    }


    private fun initView() {
        // The highlight spans from index 4 to 7, the lengths of the text before and after the
        // minute figure, so only the "1分钟" part is coloured.
        val spanBuilder = SpannableStringBuilder("休息超过1分钟，则位置将会被释放").apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#6275CE")),
                "休息超过".length,
                "休息超过1分钟".length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        mTvTitle.text = spanBuilder

        val data: MutableList<String> = arrayListOf()
        // Labels run from 1 to 60 inclusive, giving 60 entries: the first is "1 分钟" and the last
        // "60 分钟".
        for (i in 1..60){
            data.add("$i 分钟")
        }
        mPickerTime.setData(data)



    }
}
