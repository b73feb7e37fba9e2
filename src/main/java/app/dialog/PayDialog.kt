/*
 * A payment prompt marked deprecated. Tapping either payment row ticks its checkbox, reports the
 * tap with that row's label through EventTracker, and asks the host to show its loading indicator;
 * the close icon dismisses the dialog.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.push.EventTracker
import app.push.PayHelper
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.databinding.DialogHomePayBinding
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import com.hi.dhl.binding.viewbind.DialogViewBinding

/**
 * 首页支付弹框
 */
@Deprecated("废弃")
class PayDialog(
    val ctx : FragmentActivity,
    val payHelper: PayHelper
) : BaseDialog(ctx) {


    private val binding : DialogHomePayBinding by DialogViewBinding(DialogHomePayBinding::class.java)


    override fun initView(savedInstanceState: Bundle?) {

        binding.apply {

            alidPayDesc.setClickDebounced{
                aliPayCheckBox.isChecked = true

                //上报首页弹框支付宝按钮点击
                EventTracker.reportFirstHyDsf("支付宝")


                // The as? cast makes this a no-op unless the host is a MainActivity.
                val mainActivity = ctx as? MainActivity
                mainActivity?.showLoading()
            }

            wechatDesc.setClickDebounced{
                wechatPayCheckBox.isChecked = true

                //上报首页弹框微信按钮点击
                EventTracker.reportFirstHyDsf("微信")


                val mainActivity = ctx as? MainActivity
                mainActivity?.showLoading()
            }


            closeIcon.setClickDebounced{ dismiss() }

        }

    }

    /**
     * Window setup runs first, then the binding's root becomes the content, and initView runs last
     * so the bound views exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    /**
     * The layout comes from the binding set in onCreate, not from this id.
     */
    override fun getLayoutId(): Int = 0

}
