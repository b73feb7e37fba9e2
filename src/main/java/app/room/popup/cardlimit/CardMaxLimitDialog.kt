/*
 * Dialog that edits one daily card limit of a study package: the new-card limit or the review-card
 * limit, as the subclass chooses through isNewCardLimit, with a title from getTitle. Callers open
 * it with showWithNumber, which shows the dialog and prefills the field. Typing flags values
 * outside 1..1000 as they are entered, and the confirm button runs saveSettings. saveSettings
 * checks the value again, writes it into packageInfoData.settings, stamps updateTime, saves on the
 * IO dispatcher, and on a positive result posts an EditSettingsEvent, logs the change and
 * dismisses. dismiss also hides the soft keyboard when a text view has focus.
 */
package app.room.popup.cardlimit

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import app.format.DimenUtils
import app.format.launchInScope
import app.push.EventLogger
import app.push.ToastHelper
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.PackageInfoData
import com.solnevik.schedule.beans.event.anki.EditSettingsEvent
import com.solnevik.schedule.databinding.DialogCardMaxLimitLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

/**
 * 功能描述: 卡包设置 - 每日卡片数量上限设置弹窗
 */
abstract class CardMaxLimitDialog(val ctx: Context, val packageInfoData: PackageInfoData) : BaseDialog(ctx) {


    private val binding: DialogCardMaxLimitLayoutBinding by ViewBindingDelegate(DialogCardMaxLimitLayoutBinding::class.java)


    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set up before the content view, and the views are wired only after the
        // binding root is attached.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleTv.text = getTitle()
        // A tap on the root outside the card closes the dialog; the empty handler on contentLayout
        // absorbs taps inside the card so they do not reach the root.
        binding.rootLayoutRef.setClickDebounced {
            dismiss()
        }
        binding.contentLayout.setClickDebounced { }
        binding.cancelTv.setClickDebounced {
            dismiss()
        }

        binding.sureTv.setClickDebounced {
            saveSettings()
        }

        // 动态设置圆角背景
        binding.edit.background = GradientDrawable().apply {
            val cs = ColorStateList.valueOf(Color.parseColor("#EDEDED"))
            setColor(cs)
            cornerRadius = DimenUtils.dp(6).toFloat()
        }

        binding.cancelTv.background = GradientDrawable().apply {
            val cs = ColorStateList.valueOf(Color.parseColor("#FAFAFA"))
            setColor(cs)
            // cornerRadii holds x,y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. Only the bottom-left corner is rounded here, while the confirm button
            // below rounds only its bottom-right corner.
            cornerRadii = floatArrayOf(
                0f, 0f,  // 左上角
                0f, 0f,  // 右上角
                0f, 0f,  // 右下角
                DimenUtils.dp(8).toFloat(), DimenUtils.dp(8).toFloat()   // 左下角
            )
        }

        binding.sureTv.background = GradientDrawable().apply {
            val cs = ColorStateList.valueOf(Color.parseColor("#EBEFFF"))
            setColor(cs)
            cornerRadii = floatArrayOf(
                0f, 0f,  // 左上角
                0f, 0f,  // 右上角
                DimenUtils.dp(8).toFloat(), DimenUtils.dp(8).toFloat(),   // 右下角
                0f, 0f
            )
        }

        binding.edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Empty text leaves the error label as it was. For example, "0" or "1500" shows it and
            // "20" hides it. A non-numeric or overflowing input such as "99999999999" throws
            // NumberFormatException, which is swallowed, so the label keeps its previous state.
            override fun afterTextChanged(s: Editable?) {
                try {
                    if (!s?.toString().isNullOrEmpty()) {
                        val number: Int = s?.toString()?.toInt() ?: 0
                        if (number > 1000 || number <= 0) {
                            binding.errorTv.visibility = View.VISIBLE
                        } else {
                            binding.errorTv.visibility = View.GONE
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
        })

    }

    override fun dismiss() {
        super.dismiss()
        //关闭软键盘
        val curFocus: View? = currentFocus
        if (curFocus is TextView) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(curFocus.windowToken, 0)
        }
    }

    override fun getAnimationStyle(): Int = 0

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    abstract fun getTitle(): String
    abstract fun isNewCardLimit(): Boolean

    private fun saveSettings() {
        val inputValue = binding.edit.text.toString()
        // When parsing fails, number stays 0, so empty or non-numeric input such as "abc" falls
        // into the rejection branch and only a toast appears.
        var number = 0
        try {
            number = inputValue.toInt()
        } catch (ignored: Exception) {
        }
        if (number <= 0 || number > 1000) {
            ToastHelper.instance.showLongToast("")
        } else {
            if (isNewCardLimit()) {
                // If settings is null, the safe call writes nothing, yet updateTime is still
                // stamped and the package is still saved.
                packageInfoData.settings?.maxNumberEveryDayNewCard = number
            } else {
                packageInfoData.settings?.reviewCardMaxNumberEveryDay = number
            }
            packageInfoData.updateTime = System.currentTimeMillis()
            // The coroutine starts on Main and runs savePackage on IO, then resumes on Main for
            // the UI work. Only a result above zero counts as success; otherwise the dialog simply
            // stays open.
            launchInScope(CoroutineScope(Dispatchers.Main)) {
                val result = withContext(Dispatchers.IO) {
                    StudyPackageManager.savePackage(packageInfoData)
                }
                if (result > 0) {
                    EditSettingsEvent().postEvent()
                    if (isNewCardLimit()) {
                        // The new-card value goes in the second argument and the review value in
                        // the third, with the other argument left null.
                        EventLogger.instance.logStudySettingOp("", number, null)
                    } else {
                        EventLogger.instance.logStudySettingOp("", null, number)
                    }
                    ToastHelper.instance.showLongToast("")
                    dismiss()
                }
            }
        }
    }

    fun showWithNumber(number: Int) {
        // show() runs first so that onCreate has set the content view before the field is filled.
        // The cursor is then placed at the end of the text; for example, 20 puts it at position 2.
        show()
        binding.edit.setText(number.toString())
        try {
            binding.edit.setSelection(number.toString().length)
        } catch (ignored: Exception) {

        }
        binding.edit.requestFocus()
    }

}
