package com.solnevik.schedule.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.location.BDLocation
import com.google.gson.Gson
import com.shuyu.textutillib.model.UserModel
import com.solnevik.schedule.beans.PostSaveBean
import com.solnevik.schedule.beans.event.PostSuccessEvent
import com.solnevik.schedule.beans.req.PostPublishReq
import com.solnevik.schedule.beans.req.TodoPostReq
import com.solnevik.schedule.beans.resp.feeds.At
import com.solnevik.schedule.beans.resp.feeds.Medium
import com.solnevik.schedule.beans.resp.feeds.Position
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.solnevik.schedule.im_lib.event.LiveDataBus
import com.solnevik.schedule.im_lib.user.ImUserProvider
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.launchWithLifecycle
import app.net.common.ApiManager
import app.prefs.AppPrefs
import app.push.EventLogger
import app.push.EventTracker
import app.push.LevelPopManager
import lib.core.app.push.LocationHelper
import app.push.OssHelper
import app.push.ToastHelper
import org.greenrobot.eventbus.EventBus

class PostPublishViewModel : ViewModel() {
    /**
     * Chooses the flow in publishContent: TYPE_IMAGE uploads every picked item, while TYPE_SHOT
     * uploads only the first.
     */
    var type: Int = TYPE_IMAGE
    var topic: TopicsResp? = null
    var position: Position? = null
    /**
     * Stays 0 unless set or restored; trackPublish labels VISIBLE_HOME_ONLY and VISIBLE_SELF_ONLY
     * and treats any other value as visible to everyone.
     */
    var visible: Int = 0
    /**
     * Written to drafts by saveTodoDraft; restoreDraft refills it only for TYPE_SHOT drafts.
     */
    var items = mutableListOf<Item>()
    val atUsers = ArrayList<UserModel>()
    /**
     * Replaced by each successful upload and read by buildPostRequest and publishTodo. When no
     * items are picked, it keeps whatever it already held.
     */
    var media: MutableList<Medium> = ArrayList()

    /**
     * A new list is built on every read, so changing the returned list leaves atUsers untouched.
     */
    val atUserIds: ArrayList<String>
        get() = ArrayList<String>().also { list ->
            atUsers.forEach { user -> list.add(user.user_id) }
        }

    /**
     * Only the value 1 is ever posted, and only after the server reports success.
     */
    val publishState = MutableLiveData<Int>()
    val loadingState = MutableLiveData<Boolean>()
    val locationState = MutableLiveData<Int>()
    /**
     * Set by updatePublishButton: 1 when there is text or at least one item, otherwise 0.
     */
    val buttonState = MutableLiveData<Int>()
    /**
     * Emits the restored draft bean so the view can refill its text and attachments.
     */
    val saveState = MutableLiveData<PostSaveBean>()

    val locationHelper: LocationHelper by lazy { LocationHelper() }
    private val fakePushHelper by lazy { LevelPopManager() }

