/*
 * Binds a home-board card showing one countdown (name, days, target date) plus a notes shortcut,
 * with both taps gated behind login via SplashGate. The item is cast to CountDownTimeResp; a
 * missing item or an id of "0" means no countdown, and the card shows its create prompt instead.
 * Editing happens in CountDownTimeActivity, whose result is copied back into the same item object,
 * and the payload overload lets a partial refresh redraw only the countdown part.
 */
package app.schedule.adapter

import android.annotation.SuppressLint
import android.app.Activity
import ui.binding.BaseBindingAdapter
import app.push.DateUtils
import app.push.EventLogger
import app.push.EventTracker
import app.push.SplashGate
import com.solnevik.schedule.activities.board.BoardManageActivity
import com.solnevik.schedule.activities.countDown.CountDownTimeActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.common.HomeV227BeanImpl
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.databinding.ItemCountDownLayoutBinding
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import java.util.Date

class CountDownAdapter(val activity: Activity) :
    BaseBindingAdapter<HomeV227BeanImpl, ItemCountDownLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCountDownLayoutBinding>,
        item: HomeV227BeanImpl
    ) {
        holder.binding.noteImage.setClickDebounced {
            SplashGate.runIfLoggedIn(activity) {
                EventTracker.instance.reportHomeNoteAgain()
                EventLogger.instance.logUiLaunch("笔记", "看板")
                BoardManageActivity.start(activity)
            }
        }
        bindCountDown(item, holder)
    }

    /**
     * A non-empty payload redraws only the countdown and leaves the notes listener as bound; an
     * empty payload goes to the base class handling.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemCountDownLayoutBinding>,
        item: HomeV227BeanImpl,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            bindCountDown(item, holder)
        } else {
            super.onBindViewHolder(holder, item, payloads)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCountDown(
        item: HomeV227BeanImpl,
        holder: BindingViewHolder<ItemCountDownLayoutBinding>
    ) {
        // Items of another type give null, which the code below treats as no countdown.
        val countDownEvent = item as? CountDownTimeResp
        holder.binding.rootCount.setClickDebounced {
            SplashGate.runIfLoggedIn(activity) {
                EventTracker.instance.reportFirstDaoshu()
                EventLogger.instance.logUiLaunch("倒数日", "看板")
                CountDownTimeActivity.startForResult(activity) {
                    // Copy the returned countdown back into the bound item.
                    if (it == null && countDownEvent?.id != "0") {
                        countDownEvent?.id = "0"
                    } else {
                        // A result with the same name, days and id returns early and leaves the
                        // item untouched.
                        if (it?.name == countDownEvent?.name && it?.days == countDownEvent?.days &&
                            it?.id == countDownEvent?.id
                        ) return@startForResult
                        // Only the item changes here; nothing in this callback redraws the row.
                        countDownEvent?.name = it?.name
                        countDownEvent?.days = it?.days
                        countDownEvent?.id = it?.id
                        countDownEvent?.endTime = it?.endTime
                    }
                }
            }
        }
        if ((countDownEvent?.id ?: "0") != "0") {
            // Zero, negative and positive days pick one of three status labels appended to the
            // name; null days count as zero.
            val status = when {
                (countDownEvent?.days ?: 0) == 0 -> "已到"
                (countDownEvent?.days ?: 0) < 0 -> "已过"
                else -> "还有"
            }
            holder.binding.countDownNameTv.text =
                "${countDownEvent?.name}$status"
            holder.binding.days.text = "${countDownEvent?.days}"
            holder.binding.targetTimeTv.text =
                DateUtils.dashDateFormat().format(Date((countDownEvent?.endTime ?: 0L) * 1000))
            holder.binding.addCountDownImageBtn.showView()
            holder.binding.hasCountDownGroup.hideView()
        } else {
            holder.binding.addCountDownImageBtn.hideView()
            // The create prompt replaces the name, but the days and date texts are not cleared.
            holder.binding.countDownNameTv.text = "新建倒数日"
            holder.binding.hasCountDownGroup.showView()
        }
    }
}
