/*
 * Explains the private-book feature and, when allowed, passes on to NotePasswordDialog2 so the
 * user can create a password. Callers use showWithPasswordState, which sets the flag and the
 * button label once the dialog is shown.
 */
package app.note.dialog

import android.graphics.Color
import android.os.Bundle
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.dialog.BaseDialog3
import t.ext.setClickDebounced
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.databinding.DialogOpenPrivacyDesLayoutBinding
import me.simple.nm.NiceActivity

class PrivacyDescDialog(val activity:NiceActivity<*>):BaseDialog3(activity){

    private val bindingDelegate = ViewBindingDelegate(DialogOpenPrivacyDesLayoutBinding::class.java)
    private val binding by bindingDelegate
    /**
     * Decides whether the confirm button starts password creation or only closes the dialog.
     */
    private var canCreatePassword:Boolean = false
    override fun initView(savedInstanceState: Bundle?) {
        // Builds three spans: the sentence about creating a password is coloured #FF7C72, and the
        // text around it is #333333.
        SpanUtils.with(binding.descTv)
            .append("同学你好，为了保护你的隐私，我们设置了「私密本子」。\n\n在")
            .setForegroundColor(Color.parseColor("#333333"))
            .append("开启你的「私密」功能之前，需要创建密码")
            .setForegroundColor(Color.parseColor("#FF7C72"))
            .append("，一定要牢记自己设置的密码哦~\n\n温馨提示：密码为所有本子通用，忘记密码后，可根据「安全提示问题」找回密码！").setForegroundColor(Color.parseColor("#333333"))
            .create()
        binding.closeImage.setClickDebounced {
            dismiss()
        }
        // The creation dialog opens before this one dismisses; when the flag is false the button
        // only closes.
        binding.sureBtn.setClickDebounced {
            if (canCreatePassword){
                NotePasswordDialog2(activity).showDialog()
            }
            dismiss()
        }
    }

    // the content view comes from the binding in onCreate
    override fun getLayoutId(): Int {
        return 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * show() comes first, so onCreate has inflated the layout before the label changes.
     */
    fun showWithPasswordState(canCreatePassword:Boolean){
        show()
        this.canCreatePassword = canCreatePassword
        if(canCreatePassword){
            binding.sureBtn.text= "好的，创建密码"
        }else{
            binding.sureBtn.text = "我知道了"
        }
    }
}
