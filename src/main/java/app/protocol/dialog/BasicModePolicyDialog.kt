/*
 * Reuses the not-agree dialog but, after the parent's initView, passes the root view to
 * GrayscaleHelper, restyles the decline text in grey, and sets new handlers on both buttons, so
 * agreeing records consent and opens the visitor splash screen while declining just dismisses.
 */
package app.protocol.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import app.grayscale.GrayscaleHelper
import app.prefs.AppPrefs
import t.ext.setClickDebounced
import com.solnevik.schedule.activities.VisitorSplashActivity

/**
 * 基础模式询问弹窗
 */
class BasicModePolicyDialog(
    ctx: Activity,
    agree: (Dialog) -> Unit
) : NotAgreePolicyDialog(
    ctx,
    agree
) {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        //灰色图层处理
        GrayscaleHelper().applyGrayscaleIfEnabled(binding.root)
        binding.notAgreeTv.text = "不同意"
        binding.notAgreeTv.setTextColor(Color.parseColor("#9E9E9E"))
        // All four AppPrefs consent flags are set true before VisitorSplashActivity starts; the
        // host activity is then finished and this dialog dismissed.
        binding.agreeBtn.setClickDebounced {
            val prefs = AppPrefs.instance
            prefs.setAgreeDialogProtocol(true)
            prefs.setHadOpenApp(true)
            prefs.setAgreeProtocol(true)
            prefs.setUserAgreePrivacy(true)
            VisitorSplashActivity.start(ctx)
            ctx.finish()
            dismiss()
        }

        binding.notAgreeTv.setClickDebounced {
            dismiss()
        }
    }
}
