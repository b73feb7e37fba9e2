/*
 * Cover-customisation variant of the same upsell. It shares the flag and power icons with
 * NoteBookVipPrompt and differs only in its title icon, source and logged click label.
 */
package app.note.dialog

import android.content.Context
import app.push.EventLogger
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class NoteCoverVipPrompt(ctx: Context) : VipCoverDialog(ctx) {
    override fun purchaseVip(vipHelper: VipPageLauncher) {
        EventLogger.instance.logUiClick("笔记-立即开通VIP","")
        vipHelper.launch(hostContext,"note",source)
    }

    override val source: String get() {
        return ""
    }

    override val vipFlagIcon: Int get() {
        return R.drawable.icon_privacy_note
    }

    override val powerIcon: Int get() {
        return R.drawable.icon_custom_note_cover_power
    }

    override val titleIcon: Int get() {
        return R.drawable.icon_more_note_cover_title
    }
}
