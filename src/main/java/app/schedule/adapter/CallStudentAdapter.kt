/*
 * Binds rows of CallStudentResp, showing avatar, nickname, stage name and a status button, and
 * hands a tapped row to onCallClick. One private routine sets the status text, colors and click
 * behavior, and both the full bind and the payload bind use it. A partial refresh with any payload
 * redraws only the status. The enabled flag is read when the button is tapped, not when the row is
 * bound, so changing it affects rows already on screen without a rebind.
 */
package app.schedule.adapter

import android.graphics.Color
import android.widget.TextView
import app.prefs.AppPrefs
import app.push.EventTracker
import app.format.ImageLoader
import app.push.ToastHelper
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.resp.CallStudentResp
import com.solnevik.schedule.databinding.ItemCallStudentBinding
import t.ext.ViewUtils
import ui.binding.BaseBindingAdapter

class CallStudentAdapter(
    val onCallClick: (CallStudentResp) -> Unit
) : BaseBindingAdapter<CallStudentResp, ItemCallStudentBinding>() {

    /**
     * When false, tapping the status button shows a toast instead of calling onCallClick.
     */
    var enabled: Boolean = true

    override fun onBindViewHolder(holder: BindingViewHolder<ItemCallStudentBinding>, item: CallStudentResp) {
        val binding = holder.binding
        ImageLoader.loadImageNoPlaceholder(binding.headImage, item.avatar)
        binding.userNameTv.text = item.nickname
        binding.stageTv.text = AppPrefs.instance.getStageName(item.stage)
        updateStatus(item, binding.statusTv)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCallStudentBinding>,
        item: CallStudentResp,
        payloads: List<Any>
    ) {
        // An empty payload list means a full rebind, which goes to the base class. Any payload,
        // whatever its contents, refreshes only the status view.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, item, payloads)
        } else {
            updateStatus(item, holder.binding.statusTv)
        }
    }

    private fun updateStatus(item: CallStudentResp, statusTv: TextView) {
        // Order matters: a row where isStudding() is true shows the studying state even if
        // recalled is also true. Each branch sets the click listener again because views are
        // recycled, so an inactive row must not keep an earlier row's callback.
        when {
            item.isStudding() -> {
                statusTv.setTextColor(Color.parseColor("#B5AEA7"))
                statusTv.setBackgroundResource(R.drawable.bg_stroke_b5aea7)
                statusTv.text = "自习中"
                ViewUtils.setClickDebounced(statusTv) {}
            }

            // recalled is nullable, and null falls through to the actionable branch like false
            // does.
            item.recalled == true -> {
                statusTv.setTextColor(Color.parseColor("#B85F4A"))
                statusTv.setBackgroundResource(R.drawable.bg_b85f4a_alpha_12_rd6)
                statusTv.text = "已召回"
                ViewUtils.setClickDebounced(statusTv) {}
            }

            else -> {
                statusTv.setTextColor(Color.WHITE)
                statusTv.setBackgroundResource(R.drawable.bg_b85f4a_rd6)
                statusTv.text = "召回"
                ViewUtils.setClickDebounced(statusTv) {
                    // The click is reported before the enabled check, so blocked taps are counted
                    // too.
                    EventTracker.instance.reportZxsRecallCk()
                    if (!enabled) {
                        ToastHelper.instance.showLongToast("还未到开放时间")
                        return@setClickDebounced
                    }
                    onCallClick(item)
                }
            }
        }
    }
}
