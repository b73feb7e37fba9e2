/*
 * Lets the user pick partners from PartnerTodoHelper.buddies and hands the choice back as JSON
 * through a WebCallBackEvent, then closes. launch passes the maximum count, page title and button
 * text as string extras, which initView reads before building the list. loadBuddies copies each
 * buddy into an ImUserInfoEntity row shown by a MultiTypeAdapter. selectedUsers is shared by the
 * row binder, which renders the checked state, and by the tap listener, which edits it.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.GsonUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.WebCallBackEvent
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.databinding.ActivityFriendSelectBinding
import com.solnevik.schedule.im_lib.database.ImUserInfoEntity
import com.solnevik.schedule.im_lib.helper.ImUserRelationHelper
import com.solnevik.schedule.itembinders.SelectFriendBinder
import app.push.PartnerTodoHelper
import app.push.ToastHelper
import me.simple.nm.NiceActivity
import t.ext.hideView
import t.ext.setClickDebounced
import t.ext.showView

class PartnerSelectActivity : NiceActivity<ActivityFriendSelectBinding>() {
    companion object ActivityLauncher {
        //可选id
        const val EXTRA_CAN_SELECT_NUMBER = "can_select_number"

        //已选择用户
        private const val EXTRA_SELECTED_USERS = "selected_users"

        //最多可选人数，默认：1
        private const val EXTRA_MAX_NUMBER = "max_number"

        //标题，默认：选择邀请人
        private const val EXTRA_TITLE = "title"

        //完成按钮 文字，默认：邀请
        private const val EXTRA_OPTION_TITLE = "option_title"

        /**
         * maxNumber travels as a String and is parsed in initView. No "callback" or selectable-id
         * extra is set here, so a page opened this way posts with an empty callback name.
         */
        fun launch(
            context: Context,
            maxNumber: String = "1",
            title: String = "选择邀请人",
            optionTitle: String = "邀请"
        ) {
            val intent = Intent(context, PartnerSelectActivity::class.java)
            intent.putExtra(EXTRA_MAX_NUMBER, maxNumber)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_OPTION_TITLE, optionTitle)
            context.startActivity(intent)
        }
    }

    //可选id
    private var canSelectIds: ArrayList<String>? = null

    /**
     * This same list instance becomes adapter.items, so clearing, refilling and notifying it
     * updates the list on screen.
     */
    private val buddyEntities = mutableListOf<ImUserInfoEntity>()
    /**
     * Passed by reference to SelectFriendBinder, so every change made by the tap listener is
     * visible to the rows on the next refresh.
     */
    private val selectedUsers = ArrayList<ImUserInfoEntity>()

    //最大可选人数
    private var maxNumber: Int = 1

    //页面标题
    private var title = "选择邀请人"

    //完成按钮标题
    private var optionTitle = "邀请"

    private fun loadBuddies() {
        buddyEntities.clear()

        // Null imId, avatar or nickname fields become empty strings, so rows never hold nulls.
        PartnerTodoHelper.buddies.forEach {
            buddyEntities.add(
                ImUserInfoEntity(
                    it.imId ?: "",
                    it.headimgurl ?: "",
                    it.nickname ?: "",
                    0
                )
            )
        }

        adapter.notifyDataSetChanged()
        // The empty-state image appears only when there are no buddies at all.
        if (adapter.itemCount == 0) {
            binding.ivEmpty.showView()
        } else {
            binding.ivEmpty.hideView()
        }
    }

    private val adapter = MultiTypeAdapter()

    //返回选中用户对应好友列表的json字符串
    private fun buildSelectedUsersJson(): String {
        // Walks the selection in tap order and keeps the first buddy whose imId matches. Selected
        // users with no matching buddy are skipped. An empty selection serialises to "[]".
        val userList = mutableListOf<Buddy>()
        for (user in selectedUsers) {
            for (buddy in PartnerTodoHelper.buddies) {
                if (user.imId == buddy.imId) {
                    userList.add(buddy)
                    break
                }
            }
        }
        return GsonUtils.toJson(userList)
    }

    private fun initRecyclerView() {
        class SelectedUserListener : Function1<ImUserInfoEntity, Unit> {
            override fun invoke(selectedUser: ImUserInfoEntity) {
                // Users who are not friends are rejected with a toast before the selection
                // changes.
                if (!ImUserRelationHelper.instance.isFriend(selectedUser.imId)) {
                    ToastHelper.showLongToast("对方还不是你的好友，请先添加好友")
                    return
                }
                // A non-empty match means this user is already selected, so the tap deselects
                // instead.
                val removeData = selectedUsers.filter { it.imId == selectedUser.imId }
                if (removeData.isEmpty()) {
                    // In multi-select mode the capacity is maxNumber minus the number of
                    // canSelectIds. For example, maxNumber 5 with 2 ids allows 3 picks, though the
                    // toast still reports 5. Single mode replaces the previous pick.
                    if (maxNumber > 1) {
                        //多选模式
                        if (selectedUsers.size < (maxNumber - (canSelectIds?.size ?: 0))) {
                            selectedUsers.add(selectedUser)
                        } else {
                            ToastHelper.showLongToast("最多可以@${maxNumber}个同学")


                        }
                    } else {
                        selectedUsers.clear()
                        selectedUsers.add(selectedUser)
                    }

                } else {
                    selectedUsers.removeAll(removeData)
                }
                // Refreshes the whole list so that a row deselected by replacement also redraws.
                adapter.notifyDataSetChanged()
                // The button background switches between two drawables depending on whether
                // anything is selected.
                if (selectedUsers.isEmpty()) {
                    binding.btnPublish.setBackgroundResource(R.drawable.shape_c8cbdb_rd15)
                } else {
                    binding.btnPublish.setBackgroundResource(R.drawable.shape_6275ce_rd15)
                }

            }

        }


        // Every row type maps to the single SelectFriendBinder.
        adapter.register(ImUserInfoEntity::class)
            .to(SelectFriendBinder(selectedUsers, SelectedUserListener()))
            .withKotlinClassLinker { _: Int, _: ImUserInfoEntity -> SelectFriendBinder::class }
        adapter.items = buddyEntities
        binding.rvList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvList.adapter = adapter
        //取消rv刷新动画
        binding.rvList.itemAnimator?.changeDuration = 0L
        // With zero durations and no change animations, the full refresh after each tap redraws
        // rows without animating.
        binding.rvList.itemAnimator?.addDuration = 0L
        binding.rvList.itemAnimator?.moveDuration = 0L
        binding.rvList.itemAnimator?.removeDuration = 0L
        (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

    }

    override fun initData() {
        loadBuddies()
    }

    override fun initListener() {
        binding.ivBack.setClickDebounced {
            finish()
        }
        binding.btnPublish.setClickDebounced {

            // Only single mode blocks an empty submit. Multi mode can post an empty list.
            if (maxNumber == 1 && selectedUsers.isEmpty()) {
                return@setClickDebounced
            }
            // The callback name comes from a "callback" extra and defaults to empty when it is
            // absent.
            val callBack = intent?.getStringExtra("callback") ?: ""
            val json = buildSelectedUsersJson()
            WebCallBackEvent(callbackName = callBack, json = json).postEvent()

            finish()
        }
    }

    override fun initView() {
        canSelectIds = intent.getStringArrayListExtra(EXTRA_CAN_SELECT_NUMBER)
        try {
            // A missing extra gives 1. A non-numeric value throws, and the empty catch leaves
            // maxNumber at 1. For example, "3" gives 3.
            maxNumber = intent?.getStringExtra(EXTRA_MAX_NUMBER)?.toInt() ?: 1
        } catch (_: Exception) {
        }
        // Missing or empty title extras keep the defaults.
        val titleStr = intent?.getStringExtra(EXTRA_TITLE) ?: ""
        if (titleStr.isNotEmpty()) {
            title = titleStr
        }
        val optionTitleStr = intent?.getStringExtra(EXTRA_OPTION_TITLE) ?: ""
        if (optionTitleStr.isNotEmpty()) {
            optionTitle = optionTitleStr
        }

        binding.tvTitle.text = title
        binding.btnPublish.text = optionTitle

        initRecyclerView()
    }

}
