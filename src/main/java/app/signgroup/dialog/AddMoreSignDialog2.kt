/*
 * Variant of the add-more-sign dialog whose VIP button reports click events, calls
 * clockModel.launch with "specialRoom" through the host context, and then closes the dialog.
 */
package app.signgroup.dialog

import android.content.Context
import android.os.Bundle
import app.push.EventLogger
import app.push.EventTracker
import t.ext.setClickDebounced
import com.solnevik.schedule.R

class AddMoreSignDialog2(ctx: Context) : AddMoreSignDialog(ctx) {

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        super.onCreateAfter(savedInstanceState)

        // This runs after super.onCreateAfter, so this image replaces any image the parent sets.
        binding.contentImg.setImageResource(R.drawable.special_room_bind_group_vip)

        binding.openVipImg.setClickDebounced {
            //【日历助手】赚时光战士会弹窗点击
            EventTracker.instance.reportZszxs_vipPopupCk()
            EventLogger.instance.logUiClick("")

            clockModel.launch(getHostContext(), "specialRoom", "")

            this.dismiss()
        }

    }

    override fun trackExposure() {
        //【日历助手】赚时光战士会弹窗曝光
        EventTracker.instance.reportZszxsVipPopupIm()
    }

}
