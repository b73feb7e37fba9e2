/*
 * Full-screen dialog for picking a week number. setWeekNum fills the picker with 1..weekNum and
 * can preselect the current week. setOnSureListener receives the picked value as an Int when the
 * sure icon is tapped, and the dialog then closes. Tapping the close icon or the root outside the
 * content dismisses without a result. Views are found lazily on first use from the layout given by
 * setLayoutRes.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils
import t.ext.singleClick
import me.simple.nicedialog.NiceFullScreenDialog
import me.simple.picker.widget.TextPickerView

class ChangeWeekDialog(context: Context) : NiceFullScreenDialog(context) {


    val mPickerWeek by lazy { findViewById<TextPickerView>(R.id.picker_week) }

    val mClose by lazy { findViewById<ImageView>(R.id.ivClose) }
    val mSure by lazy { findViewById<ImageView>(R.id.ivSure) }

    val mRoot by lazy { findViewById<ConstraintLayout>(R.id.dialogRoot) }
    val mWrapper by lazy { findViewById<ConstraintLayout>(R.id.dialogContent) }


    override fun onCreateAfter(savedInstanceState: Bundle?) {
        initPicker(mPickerWeek)
        // swallow clicks on the content so they don't reach the root's dismiss
        mWrapper.setOnClickListener { }
        mClose.setOnClickListener {
            dismiss()
        }
        mRoot.setOnClickListener {
            dismiss()
        }
    }

    fun setOnSureListener(onSure: (Int) -> Unit) {
        mSure.singleClick {
            // Every item comes from setWeekNum as a decimal string, so toInt succeeds. For
            // example, "7" gives 7.
            val parseInt = mPickerWeek.selectedItem.toInt()
            onSure(parseInt)
            dismiss()
        }
    }


    private fun initPicker(picker: TextPickerView) {
        picker.apply {
            setVisibleCount(5)
            setDividerSize(500f)
            setSelectedTextColor(Color.parseColor("#32323E"))
            setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
            // Text sizes are given in dp and converted to pixels for the picker.
            setSelectedTextSize(AutoSizeUtils.dp2px(this.context,26f))
            setUnSelectedTextSize(AutoSizeUtils.dp2px(this.context,18f))
            setSelectedIsBold(true)
        }

    }

    fun setWeekNum(weekNum: Int, currentWeek: Int) {
        val list = arrayListOf<String>()
        // A weekNum of 0 or less leaves the list empty.
        for (i in 1..weekNum) {
            list.add("$i")
        }
        mPickerWeek.setData(list)
        // A currentWeek of 0 or less skips preselection and keeps the picker's default position.
        if (currentWeek > 0) {
            // Posted so the scroll runs after the picker has taken the new data.
            mPickerWeek.post {
                if (currentWeek <= weekNum) {
                    // Picker positions start at zero, so week 3 scrolls to index 2. A week beyond
                    // weekNum is ignored.
                    mPickerWeek.scrollToPosition(currentWeek - 1)
                }
            }
        }
    }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_count_week
    }


}
