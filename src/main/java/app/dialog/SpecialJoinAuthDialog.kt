/*
 * Asks for a passphrase. The notice shows the tip, or is hidden when the tip is empty. The confirm
 * button compares the trimmed input with the expected password, calls authSuccess and closes only
 * on an exact match.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import app.push.ToastHelper
import com.solnevik.schedule.databinding.DialogSpecialJoinAuthBinding
import com.blankj.utilcode.util.ScreenUtils
import t.ext.hideView
import t.ext.setClickDebounced

/**
 * 口令验证对话框
 */
class SpecialJoinAuthDialog(
    context: Context,
    private val tip: String,
    private val password: String,
    private val authSuccess: () -> Unit
) : StatusBarDialog(context) {
    /**
     * Inflated on first access, which happens in onCreate.
     */
    private val binding by lazy { DialogSpecialJoinAuthBinding.inflate(layoutInflater) }

    override fun getWidth(): Int {
        // The width is 85.51% of the screen width, truncated. A 1080 px screen gives 923.508, so
        // 923.
        return (ScreenUtils.getScreenWidth() * 0.8551f).toInt()
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if(tip.isNotEmpty()) {
            binding.tvNotice.text = "$tip"
        }else{
            binding.tvNotice.hideView()
        }
        binding.btnSure.setClickDebounced { verifyPassword() }
        binding.ivCloseDialog.setClickDebounced { dismiss() }
    }

    /**
     * 验证密码
     */
    private fun verifyPassword() {
        val currentPwd = binding.etPwd.text.toString().trim()
        val targetPwd = password
        // Blank or whitespace-only input shows a toast and returns before any comparison.
        if(currentPwd.isEmpty()){
            ToastHelper.showLongToast("")
            return
        }
        // The comparison is exact and case-sensitive. On a mismatch only a toast shows, and the
        // dialog stays open for another try.
        if (targetPwd == currentPwd) {
            // authSuccess runs before dismiss, so it executes while the dialog is still showing.
            authSuccess()
            dismiss()
        } else {
            ToastHelper.showLongToast("")
        }
    }

}
