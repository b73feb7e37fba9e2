/*
 * Drives a partner-square screen's filter row and its cost label from four mutable fields, so the
 * caller sets them before calling bind. bind hides the cost label first. It then either hides the
 * switch image and filter text, or shows both and attaches their click handlers. Tapping the
 * filter text flips onlyStudying and redraws its checkbox icon. Tapping the image logs an
 * analytics event built from payType and onlyStudying, then runs changePartner.
 */
package app.partner.adapter

import android.widget.TextView
import app.format.dp
import app.push.Analytics
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.databinding.ActivityPartnerSquareBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class PartnerFilterController(private val parentView: ActivityPartnerSquareBinding, private val changePartner: () -> Unit) {
    /**
     * Selects both the analytics label and which currency suffix consumeTv shows; any value other
     * than 1 or 2 leaves consumeTv hidden.
     */
    var payType: Int = 0
    var consumeAmount: Int = 0
    var filterVisible = false
    var onlyStudying = true
    /**
     * Rebuilds the whole span on each call, so redrawing after a toggle replaces the old text
     * instead of appending to it.
     */
    private fun renderFilterText(filterTv: TextView) {
        SpanUtils.with(filterTv).append(" ")
            .appendImage(
                if (onlyStudying) R.drawable.icon_brown_circle_checked else R.drawable.icon_brown_circle_uncheck,
                2
            ).appendSpace(4.dp)
            .append("仅查找正在自习")
            .create()
    }

    fun bind() {
        // Hidden up front because only a visible filter with payType 1 or 2 shows it again;
        // calling bind again after changing the fields therefore leaves no stale label.
        parentView.consumeTv.hideView()
        if (filterVisible) {
            parentView.changeImage.showView()
            parentView.filterTv.showView()
            renderFilterText(parentView.filterTv)
            parentView.filterTv.setClickDebounced {
                onlyStudying = !onlyStudying
                renderFilterText(parentView.filterTv)
            }
            parentView.changeImage.setClickDebounced {
                Analytics.logUiClick("结伴-广场-换一批")
                Analytics.logPairSquare(
                    when (payType) {
                        0 -> "免费"
                        1 -> "学分"
                        else -> "钻石"
                    },
                    null,
                    null,
                    null,
                    onlyStudying
                )
                // Runs only after both analytics calls, so the logged onlyStudying matches the
                // state the refresh starts from.
                changePartner.invoke()
            }
            if (payType == 1) {
                parentView.consumeTv.showView()
                parentView.consumeTv.text = "${consumeAmount}学分"
            } else if (payType == 2) {
                parentView.consumeTv.showView()
                parentView.consumeTv.text = "${consumeAmount}钻石"
            }

        } else {
            parentView.changeImage.hideView()
            parentView.filterTv.hideView()
        }
    }
}