    /**
     * Expects media to already hold the uploaded files. The coroutine is tied to the activity, and
     * any exception goes to ApiManager.handleError and clears the loading state.
     */
    private fun publishPost(activity: FragmentActivity, content: String) {
        activity.launchWithLifecycle(
            CoroutineExceptionHandler { _, ex ->
                ApiManager.handleError(ex)
                loadingState.postValue(false)
            }
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().publishLearnPost(buildPostRequest(content))
            }
            // The server message is shown whether or not the request succeeded.
            ToastHelper.instance.showLongToast(resp.msg)
            loadingState.postValue(false)
            // On success, listeners on both LiveDataBus and EventBus are told first. Then the
            // stored draft is cleared, the level popup is shown with the response's fakePush data,
            // and publishState is set last.
            if (resp.isSuccessful) {
                LiveDataBus.get().with("EVENT_PUBLISH_SUCCESS").postValue(resp.data)
                EventBus.getDefault().post(PostSuccessEvent(resp.data?.post))
                AppPrefs.instance.savedUnPublishPost = ""               // 发送成功则清空草稿
                fakePushHelper.showLevelPopup(resp.data?.fakePush)
                publishState.postValue(1)
            }
        }
    }

    /** 拿到 medias 列表后真正发 Todo 请求 */
    private fun publishTodo(activity: FragmentActivity, content: String, doneId: Int) {
        activity.launchWithLifecycle(
            CoroutineExceptionHandler { _, ex ->
                ApiManager.handleError(ex)
                loadingState.postValue(false)
            }
        ) {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().postBuddyMoment(
                    TodoPostReq(content, doneId, media, 0)
                )
            }
            ToastHelper.instance.showLongToast(resp.msg)
            loadingState.postValue(false)
            if (resp.isSuccessful) {
                publishState.postValue(1)
            }
        }
    }

    /** 先上传多张图,再发日程 */
    private fun uploadMediaThenTodo(
        activity: FragmentActivity,
        content: String,
        mediaItems: List<Item>,
        doneId: Int,
    ) {
        // With no items, the request goes out at once and media is not cleared.
        if (mediaItems.isNotEmpty()) {
            OssHelper.instance.uploadItems(
                activity,
                mediaItems,
                object : OssHelper.UploadListener {
                    override fun onUploaded(netMedias: MutableList<Medium>) {
                        // Clearing before adding makes each upload replace earlier media rather
                        // than append to it.
                        media.clear()
                        media.addAll(netMedias)
                        publishTodo(activity, content, doneId)
                    }

                    override fun onError() {
                        ToastHelper.instance.showLongToast("发布失败,请检查网络")
                        loadingState.postValue(false)
                    }
                }
            )
        } else {
            publishTodo(activity, content, doneId)
        }
    }

    /** 图片类型:先上传多张图(可能 0 张),再发帖子 */
    private fun uploadMediaThenPost(
        activity: FragmentActivity,
        content: String,
        mediaItems: List<Item>,
    ) {
        if (mediaItems.isNotEmpty()) {
            OssHelper.instance.uploadItems(
                activity,
                mediaItems,
                object : OssHelper.UploadListener {
                    override fun onUploaded(netMedias: MutableList<Medium>) {
                        media.clear()
                        media.addAll(netMedias)
                        publishPost(activity, content)
                    }

                    override fun onError() {
                        ToastHelper.instance.showLongToast("发布失败,请检查网络")
                        loadingState.postValue(false)
                    }
                }
            )
        } else {
            publishPost(activity, content)
        }
    }

    /** 快拍:只上传第一张(若有),再发帖子 */
    private fun uploadFirstMedia(
        activity: FragmentActivity,
        content: String,
        mediaItems: List<Item>,
    ) {
        if (mediaItems.isNotEmpty()) {
            // Only mediaItems[0] is uploaded. The !! below assumes a successful callback always
            // brings a medium.
            OssHelper.instance.publish(activity, mediaItems[0]) { success, medium ->
                if (success) {
                    media.clear()
                    media.add(medium!!)
                    publishPost(activity, content)
                } else {
                    ToastHelper.instance.showLongToast("发布失败,请检查网络")
                    loadingState.postValue(false)
                }
            }
        } else {
            publishPost(activity, content)
        }
    }

    private fun resetPosition() {
        // Clearing position makes the next toggleLocation call request a fresh location.
        position = null
        locationState.postValue(LOCATION_RESET)
    }

    /**
     * Example: content "hi" with two items and TYPE_IMAGE gives contentTag "图文"; empty content
     * with items gives "图"; text alone gives "文".
     */
    private fun trackPublish(content: String, atList: List<UserModel>, mediaItems: List<Item>) {
        val mediaString = if (type == TYPE_IMAGE) "图" else "快拍"
        val contentTag = when {
            content.isNotEmpty() && mediaItems.isNotEmpty() -> "$mediaString"+"文"
            content.isNotEmpty() -> "文"
            mediaItems.isNotEmpty() -> mediaString
            else -> ""
        }
        val topicTag = if (topic == null) "否" else "是"
        val posTag = if (position == null) "否" else "是"
        val atTag = if (atList.isEmpty()) "否" else "是"
        val visibleTag = when (visible) {
            VISIBLE_HOME_ONLY -> "仅主页可见"
            VISIBLE_SELF_ONLY -> "仅自己可见"
            else -> "全部可见"
        }
        EventLogger.instance.logPostOp(visibleTag, mediaString)
        EventTracker.instance.reportXxqReleaseYes(contentTag, topicTag, posTag, atTag, visibleTag)
    }

    private fun requestLocation(activity: FragmentActivity) {
        // locationState goes LOCATION_LOADING, then LOCATION_SUCCESS or LOCATION_FAILED. A success
        // with a null location posts nothing further and leaves position null.
        locationState.postValue(LOCATION_LOADING)
        locationHelper.locate(
            activity,
            object : LocationHelper.LocationCallback {
                override fun onResult(isSuccess: Boolean, aMapLocation: BDLocation?) {
                    if (isSuccess) {
                        aMapLocation?.let {
                            val newPosition = Position()
                            newPosition.name = it.city
                            newPosition.long = it.longitude
                            newPosition.lat = it.latitude
                            position = newPosition
                            locationState.postValue(LOCATION_SUCCESS)
                        }
                    } else {
                        locationState.postValue(LOCATION_FAILED)
                    }
                }
            }
        )
    }

    /**
     * Each @-user name has backspace characters removed and "%%" collapsed to "%". The user id is
     * mapped through ImUserProvider.getUserIdByConversationId before it is sent.
     */
    private fun buildPostRequest(content: String): PostPublishReq {
        val ats = ArrayList<At>()
        atUsers.forEach {
            val removedCursor = it.user_name.replace("\b", "").replace("%%", "%")
            val id = ImUserProvider.getUserIdByConversationId(it.user_id)
            ats.add(At(removedCursor, id))
        }
        return PostPublishReq(
            ats, content, media, position, topic?.name,
            topic?.id, type, visible
        )
    }

    fun publish(activity: FragmentActivity, content: String, mediaItems: List<Item>, doneId: Int) {
        if (content.isEmpty() && mediaItems.isEmpty()) {
            ToastHelper.instance.showLongToast("不能发送空内容")
            loadingState.postValue(false)
            return
        }

        // 发布类型埋点
        val mediaTag = when {
            content.isEmpty() && mediaItems.isNotEmpty() -> "图"
            content.isNotEmpty() && mediaItems.isNotEmpty() -> "图文"
            else -> "文"
        }
        EventLogger.instance.logPostMyUpdates(mediaTag)

        loadingState.postValue(true)
        uploadMediaThenTodo(activity, content, mediaItems, doneId)
    }


    /**
     * Example: MAX_ATTACHMENTS is 5, so with 2 picked items this returns 5 + 1 - 2 = 4.
     */
    fun getRemainingSlots(list: List<Item>) = MAX_ATTACHMENTS + 1 - list.size

    /**
     * Entry point for feed posts. Tracking runs before loading starts. A type other than
     * TYPE_IMAGE or TYPE_SHOT starts no upload or request.
     */
    fun publishContent(activity: FragmentActivity, content: String, mediaItems: List<Item>) {
        if (content.isEmpty() && mediaItems.isEmpty()) {
            ToastHelper.instance.showLongToast("不能发送空内容")
            loadingState.postValue(false)
            return
        }
        trackPublish(content, atUsers, mediaItems)
        loadingState.postValue(true)
        if (type == TYPE_IMAGE) {
            uploadMediaThenPost(activity, content, mediaItems)
        } else {
            if (type == TYPE_SHOT) {
                // 传第一张
                uploadFirstMedia(activity, content, mediaItems)
            }
        }
    }

    /**
     * Stores the draft as one JSON string under savedUnPublishPost, overwriting any earlier draft.
     * Names lose only backspace characters here.
     */
    fun savePostDraft(contentStr: String, mediaItems: List<Item>?) {
        val ats = ArrayList<UserModel>()
        atUsers.forEach { user ->
            val removedCursor = user.user_name.replace("\b", "")
            ats.add(UserModel(removedCursor, user.user_id))
        }
        val bean = PostSaveBean(ats, contentStr, mediaItems, position, topic, type, visible)
        val json = Gson().toJson(bean)
        AppPrefs.instance.savedUnPublishPost = json
    }

    /**
     * Same as savePostDraft, but it saves the items field instead of the caller's list and also
     * collapses "%%" to "%" in names.
     */
    fun saveTodoDraft(contentStr: String) {
        val ats = ArrayList<UserModel>()
        atUsers.forEach { user ->
            val removedCursor = user.user_name.replace("\b", "").replace("%%", "%")
            ats.add(UserModel(removedCursor, user.user_id))
        }
        val bean = PostSaveBean(ats, contentStr, items, position, topic, type, visible)
        val json = Gson().toJson(bean)
        AppPrefs.instance.savedUnPublishPost = json
    }

    /**
     * Merges into the current state: atUsers is appended to rather than replaced, and an empty
     * stored string restores nothing.
     */
    fun restoreDraft() {
        var json = AppPrefs.instance.savedUnPublishPost
        if (json.isNotEmpty()) {
            val bean = Gson().fromJson<PostSaveBean>(json, PostSaveBean::class.java)
            atUsers.addAll(bean.atUser ?: ArrayList())
            position = bean.position
            topic = bean.topic
            visible = bean.visible
            type = bean.type
            if (bean.type == TYPE_SHOT) {
                items.addAll(bean.items ?: ArrayList())
            }
            saveState.postValue(bean)
        }
    }

    /**
     * A null mediaItems list counts as having no media.
     */
    fun updatePublishButton(content: String, mediaItems: List<Item>?) {
        if (content.isNotEmpty() || mediaItems?.isNotEmpty() == true) {
            buttonState.postValue(1)
        } else {
            buttonState.postValue(0)
        }
    }

    fun toggleLocation(context: FragmentActivity) {
        // Acts as an on/off switch: with no position it starts a lookup, and otherwise it drops
        // the stored position.
        if (position == null) requestLocation(context) else resetPosition()
    }

    companion object {
        /**
         * Evaluates to 5; getRemainingSlots adds 1 back to get 6.
         */
        const val MAX_ATTACHMENTS = 6 - 1
        const val TYPE_IMAGE = 0
        const val TYPE_SHOT = 1

        const val VISIBLE_HOME_ONLY = 1
        const val VISIBLE_SELF_ONLY = 2

        /**
         * Values posted to locationState; the view tells lookup, success, reset and failure apart
         * by them.
         */
        const val LOCATION_LOADING = 1
        const val LOCATION_SUCCESS = 2
        const val LOCATION_RESET = 3
        const val LOCATION_FAILED = 4
    }
}
