/*
 * Supplies the note-specific icons, source tag and purchase action for the VIP cover dialog;
 * source is simply the caller's from value.
 */
package app.note.dialog

import android.content.Context
import app.push.EventLogger
import app.push.VipPageLauncher
import com.solnevik.schedule.R

open class NoteVipDialog(ctx:Context,val from:String) :VipCoverDialog(ctx){

    override val source: String
        get() = from

    override fun purchaseVip(vipHelper: VipPageLauncher) {
        // Logs the click, then opens the VIP page with the "note" channel and the same from value.
        EventLogger.logUiClick("笔记-立即开通VIP","私密本子")
        vipHelper.launch(hostContext,"note",from)
    }

    override val titleIcon: Int
        get() = R.drawable.icon_privacy_note_title

    override val vipFlagIcon: Int
        get() = R.drawable.icon_note_cover_vip_flag

    override val powerIcon: Int
        get() = R.drawable.icon_custom_note_cover_power
}
