/*
 * Reuses the shared package row for a removal list. The base bind fills the row first; this
 * subclass then sets the today summary, hides the start-study text and turns the pause image into
 * a delete button. The delete tap opens a titled confirmation dialog whose action logs an
 * analytics event and calls the remove callback.
 */
package anki.main.ui

import app.anki.model.AnkiPackageData
import app.push.Analytics
import app.format.DimenUtils
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemAnkiMainLayoutBinding
import t.ext.gone
import t.ext.invisible
import t.ext.setClickDebounced
import t.ext.visible
import app.room.popup.cardlimit.TitledConfirmDialog

class PackageRemoveAdapter(val remove: (AnkiPackageData) -> Unit) :
    AnkiPackageAdapter() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAnkiMainLayoutBinding>,
        item: AnkiPackageData
    ) {
        super.onBindViewHolder(holder, item)
        val binding = holder.binding
        when (item.packageState) {
            1 -> {
                //普通开启学习的状态
                binding.todayNewCardText.visible()
                // Null counts are treated as zero. With 5 new and 3 to review, both parts are
                // shown with a 13dp space between them. With only one positive count, just that
                // part appears, and with neither the text is hidden.
                if ((item.todayNewCard?:0)>0 && (item.todayReviewCard?:0)>0) {
                    //当天有新卡和需要复习的卡片
                    SpanUtils.with(binding.todayNewCardText)
                        .append("今日新卡 ")
                        .append("${item.todayNewCard}").appendSpace(DimenUtils.dp2px(13))
                        .append("待复习 ${item.todayReviewCard}").create()
                } else if ((item.todayNewCard?:0)>0) {
                    SpanUtils.with(binding.todayNewCardText)
                        .append("今日新卡 ")
                        .append("${item.todayNewCard}").create()
                } else if ((item.todayReviewCard?:0)>0) {
                    SpanUtils.with(binding.todayNewCardText)
                        .append("待复习 ")
                        .append("${item.todayReviewCard}").create()
                } else {
                    binding.todayNewCardText.gone()
                }
            }
            else ->{
                binding.todayNewCardText.invisible()
            }
        }

        binding.startStudyText.invisible()
        binding.pauseImage.setImageResource(R.drawable.icon_delete_package)
        binding.pauseImage.setClickDebounced {
            TitledConfirmDialog(
                binding.pauseImage.context,
                "删除后，该卡包所有学习进度\n都将清零，请谨慎操作",
                "确认删除卡包？",
                "确认",
                "取消",
                {
                    // This block is the dialog's action argument. It logs the event first and then
                    // calls remove for the item bound to this row.
                    Analytics.logPackageOp("我的卡包删除", null)
                    remove(item)
                }).show()

        }

        // isActive has the final say on the summary's visibility and overrides what the state
        // branch set above, while the text built there is kept.
        if (item.isActive) {
            binding.todayNewCardText.visible()
        } else {
            binding.todayNewCardText.invisible()
        }
    }


}
