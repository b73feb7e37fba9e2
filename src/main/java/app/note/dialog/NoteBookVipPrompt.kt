package app.note.dialog

import android.content.Context
import app.push.EventLogger
import app.push.VipPageLauncher
import com.solnevik.schedule.R

class NoteBookVipPrompt(ctx: Context) : VipCoverDialog(ctx) {
    override fun purchaseVip(vipHelper: VipPageLauncher) {
        EventLogger.instance.logUiClick("笔记-立即开通VIP", "创建多个本子")
        vipHelper.launch(ctx,"note",getSource())
    }

    override fun getSource(): String {
        return "创建多个本子"
    }

    override fun getVipFlagIcon(): Int {
        return R.drawable.icon_privacy_note
    }

    override fun getPowerIcon(): Int {
        return R.drawable.icon_custom_note_cover_power
    }

    override fun getTitleIcon(): Int {
        return R.drawable.icon_more_note_book_title
    }
}
