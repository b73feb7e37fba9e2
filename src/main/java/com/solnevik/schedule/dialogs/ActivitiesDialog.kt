/*
 * Shows a full-screen dialog that lists the given activities vertically, with an empty-state view
 * shown when the list is null or empty. On creation, listeners are attached before the list is
 * bound. Tapping the root view or the close view dismisses the dialog. Tapping an item reports its
 * name, passes the item to the caller's callback and then dismisses. Each call to show also
 * reports a display event.
 */
package com.solnevik.schedule.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnevik.schedule.R
import com.solnevik.schedule.adapter.ActivitiesListAdapter
import com.solnevik.schedule.beans.resp.ActivitiesBean
import com.solnevik.schedule.helpers.DataReportHelper
import t.ext.invisible
import t.ext.singleClick
import t.ext.visible
import me.simple.nicedialog.NiceFullScreenDialog

//活动列表弹框
class ActivitiesDialog(
    context: Context,
    val activities: List<ActivitiesBean>,
    val onActivityClick: (ActivitiesBean) -> Unit
) : NiceFullScreenDialog(context) {

    private val mDialogRoot by lazy { findViewById<View>(R.id.root_activities_layout) }
    private val mRvList: RecyclerView by lazy { findViewById(R.id.rv_activities_list) }
    private val ivEmpty by lazy { findViewById<View>(R.id.iv_empty_activities) }
    private val mDialogClose by lazy { findViewById<View>(R.id.iv_close_activities_dialog) }
    /**
     * The adapter is created eagerly from the constructor list, so setListener can register the
     * item listener before showContent attaches the adapter to the RecyclerView.
     */
    private val mAdapter = ActivitiesListAdapter(activities)

    override fun onCreateAfter(savedInstanceState: Bundle?) {
        setListener()
        showContent()
    }

    fun showContent() {
        mRvList.layoutManager =
            LinearLayoutManager(mRvList.context, LinearLayoutManager.VERTICAL, false)
        mRvList.adapter = mAdapter
        if (activities.isNullOrEmpty()) {
            ivEmpty.visible()
        } else {
            ivEmpty.invisible()
        }
    }

    fun setListener() {
        mDialogRoot.singleClick { dismiss() }
        mDialogClose.singleClick { dismiss() }
        mAdapter.setOnItemClickListener(object :
            ActivitiesListAdapter.OnItemClickListener {
            override fun onItemClick(
                pos: Int,
                activitiesBean: ActivitiesBean,
                holder: ActivitiesListAdapter.MyHolder
            ) {
                DataReportHelper.activitiesListClick(activitiesBean.name)
                // The callback runs before dismiss, so the caller gets the item while the dialog
                // is still showing.
                onActivityClick(activitiesBean)
                dismiss()
            }
        })
    }

    override fun show() {
        super.show()
        DataReportHelper.activitiesDialogShow()
    }

    override fun setLayoutRes(): Int {
        return R.layout.dialog_activities
    }
}
