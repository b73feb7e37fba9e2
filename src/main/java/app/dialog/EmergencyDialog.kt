package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.solnevik.schedule.databinding.DialogEmergencyBinding
import l.g.a.c.a1
import l.s.a.a.i.b
import t.ext.setClickDebounced
import t.a.e.c

/**
 * 紧急通知弹窗：显示标题、内容和按钮文本，点击按钮时回调 sureCallBack
 */
class EmergencyDialog(
    ctx: Context,
    private val sureCallBack: (EmergencyDialog) -> Unit
) : c(ctx) {

    private val binding: DialogEmergencyBinding by b(DialogEmergencyBinding::class.java)

    override fun g(): Int = WRAP_CONTENT
    override fun h(): Int = 0
    /**
     * Truncated toward zero. For example, 1080 becomes 734.
     */
    override fun i(): Int = (a1.i() * 0.68f).toInt()


    fun bindContent(title: String, content: String, btnText: String) {
        binding.tvTitle.text = title
        binding.tvDes.text = content
        binding.btnSure.text = btnText
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        c(savedInstanceState)
        setContentView(binding.root)
        b(savedInstanceState)
    }

    /**
     * The button never dismisses the dialog itself. The callback receives this dialog so it can
     * close it.
     */
    override fun b(savedInstanceState: Bundle?) {
        binding.btnSure.setClickDebounced {
            sureCallBack(this)
        }
    }

}
