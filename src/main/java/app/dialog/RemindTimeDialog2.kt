/*
 * Full-screen hour and minute picker. It fills two wheels with zero-padded values, preselects an
 * incoming "HH:mm" string, and on confirm hands back "hour:minute" through selectTime. Tapping the
 * outer container or the close icon dismisses it. Taps on the content layout are swallowed so they
 * do not reach the container. Picker data must be set before scrollToTime, because scrolling looks
 * up positions in each picker's mItems.
 */
package app.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.format.DimenUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogTodoRemindTimeBinding
import app.dialog.BaseDialog
import t.ext.click
import com.hi.dhl.binding.viewbind.DialogViewBinding

class RemindTimeDialog2(
    val ctx: Context,
    val time: String,
    val selectTime: (String) -> Unit
) : BaseDialog(ctx) {
    /**
     * Binding comes from the DialogViewBinding delegate for this dialog's layout.
     */
    private val binding: DialogTodoRemindTimeBinding by DialogViewBinding(DialogTodoRemindTimeBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set up first. initView runs only after setContentView, so the bound views
        // are attached when listeners and picker data are applied.
        initWindow(savedInstanceState)
        setContentView(binding.rootContainer)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initPickerView()

        // Called after initPickerView so both item lists are already filled when the posted
        // lookups run.
        scrollToTime(time)

        // 分割线高度取分钟选择器高度的五分之一
        binding.minPicker.post {
            // Posted because the picker has no measured height before layout. A 250px picker gives
            // a 50px divider.
            binding.divider.layoutParams.height = binding.minPicker.height / 5
        }

        // The container fills the whole window, so this catches taps outside the content area.
        binding.rootContainer.click {
            //需要结束的
            dismiss()
        }

        binding.closeImg.click {
            dismiss()
        }

        binding.contentLayout.click {
            //空的，防止事件穿透到父类
        }

        binding.sureImg.click {
            // If selectedItem is the chosen list string, picking 8 and 5 sends "08:05". That is
            // the same form scrollToTime parses, so feeding the result back restores the
            // selection.
            selectTime.invoke("${binding.hourPicker.selectedItem}:${binding.minPicker.selectedItem}")
            dismiss()
        }
        // Radii come in x/y pairs in the order top-left, top-right, bottom-right, bottom-left.
        // Only the top two corners are rounded, to 20dp.
        val decorationDrawable = GradientDrawable().apply {
            color = ColorStateList.valueOf(Color.parseColor("#ECF8FE"))
            cornerRadii = floatArrayOf(
                DimenUtils.dp(20).toFloat(), DimenUtils.dp(20).toFloat(),
                DimenUtils.dp(20).toFloat(), DimenUtils.dp(20).toFloat(),
                0f, 0f,
                0f, 0f
            )
        }
        binding.viewBg.background = decorationDrawable
    }

    /**
     * Filling the screen is what lets rootContainer act as the tap-outside area.
     */
    override fun getWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    private fun initPickerView() {
        val hours = mutableListOf<String>()
        val minutes = mutableListOf<String>()
        // Builds 24 hour labels 00–23 and 60 minute labels 00–59. Values below 10 get a leading
        // zero, so 7 becomes "07".
        for (i in 0..23) {
            if (i < 10)
                hours.add("0$i")
            else
                hours.add(i.toString())
        }
        for (i in 0..59) {
            if (i < 10)
                minutes.add("0$i")
            else
                minutes.add(i.toString())
        }

        binding.hourPicker.setData(hours)
        binding.minPicker.setData(minutes)

        // The minute wheel aligns to the start and the hour wheel to the end. Their right- and
        // left-rounded backgrounds meet in the middle.
        binding.minPicker.apply {
            setGravity(Gravity.START)
            setColor(Color.parseColor("#ECF8FE"))
            setDrawable(
                ContextCompat.getDrawable(context, R.drawable.bg_dynamic_drawable_right_rd6))
        }

        binding.hourPicker.apply {
            setGravity(Gravity.END)
            setColor(Color.parseColor("#ECF8FE"))
            setDrawable(
                ContextCompat.getDrawable(context, R.drawable.bg_dynamic_drawable_left_rd6))
        }
    }

    /**
     * A string without ":" does nothing, and parts beyond the second are ignored. "9:30" leaves
     * the hour where it is, because "9" is not in the list and indexOf returns -1, while the
     * minutes scroll to "30".
     */
    fun scrollToTime(time: String) {
        val list = time.split(":")
        if (list.size > 1) {
            binding.hourPicker.post {
                val index = binding.hourPicker.mItems.indexOf(list[0])
                if (index >= 0) {
                    binding.hourPicker.scrollToPosition(index)
                }
            }

            binding.minPicker.post {
                val index = binding.minPicker.mItems.indexOf(list[1])
                if (index >= 0) {
                    binding.minPicker.scrollToPosition(index)
                }
            }

        }
    }
}
