/*
 * Shows a dismissible notice that lists steps to check when a reminder fails and a note about
 * removing sleep reminder data from the calendar. Tapping cancel, the close icon or the area
 * outside the content closes it. The cancel button's rounded background is built in code, and both
 * texts are built as bold headings followed by plain body lines.
 */
package app.sleep.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import app.format.dp
import app.dialog.BaseDialog3
import t.ext.click
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.databinding.DialogBookingBedPushBinding
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class BookingBedPushDialog(ctx: Context) : BaseDialog3(ctx) {

    override fun getAnimationStyle(): Int {
        return 0
    }

    private val binding: DialogBookingBedPushBinding by ViewBindingDelegate(DialogBookingBedPushBinding::class.java)

    /**
     * The window is set up before the content view, and initView runs only after the binding root
     * is set as content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Three separate targets close the dialog; contentLayout's empty handler below keeps inner
        // taps from counting as the root.
        binding.cancelBtn.click {
            dismiss()
        }
        binding.closeImg.click {
            dismiss()
        }
        binding.root.click {
            dismiss()
        }
        binding.contentLayout.click {
            // Consume taps on the content so they don't reach rootLayout and dismiss the dialog
        }
        // A solid fill with a 23 dp corner radius, converted to pixels by dp, replaces the
        // button's background.
        val drawable = GradientDrawable()
        drawable.color = ColorStateList.valueOf(Color.parseColor("#6275ce"))
        drawable.cornerRadius = dp(23).toFloat()
        binding.cancelBtn.background = drawable
        // Only the first appended segment, the heading line, is made bold before create() writes
        // the result into the view.
        SpanUtils.with(binding.reasonTv)
            .append("提醒失败的原因排查：\n")
            .setBold()
            .append("1、确认已授权应用日历访问权限\n2、打开设备中的允许读写日历开关\n3、完成上述步骤后，关闭再打开提醒开关")
            .create()
        SpanUtils.with(binding.noticeTv)
            .append("注意事项：\n")
            .setBold()
            .append("如若您需要删除日历中的睡眠提醒数据，在确保八点课程表获得您的日历访问授权的情况下，关闭睡眠提醒开关即可。如有疑问请联系客服处理。")
            .create()
    }
}
