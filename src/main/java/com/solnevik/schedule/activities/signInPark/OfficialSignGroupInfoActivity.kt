/*
 * Builds the info screen of an official sign group on top of MemberGroupInfoActivity.
 * addBuildingItems restyles the bottom button as "exit group", registers three rows in infoList
 * (name, reward rules, reminder switch), then builds the list. The rules dialog is created lazily
 * from the campaign content on its first tap. onGroupExited posts a ParkOfSignRespEvent that
 * carries the group's clock id.
 */
package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.format.dp
import app.signgroup.dialog.SignGroupRewardDialog
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.ParkOfSignRespEvent
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.widgets.switcher.SwitchButton
import t.ext.setClickDebounced
import t.ext.showView

/**
 * 官方打卡小组的详情
 */
class OfficialSignGroupInfoActivity : MemberGroupInfoActivity() {
    /**
     * Created on first use with the campaignContent present at that moment, or an empty string if
     * it is null; later changes to groupDetail do not reach an already-created dialog.
     */
    private val rulesDialog: SignGroupRewardDialog by lazy {
        SignGroupRewardDialog(this, groupDetail?.campaignContent ?: "")
    }

    override fun addBuildingItems() {
        // Without group detail, no rows are registered and the list is never built.
        if (groupDetail == null) return
        val binding = binding
        binding.btn.background = GradientDrawable().apply {
            setColor(ColorStateList.valueOf(Color.parseColor("#FF7C72")))
            cornerRadius = 23.dp.toFloat()
        }
        binding.btn.text = "退出小组"

        binding.infoList.register(R.layout.item_sign_group_name)
            .withBindBlock {
                val tvName = it.findView<TextView>(R.id.nameTv)
                tvName?.text = groupDetail?.name
                // Strips all compound drawables and their padding from the name view, so the row
                // shows text only.
                tvName?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                tvName?.compoundDrawablePadding = 0
            }

        binding.infoList.register(R.layout.item_sign_group_message_type)
            .withBindBlock {
                val nameTv = it.findView<TextView>(R.id.nameTv)
                val nameFlagTv = it.findView<TextView>(R.id.nameFlagTv)
                val rootLayout = it.findView<RelativeLayout>(R.id.rootLayout)
                // The main text is blanked and the label goes in the flag view; a tap anywhere on
                // the row opens the rules dialog.
                nameTv?.text = ""
                nameFlagTv?.text = "奖励规则"
                rootLayout?.setClickDebounced { rulesDialog.show() }
            }
        binding.infoList.register(R.layout.item_sign_group_password_switch)
            .withBindBlock {
                val remindSwitch = it.findView<SwitchButton>(R.id.switcher)
                val vSwitch = it.findView<View>(R.id.v_switch)
                vSwitch?.showView()
                // Checked only when warnOpenStatus is exactly true, so null reads as off; the
                // state is set before the new listener is attached, so this assignment does not
                // call updateRemind through it.
                remindSwitch?.isChecked = groupDetail?.warnOpenStatus == true
                remindSwitch?.setOnCheckedChangeListener { _, isChecked ->
                    updateRemind(isChecked)
                }
            }
        binding.infoList.build()
    }

    override fun onGroupExited() {
        // clockId is null when no detail is loaded.
        ParkOfSignRespEvent(ParkOfSignResp(userClockId = groupDetail?.clockId, optionType = 1)).postEvent()
    }

    companion object {
        @JvmStatic
        fun launch(
            context: Context,
            groupInfo: SignGroupDetailResp,
        ) {
            // The detail is passed under the "info" key.
            val intent = Intent(context, OfficialSignGroupInfoActivity::class.java).apply {
                putExtra("info", groupInfo)
            }
            context.startActivity(intent)
        }
    }
}
