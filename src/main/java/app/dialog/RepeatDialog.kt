/*
 * Lets the user pick one of five repeat rules and returns the choice through result when the sure
 * button is tapped. Closing dismisses without calling result. Each rule carries a seven-character
 * day mask with Sunday first. The fifth rule is labelled with the weekday of date and masks only
 * that day. onCreate must set the content view from binding before initView wires the list and
 * buttons.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.solnevik.schedule.adapter.TodoRepeatAdapter
import com.solnevik.schedule.beans.RepeatBean
import com.solnevik.schedule.databinding.DialogTodoRepeatDialogBinding
import app.dialog.BaseDialog3
import t.ext.click
import java.text.SimpleDateFormat
import java.util.Date

class RepeatDialog(
    context: Context,
    var repeatType: Int,
    val date: Long,
    val result: (RepeatBean?) -> Unit
) : BaseDialog3(context) {
    /**
     * Returning 0 means no layout id is used here; the content comes from binding in onCreate.
     */
    override fun getLayoutId(): Int = 0
    private val adapter = TodoRepeatAdapter()
    private var repeatItems = mutableListOf<RepeatBean>()
    private val binding by lazy { DialogTodoRepeatDialogBinding.inflate(layoutInflater) }

    /**
     * Starts as the option shown as selected for repeatType, then follows the tapped item.
     * Stays null only when no option matches repeatType.
     */
    private var selected: RepeatBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        populateOptions()
        binding.closeImg.click {
            dismiss()
        }
        binding.sureImg.click {
            // This may pass null when repeatType matched no option.
            result(selected)
            dismiss()
        }

    }

    /** 将 "每周(星期X)" 文本转换为 7 位重复掩码（周日在首位），只标记匹配到的最后一天 */
    private fun weekMaskOf(dayText: String): String {
        // For example, "每周(星期三)" contains "三" and yields "0001000". "星期日" matches "日" and yields
        // "1000000".
        var mask = if (dayText.contains("一")) "0100000" else "0000000"
        if (dayText.contains("二")) mask = "0010000"
        if (dayText.contains("三")) mask = "0001000"
        if (dayText.contains("四")) mask = "0000100"
        if (dayText.contains("五")) mask = "0000010"
        if (dayText.contains("六")) mask = "0000001"
        if (dayText.contains("日")) mask = "1000000"
        return mask
    }

    /** 根据 repeatType 设置默认选中的重复类型，并填充 adapter */
    private fun populateOptions() {
        // The pattern uses the default locale. Outside a Chinese locale, the weekday name holds
        // none of the tested characters, so dayMask stays "0000000".
        val df = SimpleDateFormat("每周(EEEE)")
        val repeateTemp = df.format(Date(date))
        val dayText: String = repeateTemp

        // 以单个字符判断周几
        val dayMask = weekMaskOf(dayText)

        repeatItems.add(RepeatBean("不重复", true, "0000000", 0))
        repeatItems.add(RepeatBean("每天", false, "1111111", 1))
        repeatItems.add(RepeatBean("周一至周五", false, "0111110", 2))
        repeatItems.add(RepeatBean("周末", false, "1000001", 3))
        repeatItems.add(RepeatBean(repeateTemp, false, dayMask, 4))

        // -1 is treated as "不重复" (type 0). A value such as 7 matches nothing: no item is marked
        // and selected stays null.
        if (repeatType == -1) repeatType = 0
        // This overwrites the true that was given to "不重复" at construction, so only the item
        // matching repeatType ends up flagged.
        repeatItems.forEach { it.selected = (it.type == repeatType) }
        selected = repeatItems.firstOrNull { it.type == repeatType }

        adapter.mData.run {
            clear()
            addAll(repeatItems)
        }

        adapter.selectByType(repeatType)
        adapter.setOnItemClickListener(object : TodoRepeatAdapter.OnItemClickListener {
            override fun onItemClick(pos: Int, item: RepeatBean) {
                // A tap only records the item; result is not called until the sure button is
                // tapped.
                selected = item
            }

        })

        binding.repeatList.layoutManager = LinearLayoutManager(binding.repeatList.context, LinearLayoutManager.VERTICAL, false)
        binding.repeatList.adapter = adapter

        // 关闭 RecyclerView 的动画
        binding.repeatList.itemAnimator?.changeDuration = 0
        binding.repeatList.itemAnimator?.addDuration = 0
        binding.repeatList.itemAnimator?.moveDuration = 0
        binding.repeatList.itemAnimator?.removeDuration = 0
        (binding.repeatList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }
}
