/*
 * Asks the user to choose a rest length from a wheel of 1 to 60 minutes and hands the chosen label
 * to the select callback. onCreate inflates the binding, styles the picker, fills tip text and
 * data, then wires the buttons. The callback receives display text such as "5 分钟", not a number.
 */
package app.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import app.push.EventTracker
import t.ext.setClickDebounced
import com.solnevik.schedule.databinding.DialogRelaxTimePickBinding
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.picker.widget.TextPickerView

class RelaxTimePickDialog(
    ctx: Activity,
    val select: (text: String) -> Unit
) : StatusBarDialog(ctx) {
    val activity = ctx
    val binding by lazy {
        DialogRelaxTimePickBinding.inflate(layoutInflater)
    }

    /**
     * Five rows visible with no divider; the selected row is 20dp bold against 18dp for the
     * others.
     */
    private fun TextPickerView.styleTimePicker() {
        setVisibleCount(5)
        setDividerSize(0f)
        setDividerColor(0)
        setDividerVisible(false)
        setSelectedTextColor(Color.parseColor("#32323E"))
        setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
        setSelectedTextSize(AutoSizeUtils.dp2px(context, 20f))
        setUnSelectedTextSize(AutoSizeUtils.dp2px(context, 18f))
        setSelectedIsBold(true)
    }

    private fun setupTips() {
        val content = "休息超过1分钟，则位置将会被释放"
        val spannableString = SpannableStringBuilder(content)
        // Offsets 4–7 colour the three characters starting after the fourth, the minute figure and
        // its unit in this text.
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#6275CE")),
            4,
            7,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.relaxTipText.text = spannableString
        // Sixty items in order, so item index plus one equals the minutes.
        binding.timePicker.setData((1..60).map {
            "$it 分钟"
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.closeImage.setOnClickListener {
            dismiss()
        }

        binding.timePicker.styleTimePicker()
        setupTips()
        // Dismisses and reports before passing the current picker label on.
        binding.sureImage.setClickDebounced {
            dismiss()
            EventTracker.reportZzxsOk()
            select(binding.timePicker.selectedItem)
        }
    }


}
