package com.solnevik.schedule.activities.signInPark

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.dravevik.friend.view.NickNameTextView
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.beans.event.UpdateGroupEvent
import com.solnevik.schedule.beans.req.ExitFromGroupReq
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.widgets.switcher.SwitchButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.ClipboardUtils
import app.dialog.ReportDialog
import app.signgroup.dialog.CountdownConfirmDialog
import app.format.dp2px
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.EventLogger
import app.push.EventTracker
import app.format.ImageLoader
import app.push.ToastHelper
import app.push.UserManager
import t.ext.setClickDebounced
import t.ext.showView

/**
 * 小组信息(打卡小组)
 */
open class MemberGroupInfoActivity : CommonSignGroupInfoActivity() {
    /**
     * Entry point for opening the screen with an already loaded group; the detail object travels
     * in the Intent under the "info" key.
     */
    companion object {
        @JvmStatic
        fun launch(context: Context, groupInfo: SignGroupDetailResp) {
            val intent = Intent(context, MemberGroupInfoActivity::class.java).apply {
                // putExtra only accepts SignGroupDetailResp if it is Parcelable or Serializable,
                // and whatever reads it back must use the same "info" key.
                putExtra("info", groupInfo)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Leaves the group for the current user: shows loading, sends the exit request on the IO
     * dispatcher, then either closes the screen or shows the server message.
     */
    private fun exitGroup() {
        showLoading()
        // If the request throws, execution never reaches the dismissLoading after withContext, so
        // this handler must hide the loading indicator itself as well as report the error.
        launchWithLifecycle(CoroutineExceptionHandler { _, throwable ->
            ApiManager.handleError(throwable)
            dismissLoading()
        }) {
            val resp = withContext(Dispatchers.IO) {
                val me = UserManager.user
                // With no logged-in user the member id sent is -1, and a missing groupDetail
                // likewise sends group id -1; the request is still made in both cases.
                val meId = me?.id ?: -1
                val req = ExitFromGroupReq(listOf(meId), groupDetail?.id ?: -1)

                ApiManager.apiService.exitGroup(req)
            }
            // Hidden before branching so both the success and the failure path leave the screen
            // without the loading indicator.
            dismissLoading()

            if (resp.isSuccessful()) {
                ToastHelper.showLongToast("")
                EventTracker.reportGroupOff("")

                // Announces the change with the exited group's id so other listeners of
                // UpdateGroupEvent can refresh before this screen closes.
                UpdateGroupEvent(true, id = groupDetail?.id ?: -1).post()

                // The hook runs before finish(), so a subclass still has a live activity when it
                // reacts to the exit.
                onGroupExited()
                finish()
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }

    /**
     * Subclass hook called after a successful exit; the default does nothing.
     */
    open fun onGroupExited() {
        //Do nothing.
    }

    override fun initListener() {
        super.initListener()
        // Exiting needs a second confirmation: exitGroup only runs from the confirm callback of
        // the countdown dialog, never directly from the button click.
        binding.btn.setClickDebounced {
            CountdownConfirmDialog(this,
                "确定退出当前小组吗？",
                "",
                "",
                { exitGroup() }).startCountdown()
        }
    }

    override fun initView() {
        super.initView()
        binding.apply {
            // The button background is built in code as a rounded rectangle with a 23dp corner
            // radius.
            btn.background = GradientDrawable().apply {
                setColor(ColorStateList.valueOf(Color.parseColor("")))
                cornerRadius = dp2px(23).toFloat()
            }
            btn.text = ""
        }

        // Runs after super.initView(), so the rows are added once the base class has set up the
        // screen.
        addBuildingItems()
    }

    /**
     * A new list is built on every read, holding one row with every field null and itemType 0.
     */
    override val extraMembers: List<GroupMemberResp> get() {
        return mutableListOf(GroupMemberResp(null, null, null, null, null, null, null, null, null, itemType = 0))
    }

    /**
     * Registers five info rows in order (name, code, admin, report entry, reminder switch) and
     * then builds the list. The tracking event fires before the null check, so it is logged even
     * when nothing is shown.
     */
    open fun addBuildingItems() {
        EventTracker.reportGroupInform("")
        // Without group detail no row is registered and build() is never called.
        if (groupDetail == null) return
        binding.infoList.apply {
            register(R.layout.item_sign_group_name)
                .withBindBlock {
                    val nameTv = it.findView<TextView>(R.id.nameTv)


                    nameTv?.text = groupDetail?.name
                    // Clears any icons the layout puts beside the name and removes their padding.
                    nameTv?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    nameTv?.compoundDrawablePadding = 0
                }

            register(R.layout.item_sign_group_id)
                .withBindBlock {
                    val nameTv = it.findView<TextView>(R.id.nameTv)

                    // A transparent highlight stops the clickable span from flashing a background
                    // when tapped.
                    nameTv?.highlightColor= Color.TRANSPARENT
                    // The text is the group code, a 7dp gap, then a tappable label; a null code
                    // shows as "null" because toString() on a null value returns that text.
                    SpanUtils.with(nameTv)
                        .append(groupDetail?.code.toString())
                        .appendSpace(dp2px(7))
                        .append("")
                        .setForegroundColor(Color.parseColor(""))
                        .setClickSpan(object: ClickableSpan()
                        {
                            override fun onClick(widget: View)
                            {
                                // Copies the same text shown in the row, so a null code copies
                                // "null".
                                ClipboardUtils.copyText(groupDetail?.code.toString())
                                ToastHelper.showLongToast("")
                            }

                            // Drops the default underline of ClickableSpan and applies its own
                            // colour instead.
                            override fun updateDrawState(ds: TextPaint)
                            {
                                ds.color= Color.parseColor("")
                                ds.isUnderlineText = false
                            }
                        })
                        .create()
                }

            register(R.layout.item_sign_group_admin)
                .withBindBlock {
                    val nameTv = it.findView<NickNameTextView>(R.id.nameTv)
                    val headImage = it.findView<ImageView>(R.id.headImage)
                    headImage?.apply {
                        ImageLoader.loadAvatar(this,groupDetail?.headimgurl)
                        setClickDebounced {
                            EventLogger.logUiClick("", "")
                            // Opens the admin's profile; with no detail the user id passed is -1.
                            UserInfoActivity.startForOther(this@MemberGroupInfoActivity, groupDetail?.userId ?: -1)
                        }
                    }

                    // The admin name is shown with at most 8 characters.
                    nameTv?.setFriendName(groupDetail?.nickname ?: "",(groupDetail?.userId ?: -1).toString(), maxLength = 8)

                }

            register(R.layout.item_sign_group_message_type)
                .withBindBlock {
                    val nameTv = it.findView<TextView>(R.id.nameTv)
                    val nameFlagTv = it.findView<TextView>(R.id.nameFlagTv)
                    val rootView = it.findView<RelativeLayout>(R.id.rootLayout)

                    nameTv?.apply {
                        text = ""
                    }

                    nameFlagTv?.apply {
                        text = ""
                    }

                    rootView?.apply {
                        setClickDebounced {
                            EventLogger.logUiClick("", "")
                            // The dialog reports with the "CLOCK_GROUP" category; its callback's
                            // reasonStr becomes desc and reason becomes extra in the request.
                            ReportDialog(this@MemberGroupInfoActivity,"CLOCK_GROUP") { type, reason, reasonStr, reportImageUrls ->
                                launchWithLifecycle{
                                    val resp = withContext(Dispatchers.IO) {
                                        val req = ReportSpecialRoomReq(
                                            targetId = groupDetail?.id ?: -1,
                                            type = type,
                                            desc = reasonStr,
                                            extra = reason,
                                            pictures = reportImageUrls
                                        )
                                        ApiManager.apiService.reportSpecial(req)
                                    }
                                    if (resp.isSuccessful()) {
                                        EventLogger.logReport("打卡小组信息")
                                        ToastHelper.showLongToast(getString(R.string.report_success))
                                    } else {
                                        ToastHelper.showLongToast(resp.msg)
                                    }
                                }
                            }.show()
                        }
                    }

                }

            register(R.layout.item_sign_group_password_switch)
                .withBindBlock {
                    val switcher = it.findView<SwitchButton>(R.id.switcher)
                    it.findView<View>(R.id.v_switch)?.showView()
                    // The saved reminder state is applied before the listener is attached, so
                    // showing the initial value does not call updateRemind.
                    switcher?.isChecked = groupDetail?.warnOpenStatus ?: false
                    switcher?.setOnCheckedChangeListener { _, isChecked ->
                        updateRemind(isChecked)
                    }
                }
            // Must come after every register call so that all five rows are included.
            build()
        }
    }

    /**
     * Overrides the base class page size with a fixed 9.
     */
    override val pageSize: Int get() {
        return 9
    }
}
