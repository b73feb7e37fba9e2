/*
 * Builds the VIP upsell dialog that GroupMemberItemBinder shows when a remind request fails with
 * status 60006. onCreate sets up the window, installs the view-bound layout and then calls
 * initView. initView reports the impression and wires the close, background and open-VIP buttons.
 * Opening VIP reports a click, launches the VIP page and dismisses the dialog.
 */
package app.group.binders

import android.content.Context
import android.os.Bundle
import app.push.EventLogger
import app.push.EventTracker
import app.push.VipPageLauncher
import com.solnevik.schedule.databinding.DialogGroupRemindMemberVipBinding
import app.dialog.BaseDialog
import t.ext.setClickDebounced
import com.hi.dhl.binding.viewbind.DialogViewBinding as ViewBindingDelegate

class RemindMemberVipDialog(val ctx: Context) :
    BaseDialog(ctx) {

    private val binding by ViewBindingDelegate(DialogGroupRemindMemberVipBinding::class.java)
    private val viewModel by lazy { VipPageLauncher() }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is set up before the content, and initView runs last because it reaches into
        // the bound views.
        initWindow(savedInstanceState)
        setContentView(binding.root)
        initView(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.instance.reportGroupReminderPopupIm()
        EventLogger.instance.logUiLaunch("打卡组-小组详情页-提醒组员升级VIP弹窗")

        binding.closeImg.setClickDebounced {
            dismiss()
        }
        // An empty listener makes the background clickable, so taps on it are consumed and do
        // nothing.
        binding.bgImg.setClickDebounced { }
        binding.openVipImg.setClickDebounced {
            EventTracker.instance.reportGroupReminderPopup()
            // Launches with ctx, the key "clock" and a source label, then closes the dialog.
            viewModel.launch(ctx, "clock", "提醒打卡组组员")
            dismiss()
        }

    }

    /**
     * Returns 0 because the content comes from the view binding in onCreate, not from a layout id.
     */
    override fun getLayoutId(): Int = 0
}
