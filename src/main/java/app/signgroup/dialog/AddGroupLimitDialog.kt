package app.signgroup.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventTracker
import com.solnevik.schedule.R
import t.ext.setClickDebounced

/**
 * 创建打卡组达到上限时的提示弹窗
 */
class AddGroupLimitDialog(ctx: Context) : AddMoreSignDialog(ctx) {

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        // super.onCreateAfter runs first, so its exposure call reaches the overridden trackExposure and the
        // click set below comes after the parent's.
        super.onCreateAfter(savedInstanceState)
        binding.contentImg.setImageResource(R.drawable.icon_create_more_group)
        binding.openVipImg.setClickDebounced {
            EventTracker.reportGroupVipPopupCk()
            clockModel.launch(getHostContext(), "clock",
                "建打卡组达上限"
            )
            dismiss()
        }

    }

    /**
     * Replaces the parent's exposure event; the parent's onCreateAfter calls it.
     */
    override fun trackExposure() {
        EventTracker.reportGroupVipPopupIm()
    }

}
