/*
 * Binds the empty-state row of the card list by wiring the store text view to one shared listener;
 * the item is never read. On tap, the listener logs a UI click and opens WebActivity with its
 * title shown, loading the preference card URL after replaceParams and after the literal [from]
 * token is replaced with the same source label that was logged.
 */
package anki.main.ui

import android.view.View
import app.anki.model.AnkiPackageData
import app.format.replaceParams
import app.prefs.AppPrefs
import app.push.Analytics
import com.solnevik.schedule.base.BindingViewHolder
import com.solnevik.schedule.databinding.ItemAnkiMainEmptyLayoutBinding
import com.solnevik.schedule.activities.WebActivity
import t.ext.setClickDebounced
import ui.binding.BaseBindingAdapter

class AnkiEmptyBinder : BaseBindingAdapter<AnkiPackageData, ItemAnkiMainEmptyLayoutBinding>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemAnkiMainEmptyLayoutBinding>,
        item: AnkiPackageData
    ) {
        // A single object listener is reused on every bind, so binding allocates no new click
        // lambda.
        holder.binding.goStoreTv.setClickDebounced(block = OpenStudyCardWebListener)
    }

    object OpenStudyCardWebListener : (View) -> Unit {
        override fun invoke(v: View) {
            Analytics.instance.logUiClick("卡牌库", "学习卡空视图")
            WebActivity.start(v.context, WebActivity.Builder().apply {
                setUrl(AppPrefs.instance.cardUrl.replaceParams().replace("[from]", "学习卡空视图"))
                setShowTitle(true)
            })
        }
    }
}
