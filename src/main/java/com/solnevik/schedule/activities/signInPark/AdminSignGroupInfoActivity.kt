/*
 * Sets up the owner's version of the group info page on top of the shared base page. initView,
 * after the base setup, registers five rows in the info list: name, group code, password, member
 * posting mode and dissolve notice; no row is registered when the group detail is missing. Dialogs
 * opened from the rows report changes back over LiveDataBus keys. The observers in initListener
 * write each change into groupDetail and re-bind the rows, so the rows always show groupDetail's
 * current values. Clearing the password and dissolving the group call the server directly.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import app.format.dp2px
import com.blankj.utilcode.util.ActivityUtils
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.signgroup.dialog.CountdownConfirmDialog
import app.signgroup.dialog.SignGroupMessageDialog
import app.signgroup.dialog.SignGroupNameDialog
import app.signgroup.dialog.SignGroupPasswordDialog
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.UpdateGroupEvent
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.widgets.switcher.SwitchButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import t.ext.copyText
import t.ext.setClickDebounced
import t.ext.showView

/**
 * The group owner's info page: besides the members it renames the group, sets or clears its
 * password, chooses what members may post, switches the dissolve notice and dissolves the group.
 */
class AdminSignGroupInfoActivity : CommonSignGroupInfoActivity() {

    override val pageSize: Int = 9

    override val extraMembers: List<GroupMemberResp>? = null

    /**
     * An empty string when no group detail is loaded.
     */
    private val groupId get() = groupDetail?.id?.toString() ?: ""

    private val nameDialog by lazy { SignGroupNameDialog(this) }
    private val passwordDialog by lazy { SignGroupPasswordDialog(this) {} }
    private val messageDialog by lazy { SignGroupMessageDialog(this) }

    override fun initView() {
        super.initView()
        // Without a group detail no owner rows are added and the button keeps its base text.
        if (groupDetail == null) return
        binding.btn.text = "解散小组"
        binding.infoList.register(R.layout.item_sign_group_name).withBindBlock { holder ->
            holder.findView<TextView>(R.id.nameTv)?.text = groupDetail?.name
            // Rows read groupDetail at bind time, so refreshInfo is enough to show a new name.
            holder.itemView.setClickDebounced { nameDialog.showWithPassword(groupId, groupDetail?.name ?: "") }
        }
        binding.infoList.register(R.layout.item_sign_group_id).withBindBlock { holder ->
            holder.findView<TextView>(R.id.nameTv)?.text = groupDetail?.code
            holder.itemView.setClickDebounced {
                // Copies the group code, not its numeric id.
                copyText(groupDetail?.code ?: "", "code")
                ToastHelper.showLongToast("已复制小组号")
            }
        }
        // The switch shows on whenever a password is set. Tapping it with no password opens the
        // dialog to create one; tapping it with a password clears it at once. Tapping the password
        // text opens the dialog to edit the current password.
        binding.infoList.register(R.layout.item_sign_group_password_switch).withBindBlock { holder ->
            val password = groupDetail?.password ?: ""
            holder.findView<TextView>(R.id.tv_name)?.text = "小组密码"
            holder.findView<TextView>(R.id.passwordTv)?.text = password
            holder.findView<SwitchButton>(R.id.switcher)?.isChecked = password.isNotEmpty()
            holder.findView<View>(R.id.v_switch)?.showView()
            holder.findView<View>(R.id.v_switch)?.setClickDebounced {
                if (password.isEmpty()) passwordDialog.showWithPassword(groupId, "") else clearPassword()
            }
            holder.findView<View>(R.id.passwordClickArea)?.setClickDebounced {
                passwordDialog.showWithPassword(groupId, password)
            }
        }
        binding.infoList.register(R.layout.item_sign_group_message_type).withBindBlock { holder ->
            holder.findView<TextView>(R.id.nameFlagTv)?.text = "组员发言"
            // A textStatus of true means members may post check-ins and stock phrases; false or
            // null means check-ins only.
            holder.findView<TextView>(R.id.nameTv)?.text = if (groupDetail?.textStatus == true) "打卡和常用语" else "仅打卡"
            holder.itemView.setClickDebounced {
                messageDialog.showForGroup(groupDetail?.textStatus == true, groupId)
            }
        }
        binding.infoList.register(R.layout.item_sign_group_password_switch).withBindBlock { holder ->
            holder.findView<TextView>(R.id.tv_name)?.text = "解散通知"
            val switcher = holder.findView<SwitchButton>(R.id.switcher)
            // The listener is removed before isChecked is set, so re-binding the row does not fire
            // updateRemind with the stored value.
            switcher?.setOnCheckedChangeListener(null)
            switcher?.isChecked = groupDetail?.warnOpenStatus == true
            switcher?.setOnCheckedChangeListener { _, isChecked ->
                groupDetail?.warnOpenStatus = isChecked
                updateRemind(isChecked)
            }
        }
        binding.infoList.build()
    }

    override fun initListener() {
        super.initListener()
        // Red pill-shaped background for the dissolve button; the corner radius is half of a 46 dp
        // height.
        binding.btn.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#FF7C72")))
            cornerRadius = dp2px(23).toFloat()
        }
        binding.btn.setClickDebounced {
            // Dissolving happens only after the confirm button of the countdown dialog.
            CountdownConfirmDialog(this, "确定解散当前小组吗？", "解散", "取消", { dissolveGroup() }).startCountdown()
        }
        LiveDataBus.get().with("updateGroupName").observe(this) {
            // A value that is not a String sets the name to null. The password and posting
            // observers below treat non-matching values the same way.
            groupDetail?.name = it as? String
            refreshInfo()
        }
        LiveDataBus.get().with("updateSignGroupPassword").observe(this) {
            groupDetail?.password = it as? String
            refreshInfo()
        }
        LiveDataBus.get().with("closeGroupPassword").observe(this) { refreshInfo() }
        LiveDataBus.get().with("updateGroupMessage").observe(this) {
            groupDetail?.textStatus = it as? Boolean
            refreshInfo()
        }
    }

    private fun refreshInfo() {
        binding.infoList.adapter?.notifyDataSetChanged()
    }

    /**
     * On success the empty value goes through updateSignGroupPassword, and its observer re-binds
     * the rows so the switch turns off. On failure the rows re-bind from the unchanged password.
     */
    private fun clearPassword() {
        launchWithLifecycle(CoroutineExceptionHandler { _, e -> ApiManager.handleError(e) }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().updateGroupPassword(groupId, "password", mapOf("password" to ""))
            }
            if (resp.isSuccessful) {
                groupDetail?.password = ""
                LiveDataBus.get().with("updateSignGroupPassword").value = ""
            } else {
                ToastHelper.showLongToast(resp.msg)
                refreshInfo()
            }
        }
    }

    private fun dissolveGroup() {
        showLoading()
        // The handler closes the loading view because a thrown error skips the dismissLoading in
        // the block.
        launchWithLifecycle(CoroutineExceptionHandler { _, e ->
            ApiManager.handleError(e)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().deleteGroup(groupId) }
            dismissLoading()
            if (resp.isSuccessful) {
                // A join event removes the group from the lists; its detail page closes too.
                UpdateGroupEvent(true, id = groupDetail?.id ?: -1).post()
                // Closes every open group detail page along with this one.
                ActivityUtils.finishActivity(SignGroupDetailActivity::class.java)
                finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, groupInfo: SignGroupDetailResp) {
            // The detail goes in the intent as "info".
            context.startActivity(Intent(context, AdminSignGroupInfoActivity::class.java).putExtra("info", groupInfo))
        }
    }
}
