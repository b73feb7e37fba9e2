/*
 * Note VIP dialog variant: tapping the image reports the confirm with its source and tab name,
 * starts the note VIP flow, logs the click and closes.
 */
package app.note.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.push.EventLogger
import app.push.EventTracker
import t.ext.setClickDebounced

class NoteBookVipDialog(ctx : FragmentActivity, from : String) : NoteVipDialog(ctx,from) {
    private var tabName = ""


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.image.setClickDebounced {
            EventTracker.instance.reportNoteVipPopupConfirm(from, tabName)
            vipHelper.launch(hostContext, "note", from)
            EventLogger.instance.logUiClick("笔记-立即开通VIP","")
            dismiss()
        }
    }

    /**
     * The tab name is set after show() and is read only when the image is tapped, so it still
     * arrives in time.
     */
    fun showWithTab(tab : String){
        show()
        this.tabName = tab
    }


}
