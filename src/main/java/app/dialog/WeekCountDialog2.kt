/*
 * Lets the user pick the total number of weeks in the term, from 1 to 60, on a wheel picker. The
 * views are looked up lazily by id in the layout given by getLayoutId, so they are usable only
 * once that content is set, as in initView. Confirming dismisses the dialog and then passes the
 * selected value, as a string, to onSelect. The close icon and a tap on the root only dismiss.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solnevik.schedule.R
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.picker.widget.TextPickerView
import app.dialog.BaseDialog3

class WeekCountDialog2(ctx: Context, val onSelect:(value:String)->Unit): BaseDialog3(ctx) {
    /**
     * Each of these lazy lookups first runs inside initView, after the layout is in place.
     */
    val pickerWeek by lazy {
        findViewById<TextPickerView>(R.id.picker_week)
    }
    val closeIcon by lazy {
        findViewById<ImageView>(R.id.ivClose)
    }

    val sureIcon by lazy {
        findViewById<ImageView>(R.id.ivSure)
    }
    val dialogRoot by lazy { findViewById<ConstraintLayout>(R.id.dialogRoot) }
    val titleText by lazy {
        findViewById<TextView>(R.id.title_tv)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initPicker(pickerWeek)
        initData()
        closeIcon.setOnClickListener {
            dismiss()
        }
        // A tap on the root closes the dialog without calling onSelect, just like the close icon.
        dialogRoot.setOnClickListener {
            dismiss()
        }
        sureIcon.setOnClickListener {
            // The dialog is dismissed first. selectedItem is still read from the picker
            // afterwards, so the callback gets the value shown when the user confirmed.
            dismiss()
            onSelect.invoke(pickerWeek.selectedItem)
        }
        titleText.text="本学期总周数"
    }

    private fun initData() {
        val weekArr = ArrayList<String>()
        // Builds the 60 entries "1" through "60". The callback receives the chosen entry as text,
        // for example "18", not as a number.
        for (weekIndex in 1..60) {
            weekArr.add(weekIndex.toString())
        }
        pickerWeek.setData(weekArr)
    }

    private fun initPicker(textPickerView: TextPickerView) {
        textPickerView.apply {
            // Five rows are visible at once. Dividers are hidden in three ways: by setting their
            // size to zero, making their color transparent and turning off the visibility flag.
            visibleCount = 5
            dividerSize = 0F
            dividerColor = Color.TRANSPARENT
            isDividerVisible = false
            selectedTextColor = Color.parseColor("#32323E")
            unSelectedTextColor = Color.parseColor("#B7BAC3")
            // Text sizes are converted from dp to pixels for the picker's own context. The
            // selected row is larger and bold.
            selectedTextSize = AutoSizeUtils.dp2px(textPickerView.context, 26f)
            unSelectedTextSize = AutoSizeUtils.dp2px(textPickerView.context, 18f)
            isSelectedIsBold = true
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.dialog_count_week
    }

}
