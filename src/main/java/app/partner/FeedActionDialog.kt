/*
 * Shows a feed's overflow action as a single entry that deletes the feed or reports it. The choice
 * depends on the type passed to bindAndShow, and the dialog closes before the matching listener is
 * called.
 */
package app.partner

import android.content.Context
import app.dialog.FeedsMoreDialog
import t.ext.setClickDebounced
import t.ext.showView
import com.solnevik.schedule.beans.resp.feeds.BaseFeedsImpl

class FeedActionDialog(ctx: Context) : FeedsMoreDialog(ctx) {
    override fun bindAndShow(feedsData: BaseFeedsImpl, type: Int) {
        show()
        this.feedsData = feedsData
        this.type = type
        binding.secondLayout.showView()
        // Type 1 makes the entry a delete action. Any other value, such as 0 or 2, makes it a
        // report action. Both branches dismiss first and then pass the same feed to their
        // listener, and a null listener makes the tap only close the dialog.
        if (type == 1) {
            binding.contentTv.text = "删除"
            binding.contentTv.setClickDebounced {
                dismiss()
                onDeleteListener?.invoke(feedsData)
            }
        } else {
            binding.contentTv.text = "举报"
            binding.contentTv.setClickDebounced {
                dismiss()
                onReportListener?.invoke(feedsData)
            }
        }
    }
}
