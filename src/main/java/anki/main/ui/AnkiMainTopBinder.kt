/*
 * Binds the header row from three counters kept in the adapter, not from the bound item. Callers
 * store counts through the setters or updateCounts, and the text changes only when the row is
 * bound again. Each bind first resets backgrounds, spacing, time label and icon to defaults. It
 * then adjusts them by looking at adapterItems: exactly two items with a null packageId in the
 * second shows the time label with taller spacing. Otherwise, when waiting plus review is zero,
 * the time text becomes a completion message without its icon.
 */
package anki.main.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.anki.model.AnkiPackageData
import app.format.dp
import app.push.EventLogger
import ui.binding.BaseBindingAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.anki.MyPackageActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemAnkiMainTopLayoutBinding
import t.ext.click
import t.ext.gone
import t.ext.visible

class AnkiMainTopBinder : BaseBindingAdapter<AnkiPackageData, ItemAnkiMainTopLayoutBinding>() {

    // 待学习的数字
    private var waitingCount = 0

    // 已完成的数字
    private var completeCount = 0

    // 需复习的数字
    private var reviewCount = 0

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAnkiMainTopLayoutBinding>,
        item: AnkiPackageData
    ) {
        val binding = holder.binding
        // One GradientDrawable instance is set on all three views, so they share one shape.
        val drawable = GradientDrawable()
        drawable.setColor(ColorStateList.valueOf(Color.parseColor("")))
        drawable.cornerRadius = 6.dp.toFloat()
        binding.waitingBgView.background = drawable
        binding.reviewBgView.background = drawable
        binding.completeBgView.background = drawable
        binding.waitingStudyNumberText.text = "${waitingCount}"
        binding.reviewNumberText.text = "${reviewCount}"
        binding.completeNumberText.text = "${completeCount}"
        // These defaults are reapplied on every bind because the branches below change them.
        binding.timeText.gone()
        binding.timeText.setCompoundDrawablesWithIntrinsicBounds(
            ContextCompat.getDrawable(binding.timeText.context, R.drawable.icon_may_be_total_time),
            null,
            null,
            null
        )
        binding.todayPlanBg.background =
            ContextCompat.getDrawable(binding.timeText.context, R.drawable.icon_anki_today_plan_bg)
        binding.bottomSpace.apply {
            this.layoutParams = this.layoutParams.apply {
                this.height = 30.dp
            }
        }
        // The estimate is twice waiting plus review; for example, 4 waiting and 3 review gives 14.
        binding.timeText.text = "${(waitingCount+reviewCount) * 2}"
        if (adapterItems.size == 2) {
            // The cast assumes the second item is AnkiPackageData; any other type throws
            // ClassCastException.
            val secondData = adapterItems[1] as AnkiPackageData
            // This branch never checks for the all-zero case, so the estimate text stays.
            if (secondData.packageId == null) {
                binding.timeText.visible()
                binding.todayPlanBg.background =
                    ContextCompat.getDrawable(binding.timeText.context, R.drawable.icon_card_top_bg)
                binding.bottomSpace.apply {
                    this.layoutParams = this.layoutParams.apply {
                        this.height = 35.dp
                    }
                }
            } else {
                // With waiting 0 and review 0, the estimate 0 is replaced by the message.
                if (waitingCount + reviewCount == 0) {
                    binding.timeText.text = "太棒了，今日学习全部完成！"
                    EventLogger.instance.logUiClick("")
                    binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
            }
        } else {
            // 都是0的情况
            if (waitingCount + reviewCount == 0) {
                binding.timeText.text = "太棒了，今日学习全部完成！"
                EventLogger.instance.logUiClick("")
                binding.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }


        binding.myPackageText.click {
            MyPackageActivity.start(binding.myPackageText.context)
        }
    }

    /**
     * The setters only store values; no bind is triggered.
     */
    fun setWaitingCount(count: Int) {
        this.waitingCount = count
    }

    fun setCompleteCount(count: Int) {
        this.completeCount = count
    }

    fun setReviewCount(count: Int) {
        this.reviewCount = count
    }

    fun getCompleteCount(): Int {
        return completeCount
    }

    fun getReviewCount(): Int {
        return reviewCount
    }

    fun getWaitingCount(): Int {
        return waitingCount
    }

    /**
     * The parameters come in the order waiting, review, complete, which differs from the order of
     * assignment below.
     */
    fun updateCounts(totalWaitingStudy: Int, totalWaitingReview: Int, totalStudyComplete: Int) {
        this.reviewCount = totalWaitingReview
        this.completeCount = totalStudyComplete
        this.waitingCount = totalWaitingStudy
    }
}
