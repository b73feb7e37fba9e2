/*
 * A dialog for choosing a weekday plus a start and end lesson, preselected from the constructor's
 * week, startClass and endClass. onCreate wires the dismissal taps and fills the lesson pickers
 * with 1..N, where N comes from the stored schedule's classNum or falls back to 30. Selection
 * listeners keep a summary label in sync with all three pickers. setOnSure checks the range before
 * handing back the weekday text and both lesson numbers.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogChoiceLessonSortBinding
import app.push.DateUtils
import app.push.LogUtil
import app.push.ToastHelper
import app.push.UserManager
import me.jessyan.autosize.utils.AutoSizeUtils
import me.simple.picker.widget.TextPickerView
import t.ext.ViewUtils

class LessonSortDialog(context: Context, val startClass: Int, val week: Int ,val endClass: Int) : StatusBarDialog(context) {

    private val binding by lazy { DialogChoiceLessonSortBinding.inflate(layoutInflater) }
    /**
     * These fields only cache the latest listener values for the summary label; setOnSure reads
     * the pickers directly instead.
     */
    private var selectedDay = ""      // 选中的星期
    private var startLesson = ""      // 开始课程
    private var endLesson = ""        // 结束课程

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupUI()
        val data = UserManager.getScheduleData()
        // 未设置课程数时默认30节
        setupPickers(if (data != null && data.classNum > 0) data.classNum else 30)
    }

    fun setOnSure(onSure: (String,Int,Int) -> Unit) {
        ViewUtils.setClickDebounced(binding.ivSure) {
            val selectedDayOfWeek = binding.pvWeek.selectedItem
            // Lesson items are the digit strings built in setupPickers, so toInt turns the
            // selected text back into the lesson number.
            val startClass = binding.pvStart.selectedItem.toInt()
            val endClass = binding.pvEnd.selectedItem.toInt()
            LogUtil.logMessage("dayOfWeek=$selectedDayOfWeek,startClass=$startClass,endClass=$endClass")
            // Equal start and end is accepted as a single-lesson range. Only an end before the
            // start, for example start 5 and end 3, shows the toast and leaves the dialog open.
            if (endClass < startClass) {
                ToastHelper.showLongToast("结束时间不能小于开始时间")
            }else{
                onSure(selectedDayOfWeek,startClass,endClass)
                dismiss()
            }
        }
    }

    // 设置TextPicker的样式
    private fun styleTextPicker(pv: TextPickerView) {
        pv.setSelectedTextColor(Color.parseColor("#32323E"))
        pv.setUnSelectedTextColor(Color.parseColor("#B7BAC3"))
        pv.setSelectedTextSize(AutoSizeUtils.dp2px(pv.context, 20f))
        pv.setUnSelectedTextSize(AutoSizeUtils.dp2px(pv.context, 18f))
        pv.setSelectedIsBold(true)
    }

    // 绑定基础交互事件
    private fun setupUI() {
        ViewUtils.setClickDebounced(binding.rootLayout) { dismiss() }
        ViewUtils.setClickDebounced(binding.ivClose) { dismiss() }
    }

    // 设置选择器配置
    @SuppressLint("SetTextI18n")
    private fun setupPickers(lessonCount: Int) {
        // 生成课程数组
        val lessons = (1..lessonCount).map { it.toString() }

        // 统一样式设置
        styleTextPicker(binding.pvWeek)
        styleTextPicker(binding.pvStart)
        styleTextPicker(binding.pvEnd)

        // 设置数据源
        binding.pvWeek.setData(DateUtils.getChineseWeekdayShortNames())
        binding.pvStart.setData(lessons)
        binding.pvEnd.setData(lessons)

        // 使用 post 确保 RecyclerView 布局完成后再调用 scrollToPosition
        // 使用参数初始化选择（天数、开始课程、结束课程）
        if (week >= 1) {
            // Each preset is a 1-based value turned into a 0-based position, so week 3 scrolls to
            // position 2. Values below 1 or beyond the picker's item count are skipped, and that
            // picker keeps its default selection.
            binding.pvWeek.post {
                if (binding.pvWeek.mItems.isNotEmpty() && week <= binding.pvWeek.mItems.size) {
                    binding.pvWeek.scrollToPosition(week - 1)
                }
            }
        }
        if (startClass >= 1) {
            binding.pvStart.post {
                if (binding.pvStart.mItems.isNotEmpty() && startClass <= binding.pvStart.mItems.size) {
                    binding.pvStart.scrollToPosition(startClass - 1)
                }
            }
        }
        if (endClass >= 1) {
            binding.pvEnd.post {
                if (binding.pvEnd.mItems.isNotEmpty() && endClass <= binding.pvEnd.mItems.size) {
                    binding.pvEnd.scrollToPosition(endClass - 1)
                }
            }
        }

        // 绑定监听
        binding.pvWeek.addOnSelectedItemListener { position ->
            selectedDay = DateUtils.getChineseWeekdayShortNames()[position]
            // Each listener rebuilds the whole label from its own new value plus the other two
            // pickers' current items, giving the weekday text followed by start~end, such as 3~4.
            binding.tvLessonDuration.text = "$selectedDay${binding.pvStart.selectedItem.toInt()}~${binding.pvEnd.selectedItem.toInt()}"
        }
        binding.pvStart.addOnSelectedItemListener { position ->
            startLesson = lessons[position]
            binding.tvLessonDuration.text = "${binding.pvWeek.selectedItem}$startLesson~${binding.pvEnd.selectedItem.toInt()}"
        }
        binding.pvEnd.addOnSelectedItemListener { position ->
            endLesson = lessons[position]
            binding.tvLessonDuration.text = "${binding.pvWeek.selectedItem}${binding.pvStart.selectedItem.toInt()}~$endLesson"
        }
    }
}
