/*
 * Fills an edit form for one special classroom and sends the edited fields back to the server as
 * an EditRoomReq. The room comes either whole from the intent or is fetched by id. Either way
 * showRoom is the one place that fills the form and sets `room`, and save does nothing until
 * `room` is set. The tag text is held in `labels`; showLabels replaces it when the room loads and
 * again when the tag dialog returns. A successful save posts UpdateSpecialClassroomListEvent and
 * closes the screen.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import app.format.ImageLoader
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import com.solnevik.schedule.beans.event.UpdateSpecialClassroomListEvent
import com.solnevik.schedule.beans.req.EditRoomReq
import com.solnevik.schedule.beans.resp.DataBean
import com.solnevik.schedule.databinding.ActivitySpecialClassroomEditBinding
import com.solnevik.schedule.dialogs.SelectSpecialRoomTagDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import t.ext.setOnClickDebounced

/**
 * 编辑专属教室：名称、简介、标签、公开方式、推送、白名单模式、密码与自习时长要求，保存走 S:updateSpecial。
 * Opened with the room itself, or with the id of a room just created (its detail is loaded first).
 */
class SpecialClassRoomEditActivity : NiceActivity<ActivitySpecialClassroomEditBinding>() {

    /**
     * Two ways in. One passes the whole DataBean under "room". The other passes "roomId" and
     * "expirationTime", and initData then fetches the room by that id.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, data: DataBean) {
            context.startActivity(Intent(context, SpecialClassRoomEditActivity::class.java).putExtra("room", data))
        }

        @JvmStatic
        fun start(context: Context, roomId: Int, expirationTime: String, floorId: Int) {
            context.startActivity(Intent(context, SpecialClassRoomEditActivity::class.java).apply {
                putExtra("roomId", roomId)
                putExtra("expirationTime", expirationTime)
                putExtra("floorId", floorId)
            })
        }
    }

    /**
     * The room shown in the form. It stays null until showRoom runs, and save returns early while
     * it is null, so a save tapped before the fetch finishes does nothing.
     */
    private var room: DataBean? = null
    /**
     * Comma-separated tag text, sent as-is in the save request. It starts empty and is replaced
     * only through showLabels.
     */
    private var labels = ""

    override fun initView() {
        // Shows the current length over 100; for example, 37 characters read "37/100". It also
        // updates when showRoom calls setText, because setText triggers the watcher. The counter
        // only displays the length and does not cap it.
        binding.etClassRoomDes.doAfterTextChanged { binding.descNumber.text = "${it?.length ?: 0}/100" }
    }

