/*
 * Shared base for countdown edit screens. It finds timeTv, nameEdt and toolbar by id instead of
 * through typed binding fields, so any ViewBinding layout with those ids works. Tapping the time
 * opens a lazily built date dialog, and its pick updates both the label and the countdown's
 * endTime. The name field is bolded while non-empty and capped at 12 characters. validateName
 * gives subclasses an error message or an empty string.
 */
package com.solnevik.schedule.activities.countDown

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dialog.SelectStartTimeDialog
import app.push.DateUtils
import app.push.StatusBarUtil
import app.push.ToastHelper
import com.blankj.utilcode.util.KeyboardUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.widgets.SToolbar
import t.ext.setClickDebounced
import java.util.Date

abstract class NewCommonCountDownTimeActivity<Vb : ViewBinding> :
    CommonEditCountDownActivity<Vb>() {

    /**
     * The dialog is built on the first tap and reused. A selection that fails to parse falls back
     * to the current time, and nothing changes if no countdown is set.
     */
    private val dialog by lazy {
        SelectStartTimeDialog(this, 1) { selectTime ->
            val date = DateUtils.chineseDateFormat().parse(selectTime) ?: Date()
            getCountDown()?.let {
                binding.root.findViewById<TextView>(R.id.timeTv).text =
                    DateUtils.dashDateFormat().format(date)
                // Converts milliseconds to seconds by integer division, truncating, e.g.
                // 1,700,000,000,123 becomes 1,700,000,000.
                it.endTime = (date.time / 1000)
            }
        }
    }
    override fun initData() {

    }

    override fun initListener() {

    }

    override fun initView() {
        StatusBarUtil.setStatusBarTransparent(this)
        binding.root.findViewById<TextView>(R.id.timeTv).setClickDebounced {
            dialog.show()
            KeyboardUtils.hideSoftInput(this)
            // The dialog is shown before it is scrolled, and it is scrolled only when the label
            // already holds a date.
            if ((it as TextView).text.isEmpty()) return@setClickDebounced
            dialog.scrollToDate((it as TextView).text.toString())
        }
        val nameEdt = binding.root.findViewById<EditText>(R.id.nameEdt)
        nameEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    nameEdt.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    val maxNum = 12
                    // The setText below re-enters afterTextChanged with exactly 12 characters,
                    // which passes this check, so it does not loop. Pasting 13 characters keeps
                    // the first 12, puts the cursor at the end and shows the toast.
                    if (s.length > maxNum) {
                        val substring = s.toString().substring(0, maxNum)
                        nameEdt.setText(substring)
                        nameEdt.setSelection(maxNum)
                        ToastHelper.showLongToast("最多输入${maxNum}个字符")
                    }
                } else {
                    nameEdt.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                }
            }
        })
        val toolbar = binding.root.findViewById<SToolbar>(R.id.toolbar)
        toolbar.backImage.setImageResource(R.drawable.icon_back_black)
        toolbar.sureImage.setImageResource(R.drawable.icon_sure_black)
        toolbar.title.setBackgroundResource(R.drawable.none)
    }

    /**
     * Returns an error message only for an empty name; a name of only spaces passes.
     */
    fun validateName(): String {
        if (binding.root.findViewById<EditText>(R.id.nameEdt).text.toString().isEmpty()) return "事件名不能为空"
        return ""
    }
}
