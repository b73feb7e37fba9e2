/*
 * Offers a full-screen picker for the semester's total number of weeks. onCreateAfter styles the
 * wheel, fills it with the numbers 1 to 60 as strings and wires up the buttons. The confirm button
 * hands the chosen string to the select callback.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.nicedialog.NiceFullScreenDialog
import me.simple.picker.widget.TextPickerView

class SelectCountWeekDialog(ctx: Context, val select: (week: String) -> Unit) :
    NiceFullScreenDialog(ctx) {

    /**
     * Looked up lazily on first access, which happens in onCreateAfter once the layout is set.
     */
    val mPickerWeek: TextPickerView by lazy {
        findViewById(R.id.picker_week)
    }
    val mClose: ImageView by lazy {
        findViewById(R.id.ivClose)
    }
    val mSure: ImageView by lazy {
        findViewById(R.id.ivSure)
    }
    val mRoot: ConstraintLayout by lazy {
        findViewById(R.id.dialogRoot)
    }
    val mTitle: TextView by lazy {
        findViewById(R.id.title_tv)
    }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_count_week
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        initPicker(mPickerWeek)

        initView()

        mClose.setOnClickListener {
            dismiss()
        }

        // Tapping the root closes the dialog without calling select, just like the close icon.
        mRoot.setOnClickListener {
            dismiss()
        }

        // The dialog is dismissed first, and then the callback receives the picker's current item,
        // for example "16" if the wheel rests on 16.
        mSure.setOnClickListener {
            dismiss()
            select.invoke(mPickerWeek.selectedItem)
        }
        mTitle.text = "本学期总周数"

    }

    /**
     * Shows five rows at once with no divider, and the selected row is bold and larger. Text sizes
     * are converted from dp to pixels through AutoSizeUtils.
     */
    private fun initPicker(picker: TextPickerView) {
        picker.setVisibleCount(5)
        picker.setDividerSize(0f)
        picker.setDividerColor(0)
        picker.setDividerVisible(false)
        picker.selectedTextColor = Color.parseColor("#32323E")
        picker.unSelectedTextColor = Color.parseColor("#B7BAC3")
        picker.selectedTextSize = AutoSizeUtils.dp2px(picker.context, 26f)
        picker.unSelectedTextSize = AutoSizeUtils.dp2px(picker.context, 18f)
        picker.setSelectedIsBold(true)
    }

    private fun initView() {
        val selectList: MutableList<String> = ArrayList()
        // Values run from 1 through 60 inclusive and are stored as text, because the picker's data
        // and the callback both use strings.
        for (index in 1..60) {
            selectList.add(index.toString())
        }
        mPickerWeek.data = selectList
    }
}
