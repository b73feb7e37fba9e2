/*
 * Shows a notice dialog at 68% of the screen width with content height. bindContent fills in the
 * title, text and button label. The button hands the dialog itself to sureCallBack, so the caller
 * decides when to close it.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.solnevik.schedule.databinding.DialogEmergencyBinding
import com.blankj.utilcode.util.ScreenUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import t.ext.setClickDebounced
import me.simple.nicedialog.NiceDialog

/**
 * 紧急通知弹窗：显示标题、内容和按钮文本，点击按钮时回调 sureCallBack
 */
class EmergencyDialog(
    ctx: Context,
    private val sureCallBack: (EmergencyDialog) -> Unit
) : NiceDialog(ctx) {

    private val binding: DialogEmergencyBinding by DialogViewBinding(DialogEmergencyBinding::class.java)

    override fun setHeight(): Int = WRAP_CONTENT
    override fun setLayoutRes(): Int = 0
    /**
     * On a 1080px-wide screen this gives 1080 * 0.68 = 734.4, which truncates to 734px.
     */
    override fun setWidth(): Int = (ScreenUtils.getScreenWidth() * 0.68f).toInt()


    /**
     * Each call overwrites the three texts, so the latest call wins.
     */
    fun bindContent(title: String, content: String, btnText: String) {
        binding.tvTitle.text = title
        binding.tvDes.text = content
        binding.btnSure.text = btnText
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        onCreateBefore(savedInstanceState)
        // setLayoutRes returns 0, so the binding root is the only content.
        setContentView(binding.root)
        onCreateAfter(savedInstanceState)
    }

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        binding.btnSure.setClickDebounced {
            // The dialog does not dismiss itself here. The callback receives it so it can call
            // dismiss.
            sureCallBack(this)
        }
    }

}
