/*
 * Upsell dialog for creating more notebooks. It supplies VipCoverDialog with three icons and a
 * source tag, and when purchase is chosen it logs the click and opens the VIP page under "note"
 * with that source.
 */
package app.note.dialog

import android.content.Context
import app.push.EventLogger
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class NoteBookVipPrompt(ctx: Context) : VipCoverDialog(ctx) {
    override fun purchaseVip(vipHelper: VipPageLauncher) {
        EventLogger.instance.logUiClick("笔记-立即开通VIP", "创建多个本子")
        vipHelper.launch(hostContext,"note",source)
    }

    override val source: String get() {
        return "创建多个本子"
    }

    override val vipFlagIcon: Int get() {
        return R.drawable.icon_privacy_note
    }

    override val powerIcon: Int get() {
        return R.drawable.icon_custom_note_cover_power
    }

    override val titleIcon: Int get() {
        return R.drawable.icon_more_note_book_title
    }
}
