/*
 * Shows a group's members as a paged list and, when opened in delete mode, lets the user remove
 * the members picked through the list's binder. initView reads the group id and mode, then starts
 * a refresh whose listener resets the page to 1 and calls fetchMembers; load-more calls
 * fetchMembers with the current page. The delete button opens a confirm dialog that runs
 * deleteMemberFromGroup. The delete button is enabled by "updateGroupNumber" bus events, and the
 * removal count is posted on "deleteGroupMemberNumber" when the activity is destroyed.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import app.dialog.AlertCommonDialog
import app.format.launchWithLifecycle
import app.group.binders.AllGroupMemberBinder
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.push.PageRefreshHelper
import app.push.ToastHelper
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.beans.req.ExitFromGroupReq
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.databinding.ActivitySignGroupAllMemberBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.itemDecoration.GroupMemberItemDecoration
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView
import me.simple.nm.NiceActivity

/**
 * 群成员列表
 * */
class SignGroupAllMemberActivity : NiceActivity<ActivitySignGroupAllMemberBinding>() {

    companion object {
        /**
         * @param groupId 群id
         * @param isDelete 是否删除列表
         * */
        @JvmStatic
        fun start(context: Context, groupId: Int, isDelete: Boolean = false) {
            // The extra keys must match the ones initView reads back.
            Intent(context, SignGroupAllMemberActivity::class.java).apply {
                putExtra("groupId", groupId)
                putExtra("isDelete", isDelete)
            }.run {
                context.startActivity(this)
            }
        }
    }

    /**
     * Assigned rather than added to, so it holds only the size of the latest successful removal.
     */
    private var deletedCount = 0
    private val members = arrayListOf<GroupMemberResp>()
    /**
     * The adapter is backed by members itself, so each change to that list needs a matching notify
     * call.
     */
    private val adapter = MultiTypeAdapter(members)

    /**
     * Built on first show; confirming reports the event and then starts the removal.
     */
    private val deleteDialog: AlertCommonDialog by lazy {
        AlertCommonDialog(
            this,
            "    移除此用户后，\n该用户记录将被删除",
            "确定", "取消", {
                EventTracker.reportGroupDeleteConfirm()
                deleteMemberFromGroup()
            })
    }

    /**
     * -1 marks a missing id, and initView closes the activity on it.
     */
    private var groupId = -1

    private val memberRepo by lazy { AllGroupMemberBinder() }


    override fun initListener() {

        // Anything other than a Boolean true, including null, disables the button.
        LiveDataBus.get().with("updateGroupNumber").observe(this, Observer {
            val updateFlag = it as? Boolean
            binding.deleteTv.isEnabled = updateFlag == true
        })

        binding.ivToolbarBack.setClickDebounced {
            finish()
        }

        binding.deleteTv.setClickDebounced {
            EventLogger.logUiClick("编辑", "删除组员")
            deleteDialog.show()
        }

        // Resetting to 1 makes fetchMembers replace the list instead of appending.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            fetchMembers()
        }

        // Uses the page that the last successful fetch advanced to.
        binding.refreshLayout.setOnLoadMoreListener {
            fetchMembers()
        }

    }

    override fun initView() {

        groupId = intent?.getIntExtra("groupId", -1) ?: -1
        if (groupId == -1) {
            finish()
            return
        }

        // Set before the binder is registered and bound, since it decides how rows behave.
        memberRepo.isDeleteMode = intent?.getBooleanExtra("isDelete", false) ?: false

        adapter.register(GroupMemberResp::class.java, memberRepo)
        if (memberRepo.isDeleteMode) {
            binding.deleteTv.showView()
        } else {
            binding.deleteTv.hideView()
        }
        binding.list.adapter = adapter
        binding.list.addItemDecoration(GroupMemberItemDecoration())

        // Triggers the refresh listener, which loads the first page.
        binding.refreshLayout.autoRefresh()
    }

    override fun initData() {
    }


    override fun onDestroy() {
        super.onDestroy()
        // Only a nonzero count is posted.
        if (deletedCount > 0) {
            LiveDataBus.get().with("deleteGroupMemberNumber").value = deletedCount
        }
    }


    private fun deleteMemberFromGroup() {
        // With nothing selected, no request is sent and no loading indicator is shown.
        if (memberRepo.selected.isEmpty()) {
            return
        }
        showLoading()

        launchWithLifecycle(this, CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            dismissLoading()
        }) {

            val resp = withContext(Dispatchers.IO) {
                val userIds = mutableListOf<Int>()
                memberRepo.selected.forEach {
                    // A null userId is sent as -1.
                    userIds.add(it.userId ?: -1)
                }
                val req = ExitFromGroupReq(userIds, groupId)
                ApiManager.apiService.exitGroup(req)
            }

            dismissLoading()

            if (resp.isSuccessful) {
                deletedCount = memberRepo.selected.size

                // removeAll matches items with GroupMemberResp equality, so it removes only
                // entries equal to the selected ones.
                members.removeAll(
                    memberRepo.selected
                )
                adapter.notifyDataSetChanged()

                // Stays disabled until an "updateGroupNumber" event with true arrives.
                binding.deleteTv.isEnabled = false
            }
            else {
                ToastHelper.showLongToast(
                    resp.msg
                )
            }
        }
    }

    private var page = 1

    private val viewModel: PageRefreshHelper by lazy {
        PageRefreshHelper(binding.refreshLayout, 20)
    }

    private fun fetchMembers() {

        // On an exception the page is not advanced, so the next load retries the same page.
        launchWithLifecycle(this, CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            viewModel.finishWithError(page)
        }) {

            val resp = withContext(Dispatchers.IO) {
                val param = mapOf(
                    "groupId" to groupId.toString(),
                    "page" to page.toString(),
                    "pageSize" to "20"
                )
                ApiManager.apiService.getClockGroupMembers(param)
            }

            if (!resp.isSuccessful) {
                ToastHelper.showLongToast(resp.msg)
                viewModel.checkResponse(page, resp)
                return@launchWithLifecycle
            }

            // Page 1 replaces everything; on a later page with 20 rows held and 20 returned,
            // insertStart is 20 and rows 20 to 39 are inserted.
            if (page == 1) {
                members.clear()
                members.addAll(resp.data ?: arrayListOf())
                adapter.notifyDataSetChanged()
            }
            else {
                // first position of the appended page
                val insertStart = members.size
                members.addAll(resp.data ?: arrayListOf())
                adapter.notifyItemRangeInserted(insertStart, (resp.data ?: arrayListOf<GroupMemberResp>()).size)
            }
            viewModel.finishWithList(
                page, resp.data
            )
            // Advanced only after a successful response, ready for the next load-more.
            page++

        }
    }
}
