/*
 * A VipCoverDialog variant for custom note covers that supplies its own source label and icons,
 * and logs a click before opening the VIP page with "note" and that source.
 */
package app.note.dialog

import android.content.Context
import app.push.Analytics
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class NoteCustomCoverItem(ctx: Context) : VipCoverDialog(ctx) {

    override val source = "自定义封面"
    override fun purchaseVip(vipHelper: VipPageLauncher) {
        Analytics.instance.logUiClick("笔记-立即开通VIP", "DIY封面")
        vipHelper.launch(hostContext, "note", source)
    }

    override val vipFlagIcon: Int = R.drawable.icon_privacy_note
    override val powerIcon: Int = R.drawable.icon_note_cover_vip_flag
    override val titleIcon: Int = R.drawable.icon_custom_note_cover_title
}
