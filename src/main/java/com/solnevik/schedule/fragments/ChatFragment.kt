/*
 * Drives a one-to-one chat screen built on the EaseUI chat fragment. initData wires event-bus
 * observers and view-model live data, while initView and registerExtendMenuItems customise the
 * message list and input menus. onBubbleClick routes taps on custom message cards to invites, web
 * pages, partner requests, gifts, check-in groups or the InterceptorChain fallback. Images go out
 * through request code 2 (camera) and 3 (gallery picker); both end in onActivityResult, which
 * corrects width and height for EXIF rotation before sending. The ChatViewModel is shared with the
 * host activity, and its can-chat flag gates the picture and camera actions and the send button.
 */
package com.solnevik.schedule.fragments

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.ExifInterface
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.hyphenate.chat.EMCustomMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.model.EaseEvent
import com.hyphenate.easeui.modules.chat.EaseChatFragment
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout
import com.hyphenate.easeui.modules.chat.EaseInputMenuStyle
import com.hyphenate.easeui.modules.chat.sendImageMessage
import com.hyphenate.easeui.modules.chat.setCanSend
import com.hyphenate.easeui.modules.chat.interfaces.OnRecallMessageResultListener
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper
import com.hyphenate.util.UriUtils
import com.dravevik.friend.FriendShipAndMasterManager
import com.solnevik.schedule.R
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.partner.PartnerDetailActivity
import com.solnevik.schedule.beans.common.PartnerGiftWrapper
import com.solnevik.schedule.beans.event.CheckScheduleEvent
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.beans.resp.group.SignItemResp
import com.solnevik.schedule.beans.resp.partner.MyGiftResp
import com.solnevik.schedule.fragments.partner.StudyPartnerFragment
import com.solnevik.schedule.helpers.hx.ChatViewModel
import com.solnevik.schedule.im_lib.IMHandleManager
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.beans.req.JoinGroupReq
import com.solnevik.schedule.activities.WebActivity
import com.zhihu.matisse.internal.entity.Item
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback
import app.dialog.ChatRoomShareDialog
import app.signgroup.dialog.GroupBindSignDialog
import app.push.ToastHelper
import app.push.UserManager
import app.push.PartnerHelper
import app.partner.PartnerRequestUserInfoDialog
import app.push.PartnerTodoHelper
import app.push.EventTracker
import app.push.EventLogger
import com.solnevik.schedule.helpers.CameraHelper
import com.solnevik.schedule.helpers.MoshiHelper
import l.u0.e.m.intercept.InterceptorChain
import app.permission.notice.StoragePermissionHandler
import app.format.launchWithLifecycle
import app.core.common.ext.appendCommonParams
import com.solnevik.schedule.activities.signInPark.OfficialSignGroupDetailActivity
import com.solnevik.schedule.activities.signInPark.SignGroupDetailActivity
import com.solnevik.schedule.beans.req.InvitedInfoReq
import com.solnevik.schedule.beans.resp.partner.AgreePartnerResp
import com.solnevik.schedule.im_lib.helper.MessageSendHelper
import com.solnevik.schedule.widgets.scene.SceneDataHelper
import app.net.common.ApiManager
import app.push.ChatFriendHelper
import app.push.InviteHandler
import app.push.PushHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * 纸条聊天Fragment
 */
class ChatFragment : EaseChatFragment(), OnRecallMessageResultListener {

    /**
     * Set only by the non-VIP branch of the invite menu item; onResume dismisses it once the user
     * has become a VIP.
     */
    private var dialog: ChatRoomShareDialog? = null

    /**
     * Created on first use, so the activity must be attached by then; onResume reads isShowing,
     * which creates it on the first resume.
     */
    private val noteDialog by lazy {
        GroupBindSignDialog(requireActivity(), "纸条")
    }

