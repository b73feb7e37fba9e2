/*
 * Binds an AnkiPackageData row into the shared package item layout. A debounced tap opens the
 * package detail screen, and the cover, title and progress texts are filled. A state flag and a
 * progress bar are then set from the item's state and its "done/total" text. The class is
 * abstract, so subclasses call this bind first and then adjust the same binding.
 */
package anki.main.ui

import app.anki.model.AnkiPackageData
import app.format.ImageLoader
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.anki.PackageDetailActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemAnkiMainLayoutBinding
import t.ext.invisible
import t.ext.setClickDebounced
import t.ext.visible
import ui.binding.BaseBindingAdapter

abstract class AnkiPackageAdapter :
    BaseBindingAdapter<AnkiPackageData, ItemAnkiMainLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAnkiMainLayoutBinding>,
        item: AnkiPackageData
    ) {
        holder.binding.run {
            packageDetailLayout.setClickDebounced {
                PackageDetailActivity.open(
                    it.context,
                    item.packageId ?: ""
                )
            }
            ImageLoader.loadImage(coverImage, item.coverImage)
            titleText.text = item.packageName
            studyRateText.text = item.rate
            studyNumberText.text = item.rateDivide

            stateFlagImage.visible()
            // State 2 and state 1 each show their own flag icon, and any other value hides the
            // flag again after the visible() call above.
            when (item.packageState) {
                // completed
                2 -> {
                    stateFlagImage.setImageResource(R.drawable.icon_package_complete)
                }
                // studying
                1 -> {
                    stateFlagImage.setImageResource(R.drawable.icon_package_studying)
                }
                else -> stateFlagImage.invisible()
            }

            // For rateDivide "3/10", the split gives did 3 and total 10, which are passed as
            // setData(10, 3). Without a slash, the progress view is left untouched for this bind.
            val split = item.rateDivide?.split("/")
            if ((split?.size?:0) > 1) {
                val total = split!![1].toInt()
                val did = split[0].toInt()
                progressView.setData(total, did)
            }
        }
    }
}
