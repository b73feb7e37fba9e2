/*
 * Shows a prompt that cannot be cancelled, whose single action button either claims a first-charge
 * reward, starts charging, or only reports that the reward was already taken. The caller sets
 * chargeState, whose setter relabels the button, and supplies the two callbacks. The click handler
 * reads chargeState again to pick which callback runs, then dismisses. Show and click events are
 * reported to EventTracker.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import com.solnevik.schedule.databinding.DialogChargeTipsBinding
import app.push.EventTracker
import app.push.ToastHelper
import app.dialog.BaseDialog3
import t.ext.setClickDebounced

class ChargeTipsDialog(
    ctx: Context,
    private val getFirstCharge: () -> Unit,
    private val charge: () -> Unit
) : BaseDialog3(ctx) {
    val mBinding: DialogChargeTipsBinding by com.hi.dhl.binding.viewbind.DialogViewBinding(DialogChargeTipsBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(mBinding.root)
        initView(savedInstanceState)
        // Back presses and taps outside the window cannot cancel it; it closes only through the
        // container, the close icon or the action button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        mBinding.container.setClickDebounced {
            dismiss()
        }
        mBinding.tipsWrapper.setClickDebounced {
            //拦截掉点击，不要传导到外层
        }

        mBinding.chargeBtn.setClickDebounced {
            // The tracked label is a fixed string while the button still shows its default text;
            // otherwise it is the label the chargeState setter wrote.
            val pointOrderType = if (mBinding.chargeBtn.text == "充值") {
                "去充值"
            } else {
                mBinding.chargeBtn.text.toString()
            }
            EventTracker.instance.reportChargeTipsClick(pointOrderType)
            // For FIRST_CHARGE_GO neither callback runs; the user only gets a toast before the
            // dialog closes.
            if (chargeState == FIRST_CHARGE_GO) {
                ToastHelper.instance.showLongToast("已领取，在我的时装商城")
            } else if (chargeState == FIRST_CHARGE_GET) {
                getFirstCharge()
            } else if (chargeState == FIRST_CHARGE_NONE) {
                charge()
            }
            dismiss()
        }

        mBinding.ivCloseDialog.setClickDebounced {
            dismiss()
        }
    }

    companion object {
        const val FIRST_CHARGE_NONE = 0 //没有首冲
        const val FIRST_CHARGE_GET = 1 //首冲但是没拿过
        const val FIRST_CHARGE_GO = 2 //首冲并且拿过了
    }

    /**
     * Left at FIRST_CHARGE_NONE, the button keeps the layout's own text, and a click calls
     * charge().
     */
    var chargeState: Int = FIRST_CHARGE_NONE
        set(value) {
            field = value
            if (field == FIRST_CHARGE_GET) {
                mBinding.chargeBtn.text = "领取"
            } else if (field == FIRST_CHARGE_GO) {
                mBinding.chargeBtn.text = "已领取"
            }
        }

    override fun show() {
        super.show()
        EventTracker.instance.reportChargeTipsShow()
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun getLayoutId(): Int {
        return 0
    }
}
