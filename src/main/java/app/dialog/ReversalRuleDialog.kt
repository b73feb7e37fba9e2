package app.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.databinding.DialogReversalRuleBinding
import t.ext.setClickDebounced
import t.a.e.d

class ReversalRuleDialog(ctx: Context) : d(ctx) {
    private val bindingDelegate = l.s.a.a.i.b(DialogReversalRuleBinding::class.java)
    private val binding: DialogReversalRuleBinding
        get() = bindingDelegate.a(this, ReversalRuleDialog::binding)
    override fun b(savedInstanceState: Bundle?) {
        binding.confirmBtn.setClickDebounced { dismiss() }
        binding.closeImg.setClickDebounced { dismiss() }

        SpanUtils.c0(binding.contentTv)
            .a("自习方式：\n使用翻转模式完成")
            .a("").t().G(
            Color.parseColor("")).a("").a("").a("1、自习过程中须")
            .a("全程保持手机背面朝上").t().G(Color.parseColor(""))
            .a("\n2、过程中不能锁屏、关掉应用或将应用退到后台 \n3、须完成指定时长的自习 \n4、须在结束提示后的5分钟内").a("手动结束自习").t().G(
            Color.parseColor("")).p()
    }

    override fun h(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        c(savedInstanceState)
        setContentView(binding.root)
        b(savedInstanceState)
    }

}
