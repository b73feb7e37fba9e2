/*
 * Binds one study-package row on top of the base adapter's own binding. It picks a highlighted or
 * plain background, shows today's new and review card counts, switches between the start and
 * completed labels, and wires two taps. The start tap logs the click and opens the study screen
 * with the row's counts and package id. The pause tap asks for confirmation, then runs
 * pausePackage. pausePackage calls StudyPackageManager on the IO dispatcher and, back on Main,
 * either posts a PausePackageEvent for the item or shows a toast; highlightEnabled is read at each
 * bind, so it must be set before rows are bound or rebound.
 */
package anki.main.ui

import androidx.core.content.ContextCompat
import app.study.cards.StudyPackageManager
import app.anki.model.AnkiPackageData
import app.format.dp
import app.format.launchInScope
import app.net.common.ApiManager
import app.room.popup.cardlimit.TitledConfirmDialog
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.ToastHelper
import com.blankj.utilcode.util.SpanUtils
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.anki.StudyCardActivity
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.beans.event.anki.PausePackageEvent
import com.solnevik.schedule.databinding.ItemAnkiMainLayoutBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.click
import t.ext.gone
import t.ext.visible

class AnkiMainItemBinder : AnkiPackageAdapter() {


    // 是否需要引导高亮显示
    var highlightEnabled = false

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAnkiMainLayoutBinding>,
        item: AnkiPackageData
    ) {
        // The base binding runs first, so any view that is also set below ends with the value set
        // here.
        super.onBindViewHolder(holder, item)
        val binding = holder.binding
        // All three checks must pass; for example, highlightEnabled true with packageType 1 still
        // gets the shadow background.
        if (highlightEnabled && item.packageType == 2 && AppPrefs.instance.isCanShowAnkiGuide()) {
            binding.bgView.background = ContextCompat.getDrawable(binding.root.context, R.drawable.shape_ffffff_rd10_marginleft_4)
        } else {
            binding.bgView.background = ContextCompat.getDrawable(binding.root.context, R.drawable.icon_white_shadow)
        }
        binding.todayNewCardText.visible()

        // Null counts count as 0. With new 5 and review 3, the first branch shows 5, a 13dp gap,
        // then 3; with new 5 and review null, only 5 is shown.
        if ((item.todayNewCard ?: 0) > 0 && (item.todayReviewCard ?: 0) > 0) {
            SpanUtils.with(binding.todayNewCardText)
                .append("")
                .append("${item.todayNewCard}")
                .appendSpace(13.dp).append("${item.todayReviewCard}")
                .create()
        } else if ((item.todayNewCard ?: 0) > 0) {
            SpanUtils.with(binding.todayNewCardText)
                .append("")
                .append("${item.todayNewCard}")
                .create()
        } else if ((item.todayReviewCard ?: 0) > 0) {
            SpanUtils.with(binding.todayNewCardText)
                .append("")
                .append("${item.todayReviewCard}")
                .create()
        } else {
            binding.todayNewCardText.text = ""
        }
        // Any nonzero state, not only 1, shows the completed label.
        if (item.todayStudyState != 0) {
            binding.startStudyText.gone()
            binding.todayCompleteText.visible()
        } else {
            binding.startStudyText.visible()
            binding.todayCompleteText.gone()
        }

        // Listeners are set again on every bind, so each one captures the item bound last.
        binding.startStudyText.click {
            EventLogger.instance.logUiClick("学习卡-开始学习", "")
            // Null counts are passed as 0 and a null id as an empty string.
            StudyCardActivity.launch(
                it.context,
                item.todayNewCard ?: 0,
                item.todayReviewCard ?: 0,
                item.packageId ?: "",
                false
            )
        }

        binding.pauseImage.click {
            // pausePackage runs only from sureClick; closing the dialog any other way pauses
            // nothing.
            TitledConfirmDialog(
                binding.pauseImage.context,
                "暂停学习将会把卡包移除学习列表，并把卡包内每天新卡&复习卡调整为0，适用于又是暂停一两周不学习的情况；若要恢复学习，请前往我的卡包进行恢复",
                "",
                "",
                "",
                sureClick = {
                    EventLogger.instance.logPackageOp("", null)
                    pausePackage(item)
                }
            ).show()
        }


    }

    private fun pausePackage(item: AnkiPackageData) {
        // Exceptions thrown in the coroutine go to ApiManager.handleError, so a failed call shows
        // neither the event nor the toast below.
        val exceptionHandler = CoroutineExceptionHandler { _, ex ->
            ApiManager.handleError(ex)
        }

        CoroutineScope(Dispatchers.Main).launchInScope(exceptionHandler) {
            val pauseResult = withContext(Dispatchers.IO) {
                StudyPackageManager.pausePackage(item.packageId?:"")
            }
            // Only a positive result counts as success; 0 or a negative value shows the toast.
            if (pauseResult > 0) {
                PausePackageEvent(item).postEvent()
            } else {
                ToastHelper.instance.showLongToast("")
            }
        }
    }
}
