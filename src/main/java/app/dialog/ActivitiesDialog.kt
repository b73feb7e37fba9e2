/*
 * Shows the given ActivitiesBean entries in a vertical list inside a dialog. Tapping an entry
 * closes the dialog, reports the click with showPosition and hands a BannerJumpParams with the
 * constructor context to BannerJumpHelper. Tapping the root view or the close icon only closes it.
 * Every call to show also reports an impression tagged with showPosition.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.grayscale.GrayscaleHelper
import app.push.BannerJumpHelper
import app.push.EventLogger
import app.push.EventTracker
import app.dialog.BaseDialog3
import t.ext.setClickDebounced as throttleClick
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.ActivitiesListAdapter
import com.solnevik.schedule.beans.common.BannerJumpParams
import com.solnevik.schedule.beans.resp.ActivitiesBean

class ActivitiesDialog(
    val ctx: Context,
    val activities: MutableList<ActivitiesBean>,
    private val showPosition: String,
) : BaseDialog3(ctx) {

    override fun getLayoutId(): Int {
        return R.layout.dialog_activities
    }

    /**
     * These lazy lookups resolve on first access, so they must not be read before the dialog's
     * content view from getLayoutId is in place.
     */
    private val dialogRootView by lazy {
        findViewById<View>(R.id.root_activities_layout)
    }
    private val listView by lazy {
        findViewById<RecyclerView>(R.id.rv_activities_list)
    }
    private val closeIv by lazy {
        findViewById<ImageView>(R.id.closeIv)
    }
    /**
     * The adapter is created at construction, so bindListeners can attach the item listener to it
     * before setupRecycler sets it on the list.
     */
    private val adapter = ActivitiesListAdapter(activities)
    override fun initView(savedInstanceState: Bundle?) {
        // Grayscale is applied to the root, so the whole dialog, list included, is covered when it
        // is enabled.
        GrayscaleHelper().applyGrayscaleIfEnabled(dialogRootView)
        bindListeners()
        setupRecycler()
    }

    fun bindListeners() {
        dialogRootView.throttleClick {
            dismiss()
        }
        closeIv.throttleClick() {
            dismiss()
        }
        adapter.setOnItemClickListener(object : ActivitiesListAdapter.OnItemClickListener {
            override fun onItemClick(
                pos: Int,
                activitiesBean: ActivitiesBean,
                holder: ActivitiesListAdapter.MyHolder
            ) {
                // The dialog closes first, then the click is reported and the jump runs, using
                // values read from the tapped bean.
                dismiss()
                EventTracker.reportZxsGglBanner(activitiesBean.name,showPosition)
                EventLogger.logUiClick("公告栏-${activitiesBean.name}")
                // For code "activity", the h5 field is used and the params' first flag is true.
                // For any other code, destination is used, or "" when it is null, and the flag is
                // false.
                val h5 = if (activitiesBean.code == "activity") activitiesBean.h5 else (activitiesBean.destination ?: "")
                BannerJumpHelper.handleBannerJump(
                    BannerJumpParams(
                        activitiesBean.code == "activity",
                        h5,
                        "公告栏",
                        activitiesBean.useTitle,
                        activitiesBean.name
                    ),ctx
                )
            }
        })
    }

    fun setupRecycler() {
        listView.layoutManager = LinearLayoutManager(listView.context, RecyclerView.VERTICAL, false)
        listView.adapter = adapter
    }

    override fun show() {
        super.show()
        // This runs after super.show on every call, so showing the same instance twice reports
        // twice.
        EventTracker.reportZxsggIm(showPosition)
    }
}
