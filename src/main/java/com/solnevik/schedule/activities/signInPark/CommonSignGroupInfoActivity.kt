/*
 * Shows a sign-in group's members in a grid, driven by a group detail passed through the intent
 * under "info". initView reads that detail and closes the screen when it is missing. initData then
 * loads the first page of members into the shared members list that the adapter displays.
 * Subclasses choose the page size and any members appended after the server's ones. A
 * "deleteGroupMemberNumber" bus event reloads the list without the loading view and lowers the
 * shown member count.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.format.dp2px
import app.format.launchWithLifecycle
import app.group.binders.GroupAdminBinder
import app.group.binders.GroupMemberBinder
import app.group.binders.GroupOwnerBinder
import app.net.common.ApiManager
import app.push.EventTracker
import app.push.ToastHelper
import app.push.UserManager
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.databinding.ActivitySignGroupInfoBinding
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.GridSpaceItemDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setClickDebounced
import me.simple.nsv.NiceStateView
import kotlin.math.abs

abstract class CommonSignGroupInfoActivity : NiceActivity<ActivitySignGroupInfoBinding>() {

    var groupDetail:SignGroupDetailResp?=null

    val members: MutableList<GroupMemberResp> = mutableListOf()


    /**
     * The adapter holds the same list instance as members, so getMember edits members in place and
     * then notifies, rather than handing the adapter a new list.
     */
    private val memberAdapter = MultiTypeAdapter(members)

    private val loadingHelper: NiceStateView by lazy {
        NiceStateView.newBuilder().registerError(R.layout.web_loading_fail)
            .registerLoading(R.layout.layout_loading)
            .wrapContent(binding.loadingContent)
    }

    // Number of members requested per page from the server
    abstract val pageSize: Int
    // Members appended after the ones loaded from the server
    abstract val extraMembers: List<GroupMemberResp>?

    private fun getMember(needLoading: Boolean) {
        if (needLoading) loadingHelper.showLoading()
        // Only the request runs on the IO dispatcher; the result is handled back on the launching
        // context, where the views and the list are touched.
        launchWithLifecycle {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getClockGroupMembers(
                    hashMapOf(
                        "page" to "1",
                        "pageSize" to pageSize.toString(),
                        "groupId" to (groupDetail?.id.toString())
                    )
                )
            }
            if (res.isSuccessful) {
                // On failure a toast is shown and the list keeps its old contents.
                if (needLoading) loadingHelper.showContent()
                // Clearing first makes a reload replace entries instead of duplicating them; a
                // null data body leaves only the extra members.
                members.clear()
                members.addAll(res.data ?: mutableListOf())
                extraMembers?.let { members.addAll(it) }
                memberAdapter.notifyDataSetChanged()
            } else {
                if (needLoading) loadingHelper.showError()
                ToastHelper.instance.showLongToast(res.msg)
            }
        }
    }

     fun updateRemind(status:Boolean) {
        // No request is sent without a group id. A failed update only shows a toast; nothing on
        // screen is reverted here.
        if (groupDetail?.id == null) return
        launchWithLifecycle {
            val res = withContext(Dispatchers.IO) {
                ApiManager.getApiService().updateGroup(groupDetail?.id.toString(), hashMapOf("warnOpenStatus" to status))
            }
            if (!res.isSuccessful) {
                ToastHelper.instance.showLongToast(res.msg)
            }
        }
    }

    override fun initView() {
// A missing or wrongly typed extra becomes null through the safe cast, and the screen closes
// before any binder is registered.
groupDetail=intent?.getSerializableExtra("info")as? SignGroupDetailResp
        if(groupDetail==null){
            finish()
            return
        }
        memberAdapter.register(GroupMemberResp::class).to(
            GroupAdminBinder( this@CommonSignGroupInfoActivity, groupDetail?.id ?: -1 ),
            GroupOwnerBinder( this@CommonSignGroupInfoActivity,groupDetail),
            GroupMemberBinder()
        ).withKotlinClassLinker { _, item ->
            when {
                item.itemType == 1 -> GroupAdminBinder::class
                item.itemType == 0 -> GroupOwnerBinder::class

                else -> GroupMemberBinder::class
            }
        }
        binding.list.run {
            addItemDecoration(
                GridSpaceItemDecoration(
                    5,
                    0f,
                    dp2px(26)
                )
            )
            adapter = memberAdapter

        }
        binding.btn.apply {
            background = GradientDrawable().apply {
                   setColor(ColorStateList.valueOf(Color.parseColor("#FF7C72")))
                   cornerRadius = dp2px(22).toFloat()
               }
        }

        binding.moreTv.text = "查看全部${groupDetail?.userNumber}名组员"
    }



    override fun initListener() {

        binding.ivToolbarBack.setClickDebounced {
            finish()
        }
        binding.moreTv.setClickDebounced {
            // The label depends on whether the current user's id equals the group's userId.
            EventTracker.instance.reportGroupMember( if (groupDetail?.userId == UserManager.instance.getUser()?.id) "组长" else "组员")
            SignGroupAllMemberActivity.start(this@CommonSignGroupInfoActivity,groupDetail?.id?:-1,false )
        }

        LiveDataBus.get().with("deleteGroupMemberNumber").observe( this@CommonSignGroupInfoActivity ) {
            (it as?Int)?.let {
                getMember(false )
                groupDetail?.run {
                    // abs keeps the count non-negative: 10 members with 3 removed shows 7, but 2
                    // members with 5 reported shows 3.
                    userNumber = abs( (groupDetail?.userNumber ?: 0) - it)
                }
                binding.moreTv.text = "查看全部${groupDetail?.userNumber}名组员"
            }
        }

    }

    override fun initData() {
        // Only this first load shows the loading view and, on failure, the error layout; later
        // reloads skip both.
        getMember(true)
    }
}
