/*
 * Shows one special classroom's detail, loaded by the id in the intent, and sends the screen's
 * taps to other screens or to requests. The shared state is roomData, the roomId string and
 * floorId. Loaders and menu actions set and read that state through the companion's functions:
 * they take the activity as a parameter and so reach its private fields. RoomDataLoader loads the
 * room once on creation, behind the loading view, and again on every onRestart. The more menu, the
 * member/rank and join buttons, and the share text need roomData, and those taps do nothing until
 * a load has bound it.
 */
package com.solnevik.schedule.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.config.GetConfigHelper
import app.format.ImageLoader
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.push.ToastHelper
import app.push.UserManager
import app.signgroup.dialog.SpecialRoomGroupDialog
import app.signgroup.dialog.SpecialRoomMasterGroupListDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solnevik.schedule.R
import com.solnevik.schedule.beans.event.UpdateSpecialClassroomListEvent
import com.solnevik.schedule.beans.event.studyRoom.UpdateCollectRoom
import com.solnevik.schedule.beans.resp.DataBean
import com.solnevik.schedule.beans.resp.config.CommonConfig
import com.solnevik.schedule.databinding.ActivitySpecialRoomBinding
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.simple.nm.NiceActivity
import me.simple.nsv.NiceStateView
import t.ext.setOnClickDebounced

/**
 * 专属教室详情：教室信息、昨日前三、留言板，加入/进入教室，以及更多菜单（举报、编辑、桌面图标、退出、邀请、分享）。
 * The requests and menu actions live in the satellites beside this file (RoomDataLoader, joinSpecialNet,
 * GroupDetailLoader, RoomOptionsFactory, QuitSpecialRoomCoroutine, ShortcutBitmapCallback ...).
 */
class SpecialRoomDetailActivity : NiceActivity<ActivitySpecialRoomBinding>() {