    val clipboardManager: ClipboardManager by lazy { requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    /**
     * Scoped to the host activity rather than the fragment, so the user profile and can-chat state
     * are shared with anything else in that activity using ChatViewModel.
     */
    private val chatViewModel: ChatViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ChatViewModel::class.java)
    }

    /**
     * Holds the photo URI and size between takePhoto and the matching onActivityResult call, so
     * the same instance must serve both.
     */
    private val cameraHelper: CameraHelper by lazy { CameraHelper() }

    override fun initData() {
        super.initData()
        // The extend menu is rebuilt after the base class has set it up, so only the three items
        // registered there remain.
        registerExtendMenuItems()

        // Announces a message change as soon as data is initialised; the message_change observer
        // registered further down reacts to such events by refreshing to the latest message and
        // reloading the profile.
        LiveDataBus.get().with("message_change").postValue(
            EaseEvent("message_change", EaseEvent.TYPE.MESSAGE)
        )

        // Observed with the fragment itself as owner rather than viewLifecycleOwner, unlike the
        // observers below; IncomingMessageObserver ignores any value that is not an EMMessage.
        LiveDataBus.get().with("accept_friend_click").observe(this, IncomingMessageObserver())

        LiveDataBus.get().with("message_call_save", Boolean::class.java)
            .observe(viewLifecycleOwner, { isSave ->
                if (isSave == null)
                    return@observe

                // A null value is skipped above, and false is also ignored; only true scrolls the
                // list to the newest message.
                if (isSave) {
                    val msgList = chatLayout.chatMessageListLayout
                    msgList.refreshToLatest()
                }

            })
        // 删除会话
        LiveDataBus.get().with("conversation_delete", EaseEvent::class.java)
            .observe(viewLifecycleOwner, { event ->

                if (event == null)
                    return@observe

                if (event.isMessageChange)
                    chatLayout.chatMessageListLayout.refreshMessages()
            })

        // 接收消息
        LiveDataBus.get().with("message_change", EaseEvent::class.java)
            .observe(viewLifecycleOwner, { event ->

                if (event == null)
                    return@observe

                // Refreshing alone would not update the peer's profile, so loadConversationInfo
                // also refetches it; an empty conversationId makes that call a no-op.
                if (event.isMessageChange) {
                    chatLayout.chatMessageListLayout.refreshToLatest()
                    loadConversationInfo()
                }
            })

        // 消息已读
        LiveDataBus.get().with("conversation_read", EaseEvent::class.java)
            .observe(viewLifecycleOwner, { event ->

                if (event == null)
                    return@observe

                if (event.isMessageChange)
                    chatLayout.chatMessageListLayout.refreshMessages()
            })

        // 同意好友请求
        LiveDataBus.get().with("contact_add", EaseEvent::class.java).observe(viewLifecycleOwner, { event ->

            if (event == null)
                return@observe

            // Every contact_add event refreshes the list, but the profile is refetched only when
            // the event's message equals this conversation's id.
            chatLayout.chatMessageListLayout.refreshMessages()

            // 重新获取
            if (event.message == conversationId)
                chatViewModel.getUserProfile(conversationId, requireActivity())

        })

        // 联系人更新
        LiveDataBus.get().with("contact_update", EaseEvent::class.java).observe(viewLifecycleOwner, { event ->

            if (event == null)
                return@observe

            chatLayout.chatMessageListLayout.refreshMessages()
        })

        // 回复响应
        LiveDataBus.get().with("response_encourage_todo_complete").observe(viewLifecycleOwner, Observer<Any> {

            // Only JSONObject payloads are handled; other types on this key are ignored.
            if (it is JSONObject) {
                PartnerDetailActivity.start(requireContext(), it.getString("id"))
                // 关闭除首页和学伴详情外的页面
                for (activity in com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                    if (activity !is MainActivity && activity !is PartnerDetailActivity) {
                        activity.finish()
                    }
                }
                CheckScheduleEvent(MainActivity.tabFragmentClasses().indexOf(StudyPartnerFragment::class.java)).postEvent()
            }
        })

        LiveDataBus.get()
            .with("response_encourage")
            .observe(viewLifecycleOwner, JsonMessageObserver(this))

        // Each UserData emitted by the view model triggers sendPartnerInvite, which makes a
        // network request and, on success, sends an invite card into this chat.
        chatViewModel.userDataLiveData.observe(this, {
            sendPartnerInvite(it)
        })
        // The send button is enabled from isCanChat whenever the profile live data changes, so it
        // stays in step with each profile fetch.
        chatViewModel.userInfoLiveData.observe(this, {
            chatLayout.chatInputMenu.setCanSend(chatViewModel.isCanChat)
        })
        // First profile fetch; its result feeds both the userInfoLiveData observer above and the
        // checks in onResume.
        chatViewModel.getUserProfile(conversationId, requireActivity())
    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * Stays null until initView runs, in which case the fallback in onBubbleClick yields null and
     * the tap is not consumed.
     */
    private var messageHandler: InterceptorChain? = null

    override fun initView() {
        super.initView()
        messageHandler = InterceptorChain()
        chatLayout.chatMessageListLayout.setItemShowType(EaseChatMessageListLayout.ShowType.NORMAL)
        // The voice input button is disabled, leaving text, emoji and the extend menu.
        chatLayout.chatInputMenu.primaryMenu.setMenuShowType(EaseInputMenuStyle.DISABLE_VOICE)
        chatLayout.chatMessageListLayout.setAvatarDefaultSrc(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_im_default_head
            )
        )
    }

    /**
     * Runs before the long-press menu is shown; the recall item is hidden for every message, so
     * this fragment never starts a recall from that menu.
     */
    override fun onPreMenu(helper: EasePopupWindowHelper?, message: EMMessage?, v: View?) {
        super.onPreMenu(helper, message, v)
        // 隐藏撤回
        helper?.findItemVisible(R.id.action_chat_recall, false)
    }

    /**
     * The ids here match those registered in registerExtendMenuItems; any other id falls through
     * and does nothing.
     */
    override fun onChatExtendMenuItemClick(view: View?, itemId: Int) {
        when (itemId) {
            // 图片
            R.id.extend_item_picture -> {
                EventTracker.instance.trackExtendMenuClick("图片")

                // Picture and camera are blocked until the view model says the two users may chat;
                // the click is still tracked first.
                if (!chatViewModel.isCanChat) {
                    ToastHelper.instance.showLongToast("先加同学再交流哦~")
                    return
                }

                pickImages()
            }
            // 拍摄
            R.id.extend_item_take_picture -> {
                EventTracker.instance.trackExtendMenuClick("拍摄")
                if (!chatViewModel.isCanChat) {
                    ToastHelper.instance.showLongToast("先加同学再交流哦~")
                    return
                }

                // Request code 2 is the one onActivityResult handles as a camera result.
                cameraHelper.takePhoto(this, 2)
            }
            // 邀请自习
            R.id.extend_item_invite -> {
                // When no user is stored, user?.isVip == false evaluates to false, so the invite
                // goes ahead; the dialog is shown only when a user exists and is explicitly not a
                // VIP.
                val user = UserManager.instance.getUser()
                if (user?.isVip == false) {
                    // 展示非会员弹窗
                    dialog = ChatRoomShareDialog(requireActivity(), -1, -1)
                    dialog?.show()
                    return
                }
                chatViewModel.inviteStudy(requireActivity())
                EventTracker.instance.trackExtendMenuClick("邀请自习")
            }
            else -> return
        }
    }

    override fun onEmjClick() {
        super.onEmjClick()
        EventTracker.instance.trackEmojiClick()
    }

    override fun onExtendsClick() {
        super.onExtendsClick()
        EventTracker.instance.trackExtendsClick()
    }

    /**
     * Returns true when the tap on a custom message is consumed here, otherwise false, so the base
     * class handles it. Event strings are matched by substring in a fixed order and the first
     * match wins. For example, an event containing both invite_study and web_link is handled as a
     * study invite.
     */
    override fun onBubbleClick(message: EMMessage?): Boolean {

        if (message?.type == EMMessage.Type.CUSTOM && message.body != null) {
            val customMessageBody = message.body as EMCustomMessageBody
            val event = customMessageBody.event()
            // 邀请自习
            if (!TextUtils.isEmpty(event) && event.contains("invite_study")) {
                // Taps on invites this user sent are consumed without any action; only received
                // invites are acted on.
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    chatViewModel.handleInviteEvent(requireActivity(), event)
                }
                return true
            }

            // The web_link event is parsed as JSON. Each [key] placeholder in url is replaced by
            // its value from params, and the result is opened in WebActivity with common
            // parameters appended. For example, url a/[id]/b with params {id: 7} becomes a/7/b.
            // Without a url key the tap is still consumed.
            if (!TextUtils.isEmpty(event) && event.contains("web_link")) {
                val js = JSON.parseObject(event)
                if (js.containsKey("url")) {
                    var url = js.getString("url")
                    var params: Map<String, String>? = null
                    if (js.containsKey("params"))
                        params = JSON.parseObject(
                            js.getJSONObject("params").toJSONString(),
                            object : TypeReference<Map<String, String>>() {})
                    params?.apply {
                        if (isNotEmpty()) {
                            for ((key, value) in this) {
                                url = url.replace("[$key]", value)
                            }
                        }
                    }

                    // Content text is matched against three fixed card texts only to log which
                    // kind of card was opened; it does not change the page that opens.
                    if (js.containsKey("content")) {
                        val content = js.getString("content")
                        if (content.contains("我正在参加21天双人打卡挑战，快来和我一")) {
                            EventLogger.instance.logUiClick("纸条卡片", "活动邀请")
                        } else if (content.contains("滴滴~今日打卡还未完成~再坚持坚持")) {
                            EventLogger.instance.logUiClick("纸条卡片", "提醒打卡")
                        } else if (content.contains("昨日打卡未完成，赶快去补签吧")) {
                            EventLogger.instance.logUiClick("纸条卡片", "提醒补签")
                        }
                    }

                    // 打开网页加载该链接
                    WebActivity.start(
                        requireActivity(),
                        WebActivity.Builder().apply {
                            setUrl(appendCommonParams(url))
                            setHideTitle(true)
                        }
                    )
                }
                return true
            }

            // 学伴申请
            if (!TextUtils.isEmpty(event) && event.contains("request_buddy")) {
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    val js = JSON.parseObject(event)
                    if (js.containsKey("userId")) {
                        val userId = js.getIntValue("userId")
                        val item = JSONObject()
                        item["userId"] = userId
                        item["ImId"] = message.from
                        item["msgId"] = message.msgId
                        handleRequestBuddy(item)
                    }
                }
                return true
            }


            // The giftInfo object is re-serialised and parsed with Moshi into MyGiftResp. A parse
            // result of null means nothing is shown, but the tap is still consumed.
            if (!TextUtils.isEmpty(event) && event.contains("partner_gift")) {
                val js = JSON.parseObject(event)
                if (js.containsKey("giftInfo")) {
                    val giftInfo = js.getJSONObject("giftInfo")
                    val giftInfoText = giftInfo.toJSONString()
                    val giftResp = MoshiHelper.getAdapter(MyGiftResp::class.java).fromJson(giftInfoText)
                    if (giftResp != null) {
                        // Direction decides several fields. A received gift gets 1 and the
                        // sender's nickname from the gift. A sent gift gets 0, the nickname from
                        // the loaded profile, and can be closed by tapping outside. Missing
                        // numbers default to 0, and a missing id to -1.
                        val wrapper = PartnerGiftWrapper(
                            giftResp.tacit ?: 0,
                            giftResp.message ?: "",
                            giftResp.effectUrl ?: "",
                            if (message.direct() == EMMessage.Direct.RECEIVE) 1 else 0,
                            if (message.direct() == EMMessage.Direct.RECEIVE) (giftResp.nickname
                                ?: "") else (chatViewModel.userInfoLiveData.value?.nickname
                                ?: ""),
                            userId = FriendShipAndMasterManager.getUserIdFromImId(conversationId),
                            outSideCancel = message.direct() != EMMessage.Direct.RECEIVE,
                            framesStart = giftResp.framesStart ?: 0,
                            framesEnd = giftResp.framesEnd ?: 0,
                            number = 1,
                            giftId = giftResp.id ?: -1,
                            true,
                            createdTime = giftResp.createdTime,
                        )
                        // Set just before showing the gift view so that any events logged from it
                        // carry this page's title.
                        EventLogger.instance.groupTitle = "纸条聊天页"
                        PartnerTodoHelper.showGiftView(
                            listOf(wrapper),
                            requireActivity(),
                            giftResp.pairId ?: "",
                            wrapper.userId,
                            true
                        )
                    }
                }
                return true
            }
            // 一起打卡
            if (!TextUtils.isEmpty(event) && event.contains("invite_clock")) {
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    joinClockRoom(event)
                }
                return true
            }

            //专属房间
            if (!TextUtils.isEmpty(event) && event.contains("invite_join")) {
                if (message.direct() == EMMessage.Direct.RECEIVE) {
                    chatViewModel.openSpecialRoom(requireActivity(), event)
                }
                return true
            }

            // Custom events that none of the branches above recognise are offered to the
            // InterceptorChain; the tap is consumed only if it reports true.
            if (messageHandler?.handleEvent(event, requireActivity()) == true) {
                return true
            }
        }

        return false
    }

    override fun recallSuccess(message: EMMessage?) {

    }

    override fun recallFail(code: Int, errorMsg: String?) {

    }

    override fun onResume() {
        super.onResume()

        // Covers the case where the user bought VIP while away from this screen: the non-VIP
        // prompt is closed on return.
        if (dialog?.isShowing == true) {
            val user = UserManager.instance.getUser()
            if (user?.isVip == true)
                dialog?.dismiss()
        }

        // Can-chat is refreshed only after a profile has loaded once, since the check relies on
        // that data; before then the userInfoLiveData observer sets the send button instead.
        if (chatViewModel.userInfoLiveData.value != null) {
            chatViewModel.refreshCanChat(conversationId)
            chatLayout.chatInputMenu.setCanSend(chatViewModel.isCanChat)
        }

        // When the note dialog is still open on return, its data is reloaded without the loading
        // indicator and with id and position 0.
        if (noteDialog.isShowing) {
            // 刷新数据
            getAvailableSign(
                isAdapterVisibility = false,
                id = 0,
                pos = 0,
                needLoading = false
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Code 2 is the camera result started from onChatExtendMenuItemClick. The path is
            // resolved from the URI stored in cameraHelper, and a missing path shows a toast and
            // stops. Images are sent with the original flag false.
            if (requestCode == 2) {
                val uri = cameraHelper.getPhotoUri()
                val localPath = UriUtils.getFilePath(requireContext(), uri)
                val width = cameraHelper.getPhotoSize().x
                val height = cameraHelper.getPhotoSize().y
                if (localPath.isNullOrEmpty()) {
                    ToastHelper.instance.showLongToast("文件不存在")
                    return
                }

                if (UriUtils.isFileExistByUri(requireContext(), uri)) {
                    // Any path containing gif is sent with format gif, otherwise with an empty
                    // format.
                    val imageFmt = if (localPath.contains("gif")) "gif" else ""
                    val degree = readImageRotation(localPath)
                    var w = width
                    var h = height
                    // 横竖置换，需要纠正
                    if (degree == 90 || degree == 270) {
                        val temp = w;
                        w = h;
                        h = temp;
                    }
                    chatLayout.sendImageMessage(uri, w, h, imageFmt, false)
                }
            } else if (requestCode == 3) {  // 来自相册选择
                // Code 3 is the gallery picker started in pickImages.
                sendPickedImages(data)
            }
        }
    }

    /**
     * Returns 90, 180 or 270 from the file's EXIF orientation tag. It returns 0 for a null path, a
     * file whose EXIF cannot be read (the IOException is only printed), an absent tag, or any
     * other orientation value such as the mirrored ones.
     */
    fun readImageRotation(imgPath: String?): Int {
        var degree = 0
        var exifInterface: ExifInterface? = null
        if (imgPath != null) {
            try {
                exifInterface = ExifInterface(imgPath)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (exifInterface != null) {
            when (exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )) {
                ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
                ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
                ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
            }
        }
        return degree
    }

    // 申请存储权限后打开相册选择图片
    private fun pickImages() {
        // Both read and write storage permissions are requested, and StoragePermissionHandler
        // intercepts the request.
        XXPermissions.with(requireActivity())
            .permission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .interceptor(StoragePermissionHandler())
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    ToastHelper.instance.showLongToast("访问相册需要获取存储权限")
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // The picker opens only when every requested permission is granted; a partial
                    // grant does nothing here.
                    if (allGranted) {
                        // Configures the picker for images only, with numbered selection of up to
                        // 9, four columns, no in-picker capture and an original-size option
                        // limited to 10. The result comes back under request code 3.
                        com.zhihu.matisse.Matisse.from(this@ChatFragment)
                            //图片
                            .choose(com.zhihu.matisse.MimeType.ofImage(), false)
                            .applyText("发送")
                            .countable(true)
                            .capture(false)
                            .spanCount(4)
                            .captureStrategy(com.zhihu.matisse.internal.entity.CaptureStrategy(true, "com.solnevik.schedule.fileprovider", "my_images"))
                            .maxSelectable(9)
                            .restrictOrientation(1)
                            .thumbnailScale(0.85f)
                            .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
                            .showSingleMediaType(true)
                            .originalEnable(true)
                            .maxOriginalSize(10)
                            .autoHideToolbarOnSingleTap(true)
                            .forResult(3)
                    }
                }
            })

    }

    /**
     * Sends each picked image as its own message, in the order Matisse returns them. Non-image
     * items and items whose URI no longer exists are skipped. The picker's original-size toggle
     * applies to every image in the batch.
     */
    private fun sendPickedImages(data: Intent?) {
        if (data == null) {
            return
        }
        val selected: List<Item>? = com.zhihu.matisse.Matisse.obtainItemResult(data)
        val selectedSizeOriginal: Boolean = com.zhihu.matisse.Matisse.obtainOriginalState(data)
        if (selected != null && selected.isNotEmpty()) {
            for (item in selected) {
                if (item.isImage || item.isGif) {
                    if (UriUtils.isFileExistByUri(requireContext(), item.contentUri)) {
                        // 图片格式
                        val imageFmt = if (item.isGif) "gif" else ""
                        // The file path is used only to read EXIF rotation; a null path gives 0,
                        // leaving the picker's width and height unchanged.
                        val path = com.zhihu.matisse.internal.utils.PathUtils.getPath(context, item.contentUri)
                        val degree = readImageRotation(path)
                        var w = item.width
                        var h = item.height
                        // 横竖置换，需要纠正
                        if (degree == 90 || degree == 270) {
                            val temp = w;
                            w = h;
                            h = temp;
                        }
                        chatLayout.sendImageMessage(item.contentUri, w, h, imageFmt, selectedSizeOriginal)
                    }
                }
            }
        }
    }

    /**
     * Expects usernames made of three underscore-separated parts and treats the third as the
     * numeric user id. For example, a_b_42 gives 42. Names without an underscore, or with any
     * other number of parts, open nothing.
     */
    override fun onUserAvatarClick(username: String?) {
        super.onUserAvatarClick(username)
        if (username.isNullOrEmpty())
            return
        if (username.contains("_")) {
            val array = username.split("_")
            if (array.size == 3) {
                val userId = array[2]
                // 跳转个人主页
                EventLogger.instance.logUiLaunch("个人主页", "纸条聊天页")
                // Compared as strings with the stored user's id; when no user is stored, the
                // toString of null never matches a numeric id, so the other-user page opens.
                if (userId == UserManager.instance.getUser()?.id.toString()) {
                    UserInfoActivity.startForSelf(requireContext())
                } else {
                    EventTracker.instance.userPageFrom = "聊天页面"
                    UserInfoActivity.startForOther(
                        requireContext(),
                        userId.toInt()
                    )
                }
            }
        }
    }


    // 处理一起打卡拉起
    private fun joinClockRoom(event: String?) {
        // An invite without a roomId key, which is how older app versions send it, shows a toast
        // and stops. A null or empty event skips parsing and continues with an empty roomId.
        var roomId = ""
        if (!TextUtils.isEmpty(event)) {
            val js = JSON.parseObject(event)
            if (js.containsKey("roomId")) {
                roomId = js.getString("roomId")
            } else {
                ToastHelper.instance.showLongToast("对方为旧版应用，暂不支持加入")
                return
            }
        }
        LiveDataBus.get()
            .with("loading_showHide")
            .postValue(true)
        // The exception handler hides the loading indicator if the request throws; the normal path
        // hides it right after the response.
        launchWithLifecycle(CoroutineExceptionHandler { _, _ ->
            LiveDataBus.get()
                .with("loading_showHide")
                .postValue(false)
        }) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().getSignGroupDetail(roomId)
            }
            LiveDataBus.get()
                .with("loading_showHide")
                .postValue(false)
            val detailResp = resp.data
            // Joining goes ahead only when the detail request succeeded and returned data;
            // otherwise the server message is shown.
            if (resp.isSuccessful && detailResp != null) {
                joinSignGroup(roomId, detailResp)
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    // 加入打卡小组
    private fun joinSignGroup(groupId: String, data: SignGroupDetailResp) {
        // A detail without an id stops here before the loading indicator is shown.
        if (data.id == null) {
            return
        }
        LiveDataBus.get()
            .with("loading_showHide")
            .postValue(true)
        launchWithLifecycle(CoroutineExceptionHandler { _, _ ->
            LiveDataBus.get()
                .with("loading_showHide")
                .postValue(false)
        }) {
            val resp = withContext(Dispatchers.IO) {
                // The request body takes clockId and password from the group detail, with -1 and
                // an empty string when they are missing; on success nothing further happens here.
                ApiManager.getApiService().joinGroup(groupId, JoinGroupReq(data.clockId ?: -1, data.password ?: ""))
            }
            LiveDataBus.get()
                .with("loading_showHide")
                .postValue(false)
            if (!resp.isSuccessful) {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    /**
     * 可发起学伴关系
     */
    private fun sendPartnerInvite(userData: UserData) {

        // The nickname is read before the coroutine starts, so the request uses the value stored
        // at call time; null is sent as an empty string.
        val nickName = UserManager.instance.getUser()?.nickName

        launchWithLifecycle {
            invitedCodeSendCoroutine(userData, nickName)
        }
    }

    // 处理学伴申请
    private fun handleRequestBuddy(extra: JSONObject) {
        if (extra.containsKey("userId")) {
            val userId = extra.getIntValue("userId")
            val imId = extra.getString("ImId")
            val msgId = extra.getString("msgId")
            val partnerHelper = PartnerHelper()
            // First shows the requester's info. The builder passed last receives the loaded user
            // data and binds it into a PartnerRequestUserInfoDialog. Confirming that dialog calls
            // agreePartner with loading show and hide actions. PartnerAgreeCallback then removes
            // this request message and may open the partner page.
            partnerHelper.showPartnerInfo(requireActivity(), userId, {}, {}) {
                PartnerRequestUserInfoDialog(requireActivity()) {
                    partnerHelper.agreePartner(requireActivity(), userId, PartnerAgreeCallback(this, partnerHelper, imId, msgId), ShowLoadingAction, HideLoadingAction)
                }.bindBuddy(it)
            }
        }
    }

    override fun onChatError(code: Int, errorMsg: String?) {
        super.onChatError(code, errorMsg)
        // For error code 210, a local-only text message is built as if received from the peer,
        // marked with em_notification_type, and appended to this conversation. Posting
        // message_change afterwards makes the observer in initData refresh to the latest message
        // so the notice appears.
        if (code == 210) {
            val currentUser = IMHandleManager.getInstance().getEMClient().currentUser
            val msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT).apply {
                chatType = EMMessage.ChatType.Chat
                to = currentUser
                from = conversationId
                // A random id keeps the local notice from clashing with real message ids in the
                // conversation.
                msgId = UUID.randomUUID().toString()
                setAttribute("em_notification_type", true)
                addBody(EMTextMessageBody("消息已发出，但被对方拒收了。"))
                status = EMMessage.Status.SUCCESS
            }
            IMHandleManager.getInstance().getChatManager()
                .getConversation(conversationId).appendMessage(msg)
            LiveDataBus.get().with("message_change").postValue(
                EaseEvent.create(
                    "message_change",
                    EaseEvent.TYPE.MESSAGE
                )
            )
        }
    }

    /**
     * 查询小纸条可用的打卡
     * @param id id
     * @param pos 位置
     * @param needLoading 是否需要loading
     */
    private fun getAvailableSign(
        isAdapterVisibility: Boolean,
        id: Int,
        pos: Int,
        needLoading: Boolean = true
    ) {
        // With needLoading false, as onResume passes, no indicator is shown or hidden on either
        // path.
        if (needLoading)
            LiveDataBus.get()
                .with("loading_showHide")
                .postValue(true)

        val exceptionHandler = CoroutineExceptionHandler { _, _ ->
            if (needLoading)
                LiveDataBus.get()
                    .with("loading_showHide")
                    .postValue(false)
        }
        launchWithLifecycle(exceptionHandler) {
            val resp = withContext(Dispatchers.IO) { availableSignCoroutine() }
            if (needLoading)
                LiveDataBus.get()
                    .with("loading_showHide")
                    .postValue(false)

            if (resp.isSuccessful) {
                // A placeholder item with every field null except the last, which is 1, is always
                // put first, and the server items follow. For example, a server list of two items
                // becomes three entries, and an empty or null list becomes just the placeholder.
                // The dialog is bound only when data is not null.
                val signList = arrayListOf<SignItemResp>()
                signList.add(
                    SignItemResp(
                        null, null, null,
                        null, null, null, 1
                    )
                )
                if (!resp.data?.list.isNullOrEmpty()) {
                    signList.addAll(resp.data?.list ?: arrayListOf())
                }
                if (resp.data != null) {
                    resp.data?.list = signList
                    // Tracking fields are set before bindGroup so that events logged from the
                    // dialog carry these values.
                    EventTracker.instance.classType = "小纸条"
                    EventTracker.instance.pageFrom = "纸条绑卡达上限"
                    noteDialog.bindGroup(resp.data!!, isAdapterVisibility, id, pos, needLoading)
                }
            } else {
                ToastHelper.instance.showLongToast(resp.msg)
            }
        }
    }

    private fun registerExtendMenuItems() {
        // Clearing first removes the base fragment's default items; the three ids registered here
        // are the ones onChatExtendMenuItemClick handles.
        chatLayout.chatInputMenu.chatExtendMenu.clear()
        val extendMenu = chatLayout.chatInputMenu.chatExtendMenu
        extendMenu.registerMenuItem("相册", R.drawable.ic_choose_pic, R.id.extend_item_picture)
        extendMenu.registerMenuItem("相机", R.drawable.ic_take_pic, R.id.extend_item_take_picture)
        extendMenu.registerMenuItem("邀请自习", R.drawable.ic_invite_study, R.id.extend_item_invite)
    }

    private fun loadConversationInfo() {

        if (conversationId.isNullOrEmpty())
            return

        chatViewModel.getUserProfile(conversationId, requireActivity())
    }

    /**
     * Called inside withContext(Dispatchers.IO) in getAvailableSign, so the request does not run
     * on the main thread.
     */
    private suspend fun availableSignCoroutine()=
            ApiManager.getApiService().getUsefulCategory()

    /**
     * Must be called from a coroutine. The request runs on the IO dispatcher, and sending the
     * message then resumes on the caller's context. On success, the building name is looked up
     * from floorId, and the room id is labelled as 班牌 (class sign). The invite code is extracted
     * from the response data, or from an empty string when it is null. A missing topic is sent as
     * "0".
     */
    private suspend fun invitedCodeSendCoroutine(userData: UserData,nickName:String?) {
        val resp = withContext(Dispatchers.IO){
            ApiManager.getApiService().teamWork(
                InvitedInfoReq(
                    userData.floorId,
                    nickName?:"",
                    userData.roomId
                )
            )
        }
        if (resp.isSuccessful) {
            val floorName = SceneDataHelper.instance.getBuildingName(userData.floorId)
            val familyName = "班牌：${userData.roomId}"
            MessageSendHelper.sendInviteMsg(chatLayout,floorName,familyName,conversationId,
                userData.floorId,userData.roomId,userData.seatId,userData.topic?:"0",
                InviteHandler.getInstance().extractInviteCode(resp.data?:""))
        } else {
            ToastHelper.showLongToast(resp.msg)
        }
    }

    private class LoadingExceptionHandler:
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            LiveDataBus.get().with("loading_showHide").postValue(false)
        }
    }

    private suspend fun groupDetailCoroutine(groupId: String){
        val resp = withContext(Dispatchers.IO){
            ApiManager.getApiService().getSignGroupDetail(groupId)
        }
        if (resp.isSuccessful) {
            resp.data?.let {groupDetail->
                if (groupDetail.isNormalGroup()) {
                    EventLogger.logUiLaunch("打卡组-小组详情页", "纸条")
                    SignGroupDetailActivity.startWithInfo(requireActivity(),groupDetail)
                } else {
                    OfficialSignGroupDetailActivity.launch(requireActivity(), groupDetail)
                }
            }
            LiveDataBus.get().with("loading_showHide").postValue(false)
        } else when (resp.status) {
            60007 ->{
                if (resp.data?.campaignStatus == 0) {
                    getAvailableSign(!resp.data?.password.isNullOrEmpty(),
                    (resp.data?.id ?: -1).toInt(), 0)
                } else {
                    resp.data?.let { it1 -> joinSignGroup(groupId, it1) }
                    LiveDataBus.get().with("loading_showHide").postValue(false)
                }
            }
            60009,60008 -> {
                ToastHelper.showLongToast(resp.msg)
                LiveDataBus.get().with("loading_showHide").postValue(false)
            }
            else -> {
                ToastHelper.showLongToast(resp.msg)
                LiveDataBus.get().with("loading_showHide").postValue(false)
            }
        }
    }

    private class HideLoadingExceptionHandler(private val showLoading:Boolean):
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler{
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            ApiManager.handleError(exception)
            if(showLoading){
                LiveDataBus.get().with("loading_showHide").postValue(false)
            }
        }
    }

    /**
     * Passed to agreePartner as the hide-loading step; posts false to the shared loading key.
     */
    private object HideLoadingAction:()->Unit {
        override fun invoke() {
            LiveDataBus.get().with("loading_showHide").postValue(false)
        }
    }

    /**
     * Passed to agreePartner as the show-loading step; posts true to the shared loading key.
     */
    private object ShowLoadingAction:()->Unit {
        override fun invoke() {
            LiveDataBus.get().with("loading_showHide").postValue(true)
        }
    }
    /**
     * Handles an accepted friend request for an incoming EMMessage. The sender's IM id is
     * converted to a user id, or -1 if conversion throws, and the friendship is synced. In the
     * completion block, the message is flagged isAccept and removed from its conversation, a local
     * accepted notice is sent, and message_change is posted so that open chats refresh.
     */
    private class IncomingMessageObserver:Observer<Any>{
        override fun onChanged(t: Any) {
            (t as? EMMessage)?.apply {
                var friendId = -1
                try {
                    friendId = FriendShipAndMasterManager.getUserIdFromImId(from).toInt()
                } catch (e: Exception) {
                }
                ChatFriendHelper.syncFriend(true,friendId, "") {
                    setAttribute("isAccept", true)
                    IMHandleManager.instance.chatManager.getConversation(from)
                            .removeMessage(msgId)
                    MessageSendHelper.sendFriendAcceptedLocalMessage(from)
                    val evt = EaseEvent.create(
                        "message_change",
                        EaseEvent.TYPE.MESSAGE
                    )
                    LiveDataBus.get().with("message_change").postValue(evt)
                }
            }
        }
    }

    /**
     * Invoked with the agree response after the partner request is accepted. The self-study or
     * sleep check runs first. Its callback hides loading, removes the original request message
     * from imId's conversation and posts message_change. It opens the partner detail only when
     * checkSelf is true, code is 0 and the response carries a pairId.
     */
    private class PartnerAgreeCallback(private val fragment: ChatFragment,
                                       private val partnerHelper: PartnerHelper,
                                       private val imId:String,
                                       private val msgId:String):Function1<AgreePartnerResp, Unit>{
        override fun invoke(agree: AgreePartnerResp) {
            partnerHelper.selfStudyOrSleepCheck(fragment.requireActivity()){ checkSelf, code ->
            LiveDataBus.get().with("loading_showHide").postValue(false)
            IMHandleManager.instance.emClient.chatManager().getConversation(imId)
                    .removeMessage(msgId)
            val evt = EaseEvent.create(
                    "message_change",
                    EaseEvent.TYPE.MESSAGE)
            LiveDataBus.get().with("message_change").postValue(evt)
                if(checkSelf && code == 0){
                    agree.pairId?.also { pairId ->
                        EventLogger.ownerName = "纸条"
                        PartnerDetailActivity.start(fragment.requireActivity(),pairId)
                    }
                }
            }
        }
    }
    private object NewHelperSupplier:()-> PushHelper{
        override fun invoke() = PushHelper()
    }
}
