/*
 * Shows a full-screen dialog of flip-mode study rules. The confirm button and the close image both
 * dismiss it, and the rule text is assembled as styled spans.
 */
package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.databinding.DialogReversalRuleBinding
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceFullScreenDialog

class ReversalRuleDialog(ctx: Context) : NiceFullScreenDialog(ctx) {
    private val bindingDelegate = com.hi.dhl.binding.viewbind.DialogViewBinding(DialogReversalRuleBinding::class.java)
    private val binding: DialogReversalRuleBinding
        get() = bindingDelegate.getValue(this, ReversalRuleDialog::binding)
    override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.confirmBtn.setClickDebounced { dismiss() }
        binding.closeImg.setClickDebounced { dismiss() }

        // In SpanUtils, setBold and setForegroundColor style the segment appended just before
        // them, so only the two key phrases are highlighted. create() writes the result into
        // contentTv.
        SpanUtils.with(binding.contentTv)
            .append("自习方式：\n使用翻转模式完成")
            .append("").setBold().setForegroundColor(
            Color.parseColor("")).append("").append("").append("1、自习过程中须")
            .append("全程保持手机背面朝上").setBold().setForegroundColor(Color.parseColor(""))
            .append("\n2、过程中不能锁屏、关掉应用或将应用退到后台 \n3、须完成指定时长的自习 \n4、须在结束提示后的5分钟内").append("手动结束自习").setBold().setForegroundColor(
            Color.parseColor("")).create()
    }

    override fun setLayoutRes(): Int {
        // onCreate below sets the content from the binding root, not from this value.
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

}
