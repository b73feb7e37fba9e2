/*
 * Reuses the get-up-time card for sleep onset, changing only the sleep type it reports and the
 * title shown on the inflated card.
 */
package app.sleep.statistic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.solnevik.schedule.R

class SleepOnsetCard(ctx: AppCompatActivity) : SleepGetUpTimeCard(ctx) {

    /**
     * Returns 1 in place of whatever type the parent card reports.
     */
    override fun getSleepType(): Int {
        return 1
    }

    override fun createCardView(parentView: ViewGroup): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_sleep_statistic, parentView, false)
        val title = view.findViewById<TextView>(R.id.title)
        title.text = "入睡时间"
        return view
    }

}
