/*
 * A two-option dialog for choosing the first day of the week, reported back as an Int.
 * selectFirstDayOfWeek preselects an option by its label. setOnSure maps the picker's selected
 * position to 1 or 7, reports it and then dismisses.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogFirstDayOfWeekBinding
import app.format.defaultInit
import t.ext.ViewUtils

/**
 * 每周第一天设置弹窗
 */
class FirstDayOfWeekDialog(context: Context) : BaseDialog(context) {
    private val binding by lazy {
        DialogFirstDayOfWeekBinding.inflate(layoutInflater)
    }
    private val firstDayOfWeekOptions = listOf("周一", "周日")

    fun selectFirstDayOfWeek(firstDayOfWeek: String) {
        val index = firstDayOfWeekOptions.indexOf(firstDayOfWeek)
        // Labels not found in firstDayOfWeekOptions are ignored, so the picker keeps its default
        // position.
        if (index == -1) return
        binding.pvFirstDay.post {
            binding.pvFirstDay.scrollToPosition(index)
        }
    }

    /**
     * 设置确定回调
     */
    fun setOnSure(onSure: (Int) -> Unit) {
        ViewUtils.setClickDebounced(binding.ivSure) {
            // 选中第一项（周一）回传1，否则回传7
            val firstDayOfWeek = if (binding.pvFirstDay.layoutManager.selectedPosition == 0) 1 else 7
            onSure(firstDayOfWeek)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.pvFirstDay.defaultInit()
        binding.pvFirstDay.setData(firstDayOfWeekOptions)
        ViewUtils.setClickDebounced(binding.ivClose) { dismiss() }
    }
}