    override fun initData() {
        // A "room" extra wins: the form is filled at once and no request is made. The safe cast
        // means a missing or differently typed extra falls through to the fetch.
        val data = intent.getSerializableExtra("room") as? DataBean
        if (data != null) {
            showRoom(data)
            return
        }
        // The expiration text from the extra shows first. showRoom replaces it only when the
        // fetched room carries its own expirationTime.
        binding.tvOutTime.text = intent.getStringExtra("expirationTime") ?: ""
        launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                // A missing "roomId" extra reads as 0, and it is still sent, as "0".
                ApiManager.getApiService().getSpecialById(intent.getIntExtra("roomId", 0).toString())
            }
            val room = resp.data
            // On failure only a toast appears. The form stays empty and `room` stays null, so save
            // keeps doing nothing.
            if (resp.isSuccessful && room != null) showRoom(room) else ToastHelper.showLongToast(resp.msg)
        }
    }

    private fun showRoom(data: DataBean) {
        room = data
        binding.tvRoomId.text = data.id?.toString() ?: ""
        binding.etClassRoomName.setText(data.name ?: "")
        binding.etClassRoomDes.setText(data.description ?: "")
        ImageLoader.loadImage(binding.ivRoomPic, data.avatar)
        // Only an explicit false selects the search-only option; null or true select the for-all
        // option. save sends rbForAll.isChecked back as isOpen.
        if (data.isOpen == false) binding.rbForSearch.isChecked = true else binding.rbForAll.isChecked = true
        binding.swPush.isChecked = data.isPush == true
        binding.swWhiteMode.isChecked = data.isWhiteList == true
        // The password switch is on exactly when the room has a non-empty password.
        binding.swPassword.isChecked = !data.password.isNullOrEmpty()
        binding.passwordTextTv.text = data.password ?: ""
        binding.passwordTipsTextTv.text = data.passwordTips ?: ""
        // For example, selfStudyTime 30 turns the switch on and shows "30分钟". Null or 0 turns it
        // off and shows "0分钟".
        binding.swStudyRequirement.isChecked = (data.selfStudyTime ?: 0) > 0
        binding.timeRequirementTv.text = "${data.selfStudyTime ?: 0}分钟"
        data.expirationTime?.let { binding.tvOutTime.text = it }
        showLabels(data.labels ?: "")
    }

    /** The tags are kept as one comma-separated text and shown one per view. */
    private fun showLabels(text: String) {
        // The raw text is stored before the views are rebuilt, so chooseLabels hands the dialog
        // the current selection.
        labels = text
        binding.tags.removeAllViews()
        // Blank pieces are dropped and the rest are not trimmed. For example, "a,,b" gives two
        // views, and "a, b" gives "a" and " b".
        text.split(",").filter { it.isNotBlank() }.forEach { binding.tags.addView(TextView(this).apply { this.text = it }) }
    }

    override fun initListener() {
        binding.tlTitle.backImage.setOnClickDebounced { finish() }
        binding.tasClickArea.setOnClickDebounced { chooseLabels() }
        binding.btnSave.setOnClickDebounced { save() }
    }

    private fun chooseLabels() {
        launchWithLifecycle {
            // The full tag list is fetched on every tap. The dialog is preselected with the
            // current labels, and its callback replaces them through showLabels.
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getSpecialLabels() }
            val all = resp.data
            if (!resp.isSuccessful || all == null) {
                ToastHelper.showLongToast(resp.msg)
                return@launchWithLifecycle
            }
            SelectSpecialRoomTagDialog(this@SpecialClassRoomEditActivity, all) { showLabels(it) }.apply {
                applyTagValue(this@SpecialClassRoomEditActivity.labels)
            }.show()
        }
    }

    private fun save() {
        // No room loaded yet, so the tap is ignored without a message.
        val data = room ?: return
        // The name is trimmed before the check, so a name of only spaces is rejected with a toast.
        val name = binding.etClassRoomName.text.toString().trim()
        if (name.isEmpty()) {
            ToastHelper.showLongToast("请输入教室名称")
            return
        }
        // The password, its tips and the self-study time are taken from the loaded room, not from
        // the form's text. The switches only decide whether those values or ""/0 are sent. For
        // example, with the password switch off, both password and passwordTips go as "". The
        // description goes untrimmed, and a room without an id sends 0.
        val req = EditRoomReq(
            description = binding.etClassRoomDes.text.toString(),
            id = data.id ?: 0,
            isOpen = binding.rbForAll.isChecked,
            isPush = binding.swPush.isChecked,
            isWhiteList = binding.swWhiteMode.isChecked,
            labels = labels,
            name = name,
            post = data.post ?: "",
            selfStudyTime = if (binding.swStudyRequirement.isChecked) data.selfStudyTime ?: 0 else 0,
            passwordTips = if (binding.swPassword.isChecked) data.passwordTips ?: "" else "",
            password = if (binding.swPassword.isChecked) data.password ?: "" else ""
        )
        launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().updateSpecial(req) }
            // The server message is shown whatever the outcome. On success the list event is
            // posted and the screen finishes. On failure the screen stays so the user can save
            // again.
            ToastHelper.showLongToast(resp.msg)
            if (resp.isSuccessful) {
                UpdateSpecialClassroomListEvent().postEvent()
                finish()
            }
        }
    }
}
