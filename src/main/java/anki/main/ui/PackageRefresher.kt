package anki.main.ui

import app.anki.model.AnkiPackageData
import app.format.ImageLoader
import app.format.launchInScope
import app.study.cards.StudyPackageManager
import com.dravevik.studypackage.database.entity.CardInfoData
import com.dravevik.studypackage.database.entity.PackageInfoData
import com.solnevik.schedule.activities.anki.CardGroupAllCardsActivity
import com.solnevik.schedule.activities.anki.StudyCardActivity
import com.solnevik.schedule.activities.anki.StudySettingActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemPackageDetailLayoutBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

/**
 * The header row of a package's detail page (the list's first, blank card): cover, name, progress
 * and today's numbers of the package given to [refresh]. Start studies today's cards; on a
 * completed package it resets the package and calls [reload] so the page loads it again.
 */
class PackageRefresher(private val reload: () -> Unit) :
    BaseBindingAdapter<CardInfoData, ItemPackageDetailLayoutBinding>() {

    private var data: AnkiPackageData? = null

    /** Keeps the package shown in the header; the caller notifies the adapter to rebind it. */
    fun refresh(data: AnkiPackageData?) {
        this.data = data
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemPackageDetailLayoutBinding>,
        item: CardInfoData
    ) {
        val data = data ?: return
        val packageId = data.packageId ?: ""
        val newCards = data.todayNewCard ?: 0
        val reviewCards = data.todayReviewCard ?: 0
        holder.binding.run {
            ImageLoader.loadImage(coverImage, data.coverImage)
            titleTv.text = data.packageName
            studyRateTv.text = data.rate
            studyNumberTv.text = data.rateDivide
            // rateDivide reads "learned/total", e.g. "7/9"
            val split = data.rateDivide?.split("/")
            val learned = split?.getOrNull(0)?.toIntOrNull()
            val total = split?.getOrNull(1)?.toIntOrNull()
            if (learned != null && total != null) progressView.setData(total, learned)
            todayNeedStudyNumber.text = "${newCards + reviewCards}"
            todayStudyNumberTv.text = "$newCards"
            todayReviewNumberTv.text = "$reviewCards"
            todayStudyTimeTv.text = "${data.studyTime ?: 0}"

            val completed = data.packageState == PackageInfoData.IS_STUDY_COMPLETE
            startTv.text = when {
                completed -> "重新学习"
                newCards + reviewCards > 0 -> "开始学习"
                else -> "今日已完成"
            }
            startTv.setClickDebounced {
                if (completed) {
                    resetPackage(packageId)
                } else if (newCards + reviewCards > 0) {
                    StudyCardActivity.launch(it.context, newCards, reviewCards, packageId, false)
                }
            }
            settingImg.setClickDebounced { StudySettingActivity.start(it.context, packageId) }
            allCardTv.setClickDebounced { CardGroupAllCardsActivity.start(it.context, packageId) }
        }
    }

    private fun resetPackage(packageId: String) {
        CoroutineScope(Dispatchers.Main).launchInScope {
            val reset = withContext(Dispatchers.IO) { StudyPackageManager.resetPackage(packageId) }
            if (reset) reload()
        }
    }
}