    companion object {
        /** collect: the room is also collected once its detail has loaded. */
        @JvmStatic
        @JvmOverloads
        fun start(ctx: Context, roomId: String, floorId: Int, collect: Boolean = false) {
            ctx.startActivity(Intent(ctx, SpecialRoomDetailActivity::class.java).apply {
                putExtra("roomId", roomId)
                putExtra("floorId", floorId)
                if (collect) putExtra("collect", true)
            })
        }

        /**
         * These accessors let code that is handed the activity read its private roomId and
         * floorId.
         */
        fun getRoomData(activity: SpecialRoomDetailActivity) = activity.roomData

        fun getRoomIdString(activity: SpecialRoomDetailActivity) = activity.roomId

        fun getClassroomType(activity: SpecialRoomDetailActivity): Int? = activity.floorId

        /**
         * The room is stored before it is shown, so later taps (more menu, start study, group) see
         * it. The toolbar and owner-only views are refreshed separately by updateRoomView.
         */
        fun bindRoomData(activity: SpecialRoomDetailActivity, data: DataBean) {
            activity.roomData = data
            activity.showRoomDetail(data)
        }

        fun openNoteBoard(activity: SpecialRoomDetailActivity) = activity.binding.messageContainer.goWeb()

        fun getCommonConfigLoader(activity: SpecialRoomDetailActivity) = GetConfigHelper(activity)

        /** Puts the room on the home screen with its cover as the icon. */
        fun openRoomSetting(activity: SpecialRoomDetailActivity) {
            // With no room loaded nothing happens. The cover is decoded to a bitmap, and
            // ShortcutBitmapCallback is invoked only from onResourceReady, that is, only once a
            // bitmap has arrived.
            val data = activity.roomData ?: return
            Glide.with(activity).asBitmap().load(data.avatar).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    ShortcutBitmapCallback(data, activity)(resource)
                }

                override fun onLoadCleared(placeholder: android.graphics.drawable.Drawable?) {}
            })
        }

        /**
         * The shortcut reopens this screen with the same roomId and floorId extras and no
         * "collect" extra. Its id is "special_room_" plus the room id, so each room has a single
         * shortcut id.
         */
        fun createDesktopShortcut(activity: SpecialRoomDetailActivity, bitmap: Bitmap, name: String) {
            val intent = Intent(activity, SpecialRoomDetailActivity::class.java).apply {
                action = Intent.ACTION_VIEW
                putExtra("roomId", activity.roomId)
                putExtra("floorId", activity.floorId)
            }
            val info = ShortcutInfoCompat.Builder(activity, "special_room_${activity.roomId}")
                .setShortLabel(name).setIcon(IconCompat.createWithBitmap(bitmap)).setIntent(intent).build()
            // The launcher shows its own confirmation. A null callback means the app is not told
            // whether the user pinned it.
            ShortcutManagerCompat.requestPinShortcut(activity, info, null)
        }

        /** The owner dissolves the room; anyone else leaves it. */
        fun dissolveOrExit(activity: SpecialRoomDetailActivity, dissolve: Boolean) {
            // The loading view goes up before either branch. Leaving the room runs
            // QuitSpecialRoomCoroutine under ErrorOnlyExceptionHandler; dissolving sends the
            // request on the IO dispatcher under DissolveExceptionHandler.
            activity.showLoading()
            if (!dissolve) {
                activity.launchWithLifecycle(ErrorOnlyExceptionHandler(CoroutineExceptionHandler, activity)) {
                    QuitSpecialRoomCoroutine(activity)()
                }
                return
            }
            activity.launchWithLifecycle(DissolveExceptionHandler(CoroutineExceptionHandler, activity)) {
                val resp = withContext(Dispatchers.IO) { dissolveSpecialRoom() }
                // Loading is dismissed and the message shown whatever the result. Only on success
                // is the saved user's roomId cleared to 0, the list event posted and the screen
                // finished.
                activity.dismissLoading()
                ToastHelper.showLongToast(resp.msg)
                if (resp.isSuccessful) {
                    UserManager.getUser()?.let {
                        it.roomId = 0
                        UserManager.saveUser(it)
                    }
                    UpdateSpecialClassroomListEvent().postEvent()
                    activity.finish()
                }
            }
        }

        fun showShareDialog(activity: SpecialRoomDetailActivity, config: CommonConfig) {
            // roomId is appended as a query parameter to the configured share address, so an
            // address without a query gets "?roomId=12" and one with a query gets "&roomId=12".
            val url = Uri.parse(config.shareRoomUrl ?: "").buildUpon()
                .appendQueryParameter("roomId", activity.roomId).build().toString()
            // The shared text is the room name, a space, then the address; a missing name leaves
            // the text starting with the space.
            val text = "${activity.roomData?.name ?: ""} $url"
            activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }, "分享教室"))
        }
    }

    /**
     * The last room bound by a load. The more menu, the member/rank and join buttons, and the
     * share text depend on it.
     */
    var roomData: DataBean? = null
    var commentUrl = ""
    var shouldOpenWeb = false
    var loadCount = 0
    /**
     * Stored as text from the intent, but the management, enter, collect and group-dialog calls
     * convert it with toInt(). It must be numeric text, or toInt throws NumberFormatException
     * there.
     */
    private var roomId = ""
    /**
     * Set to -1 in initView when the extra is missing.
     */
    private var floorId: Int? = null

    /**
     * The loading state wraps the nested scroll view. initData shows it only for the first load.
     */
    val loadingView: NiceStateView by lazy {
        NiceStateView.newBuilder().registerLoading(R.layout.layout_loading).wrapContent(binding.nestedScrollView)
    }
    /**
     * The three top-ranked members' views, in rank order: index 0 is first place.
     */
    val honorHeadImage: List<ImageView> by lazy {
        listOf(binding.firstHeadImage, binding.secondHeadImage, binding.thirdHeadImage)
    }
    val honorName: List<TextView> by lazy { listOf(binding.firstNameTv, binding.secondNameTv, binding.thirdNameTv) }
    val honorTime: List<TextView> by lazy {
        listOf(binding.firstStudyTime, binding.secondStudyTime, binding.thirdStudyTime)
    }
    /**
     * One join-group dialog, built on first use and reused for each join prompt.
     */
    private val groupDialog by lazy { SpecialRoomGroupDialog(this) }
    /** The owner's groups to link to the room (made when the owner first asks for it). */
    private var masterGroupDialog: SpecialRoomMasterGroupListDialog? = null

    override fun initView() {
        // loadRoom reads roomId, so this must run before the first load in initData.
        roomId = intent.getStringExtra("roomId") ?: ""
        floorId = intent.getIntExtra("floorId", -1)
    }

    override fun initData() {
        loadingView.showLoading()
        // The first load passes true. Loads from onRestart pass false and do not show the loading
        // view.
        loadRoom(true)
    }

    override fun onRestart() {
        super.onRestart()
        loadRoom(false)
        // The owner's group list is reloaded only while its dialog is open, since groups may have
        // changed while the user was on another screen.
        if (masterGroupDialog?.isShowing == true) masterGroupDialog?.reloadGroups()
    }

    private fun loadRoom(firstLoad: Boolean) {
        launchWithLifecycle(UiExceptionHandler(this)) {
            RoomDataLoader(this@SpecialRoomDetailActivity, roomId, firstLoad).load()
        }
    }

    override fun initListener() {
        binding.toolbarBinding.backImage.setOnClickDebounced { finish() }
        binding.toolbarBinding.moreImage.setOnClickDebounced {
            // The menu opens only once a room is loaded; RoomOptionsFactory is built fresh on each
            // tap.
            if (roomData != null) RoomOptionsFactory(this)().show()
        }
        binding.chatImage.setOnClickDebounced { openNoteBoard(this) }
        // The owner's seats, theme and time.
        listOf(binding.ivSpecialManage, binding.tvSpecialManage, binding.masterManageBg).forEach {
            it.setOnClickDebounced { SpecialRoomManagementActivity.start(this, roomId.toInt()) }
        }
        // The members and the rank: the owner's also lists the unqualified members.
        listOf(binding.vPerson, binding.vRank).forEach {
            it.setOnClickDebounced {
                // Ignored until the room's owner id is known. The second argument is 2 when the
                // current user owns the room and 1 otherwise.
                val masterId = roomData?.userId ?: return@setOnClickDebounced
                SpecialRoomPersonManagementActivity.start(this, roomId,
                    if (masterId == UserManager.getUser()?.id) 2 else 1, masterId)
            }
        }
        binding.startStudyBtn.setOnClickDebounced {
            val data = roomData ?: return@setOnClickDebounced
            // joinState 2 marks a joined room: the button enters it, with topic 0 when missing.
            // Any other state shows loading and sends the join request under JoinExceptionHandler.
            if (data.joinState == 2) {
                StudyRoomActivity.startThemeRoom(this, floorId ?: -1, roomId.toInt(), null, data.topic ?: 0,
                    false, data.isWhiteList == true)
            } else {
                showLoading()
                launchWithLifecycle(JoinExceptionHandler(CoroutineExceptionHandler, this)) { joinSpecialNet(this@SpecialRoomDetailActivity) }
            }
        }
        binding.signGroupImage.setOnClickDebounced {
            // Only the first linked group is used. When none is linked and the user is not the
            // owner, the tap does nothing.
            val groupId = roomData?.clockGroupIdsList?.firstOrNull()
            if (groupId == null) {
                // No group is linked yet: the owner picks one of theirs (or makes one).
                if (roomData?.userId == UserManager.getUser()?.id) {
                    // The dialog is created once and reused, which is what lets onRestart reload
                    // it.
                    masterGroupDialog = masterGroupDialog ?: SpecialRoomMasterGroupListDialog(this, roomId.toInt())
                    masterGroupDialog?.showAndReload()
                }
                return@setOnClickDebounced
            }
            showLoading()
            launchWithLifecycle(FlaggedExceptionHandler(CoroutineExceptionHandler, this, true)) {
                GroupDetailLoader(this@SpecialRoomDetailActivity, groupId).load()
            }
        }
    }

    /** The toolbar and the owner-only options follow the loaded room. */
    fun updateRoomView() {
        // The owner-only options are visible only when the room's userId equals the current user's
        // id.
        val data = roomData ?: return
        binding.toolbarBinding.titleText.text = data.name ?: ""
        binding.onlyMasterOptionGroup.visibility =
            if (data.userId == UserManager.getUser()?.id) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun showRoomDetail(data: DataBean) {
        ImageLoader.loadImage(binding.roomCoverImage, data.avatar)
        // For example, id 12 shows "ID:12" and a missing id shows "ID:".
        binding.roomNumberTv.text = "ID:${data.id ?: ""}"
        binding.roomMasterNameTv.text = data.nickname ?: ""
        // Seated over seats; for example, 8 of 20 shows "8/20", and missing values show 0.
        binding.personPercentTv.text = "${data.seated ?: 0}/${data.seatNum ?: 0}"
        binding.timeTv.text = data.totalStudyTime ?: ""
        // The label follows the same joinState 2 test that the start button's tap uses.
        binding.startStudyBtn.text = if (data.joinState == 2) "进入教室" else "加入教室"
    }

    fun collectRoom() {
        launchWithLifecycle {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().collectSelfStudy(mapOf("roomId" to roomId.toInt()))
            }
            ToastHelper.showLongToast(resp.msg)
            // The message is always shown. UpdateCollectRoom is posted only on success.
            if (resp.isSuccessful) UpdateCollectRoom().postEvent()
        }
    }

    /** The room's bound group asks to be joined first, with its password when it has one. */
    fun showJoinGroupDialog(name: String, needPassword: Boolean, groupId: Int, pos: Int) {
        launchWithLifecycle(FlaggedExceptionHandler(CoroutineExceptionHandler, this, true)) {
            // The category list is fetched before the dialog opens. dismissLoading runs before
            // either outcome, and a failure only shows the message.
            val resp = withContext(Dispatchers.IO) { ApiManager.getApiService().getUsefulCategory() }
            dismissLoading()
            val data = resp.data
            if (resp.isSuccessful && data != null) {
                // The dialog is shown first and then bound to this group, its password need and
                // its position.
                groupDialog.show()
                groupDialog.bindGroup(name, data, needPassword, groupId, pos, true)
            } else {
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }
}
