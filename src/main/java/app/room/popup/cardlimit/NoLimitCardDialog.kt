/*
 * Shows an upsell dialog whose icon and caption come from the open iconRes and vipPowerText
 * properties, so subclasses change them by overriding those getters. Tapping the backdrop or
 * cancel closes it. Tapping the unlock image calls trackUnlockClick, which opens the VIP page with
 * fixed arguments, and then closes the dialog.
 */
package app.room.popup.cardlimit

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate
import app.push.VipPageLauncher
import app.dialog.BaseDialog3
import t.ext.clickDebounced
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.DialogCreateNoLimitCardLayoutBinding

open class NoLimitCardDialog(
    ctx: FragmentActivity,
) : BaseDialog3(ctx) {

    val activity = ctx

    private val binding by ViewBindingDelegate(DialogCreateNoLimitCardLayoutBinding::class.java)

    /**
     * Called from onCreate after the content view is set, and iconRes and vipPowerText are read
     * here, so a subclass's overridden values are the ones applied.
     */
    override fun initView(savedInstanceState: Bundle?) {

        binding.root.clickDebounced {
            dismiss()
        }

        binding.cancelTv.clickDebounced {
            dismiss()
        }

        // swallows taps so they do not reach rootLayout and dismiss the dialog
        binding.contentLayout.clickDebounced {
        }

        binding.titleImg.setImageResource(iconRes)

        binding.vipPowerTv.text = vipPowerText

        binding.unlockImage.clickDebounced {
            trackUnlockClick()
            dismiss()
        }
    }

    open val iconRes: Int
        get() = R.drawable.icon_card_no_limit

    open val vipPowerText: String
        get() = "添加卡牌无上限"

    override fun onCreate(savedInstanceState: Bundle?) {
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }


    override fun getAnimationStyle(): Int {
        return 0
    }

    open fun trackUnlockClick() {
        VipPageLauncher().launch(activity, "study_card", "无限卡牌")
    }
}
