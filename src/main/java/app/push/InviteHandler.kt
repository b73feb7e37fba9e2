/*
 * Handles invite events by reading the clipboard after a short delay and pulling an invite code
 * from text that begins with the app name in 【】 brackets. The code is sent through bindHomeLink.
 * The "type" field of the returned data then picks which model Gson parses and which invite dialog
 * opens on MainActivity. Every other activity except LoginActivity is finished. pendingEvent lets
 * only one invite run at a time: it is cleared when nothing usable is found or a request or parse
 * fails, but after a dialog is shown it stays set until reset or unregisterEventBus runs. One
 * lazily created instance is registered with, and unregistered from, the default EventBus through
 * the companion.
 */
package app.push

import android.app.Activity
import android.os.Handler
import android.os.Looper
import app.dialog.studyinvite.BuddyInviteDialog
import app.dialog.studyinvite.PartnerInviteDialog
import app.dialog.studyinvite.StudyRoomInviteDialog
import app.format.launchInScope
import app.net.common.ApiManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnevik.schedule.R
import com.solnevik.schedule.App
import com.solnevik.schedule.activities.LoginActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.sleep.MySleepingActivity
import com.solnevik.schedule.beans.resp.homeLink.BuddyActivityResp
import com.solnevik.schedule.beans.resp.homeLink.BuildPartner
import com.solnevik.schedule.beans.resp.homeLink.HomeLinkDataResp
import com.solnevik.schedule.beans.resp.homeLink.TeamWork
import app.push.InviteEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * 邀请处理
 */
class InviteHandler {

    /** 待处理事件 */
    private var pendingEvent: InviteEvent? = null

    /**
     * Delivered on the main thread. The sleep-page check comes before the pending guard, so an
     * event that arrives while sleeping is dropped without marking anything pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun interceptInvitedEvent(inviteEvent: InviteEvent) {
        // Any exception from getTopActivity is treated as having no top activity, so processing
        // goes on rather than crashing.
        val topActivity: Activity? = try {
            ActivityUtils.getTopActivity()
        } catch (e: Exception) {
            null
        }
        topActivity?.let {
            // 睡眠页面不处理邀请
            if (topActivity.javaClass == MySleepingActivity::class.java) {
                return@interceptInvitedEvent
            }
        }
        // While an invite is pending, later events are ignored rather than queued.
        if (pendingEvent != null) return
        pendingEvent = inviteEvent
        //从剪切板中获取信息
        val handler = Handler(Looper.getMainLooper())
        // The clipboard is read 500 ms after the event. The lambda uses the inviteEvent captured
        // here, not pendingEvent.
        handler.postDelayed({
            var pastingClipBoard: CharSequence = ClipboardUtils.getText()
            // An empty clipboard, text equal to InviteState's recorded text, or text without a
            // code all release the pending guard and do nothing else.
            if (pastingClipBoard.isNotEmpty()) {
                // 已经处理过的消息不再处理
                if (pastingClipBoard != InviteState.getInstance().text){
                    // 获取剪切板中包含邀请字符
                    val pastingClipBoardStr = pastingClipBoard.toString().trim()
                    val inviteCode = extractInviteCode(pastingClipBoardStr)
                    if (inviteCode.isNotEmpty()) {
                        // pendingEvent stays set while the network request is in flight, which
                        // blocks new events until the result is handled.
                        queryInvitedInfo(inviteCode, inviteEvent)
                    } else {
                        resetPendingEvent()
                    }
                } else {
                    resetPendingEvent()
                }
            } else {
                resetPendingEvent()
            }
        }, 500)
    }


    /**
     * 解析学习小组Resp消息
     * @param respStr String Resp的字符串
     * @return HomeLinkDataResp<TeamWork>? 解析结果
     */
    fun parseTeamWorkResp(respStr: String): HomeLinkDataResp<TeamWork>? {
        // An empty string short-circuits to null, and callers treat null the same as a response
        // without data.
        if (respStr.isEmpty())
            return null
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson builds
        // TeamWork objects for the data field instead of generic maps.
        val type = object : TypeToken<HomeLinkDataResp<TeamWork>>() {}.type
        return Gson().fromJson(respStr, type)
    }


    /**
     * 获取响应消息的类型
     * @return String 响应消息的类型
     */
    fun extractResponseType(respStr: String): String {
        if (respStr.isEmpty())
            return ""
        // Text that is not a JSON object makes JSONObject throw. A missing "type" key gives "",
        // which the when in queryInvitedInfo sends to the reset branch.
        val jsonObject = JSONObject(respStr)
        return if (jsonObject.has("type")) {
            jsonObject.getString("type")
        } else {
            ""
        }
    }


    /**
     * 分割邀请码信息
     * @param params String 字符串
     * @return String 分割后截取想要的邀请码
     */
    fun extractInviteCode(params: String): String {
        // Example: if the app name is N, the text "【N】…识别码【AB12】…" passes the prefix check. The
        // search then starts just after "识别码【" and stops at the next "】", which returns "AB12".
        val name = App.getInstance().getString(R.string.app_name)
        val sign = "【$name】"
        // The text must start with the bracketed name exactly. The caller trims it first, so
        // leading spaces do not break the match.
        return if (params.startsWith(sign)) {
            var tag = "识别码【"
            var index =  params.indexOf(tag)
            if (index >= 0){
                index += tag.length
                val substring = params.substring(index, params.length)
                // Only the first closing bracket after the tag ends the code. "识别码【】" yields an
                // empty code, which the caller treats as no invite.
                val indexOf = substring.indexOf("】")
                if (indexOf >= 0) {
                    substring.substring(0, indexOf)
                } else ""
            } else ""
        } else {
            ""
        }

    }


    /**
     * 清空剪切板并重置待处理事件
     */
    fun reset(){
        // Clearing the clipboard stops the same invite text from being picked up again on the next
        // event.
        ClipboardUtils.clear()
        pendingEvent = null
    }

    /**
     * 重置待处理事件
     */
    private fun resetPendingEvent(){
        pendingEvent = null
    }

    /**
     * 解析学习搭子Resp消息
     * @param respStr String Resp的字符串
     * @return HomeLinkDataResp<BuddyActivityResp>? 解析结果
     */
    private fun parseBuddyResp(respStr: String): HomeLinkDataResp<BuddyActivityResp>? {
        if (respStr.isEmpty())
            return null
        val type = object : TypeToken<HomeLinkDataResp<BuddyActivityResp>>() {}.type
        return Gson().fromJson(respStr, type)
    }

    /**
     * 解析搭子Resp消息
     * @param respStr String Resp的字符串
     * @return HomeLinkDataResp<BuildPartner>? 解析结果
     */
    private fun parseBuddyPairResp(respStr: String): HomeLinkDataResp<BuildPartner>? {
        if (respStr.isEmpty())
            return null
        val type = object : TypeToken<HomeLinkDataResp<BuildPartner>>() {}.type
        return Gson().fromJson(respStr, type)
    }

    /**
     * 查询邀请人的信息
     * @param inviteCode String 邀请码
     * @param inviteEvent InviteEvent 触发的邀请事件
     */
    private fun queryInvitedInfo(inviteCode: String,inviteEvent: InviteEvent) {
        // Runs in GlobalScope, so the request and the dialog step are not cancelled when any
        // activity is destroyed. The network call runs on IO, and the UI work switches back to
        // Main.
        GlobalScope.launchInScope {
            val resp = withContext(Dispatchers.IO) {
                ApiManager.getApiService().bindHomeLink(inviteCode)
            }
            if (resp.isSuccessful()) {
                // 获取当前响应信息类型
                val homeLinkRespStr = Gson().toJson(resp.data)
                val respType = extractResponseType(homeLinkRespStr)
                withContext(Dispatchers.Main){
                    // Walks the whole activity stack: MainActivity shows the dialog, LoginActivity
                    // is left open, and every other activity is finished. The type switch runs
                    // once for each MainActivity instance found.
                    ActivityUtils.getActivityList().forEach { activity ->
                        when(activity){
                            is MainActivity -> {
                                when (respType) {
                                    "teamWork" -> {
                                        // 组队邀请
                                        val parseTeamWorkResp = parseTeamWorkResp(homeLinkRespStr)
                                        // Missing data clears the clipboard and the pending guard,
                                        // and no dialog is shown.
                                        if (parseTeamWorkResp?.data == null) InviteHandler.getInstance().reset()
                                        parseTeamWorkResp?.data?.let {
                                            StudyRoomInviteDialog(activity).bindTeamWork(it)
                                        }
                                    }
                                    "buddy" -> {
                                        // 学习搭子
                                        val parseBuddyResp = parseBuddyResp(homeLinkRespStr)
                                        val buddyActivityResp = parseBuddyResp?.data
                                        // 需要展示这个组内容
                                        if (buddyActivityResp != null && buddyActivityResp.needShow()) {
                                            if (buddyActivityResp.needShow()) {
                                                BuddyInviteDialog(activity).bindBuddyActivity(buddyActivityResp)
                                            }
                                        } else {
                                            // 否则这个组信息异常, 不再处理其余页面
                                            InviteHandler.getInstance().reset()
                                            return@withContext
                                        }
                                    }
                                    // 学习搭子282
                                    "buddy282" -> {
                                        // Records that the partner invite dialog is launched from
                                        // the "搭子H5邀请" source. This branch and "buddyPair" parse
                                        // the same BuildPartner model and differ only in the
                                        // logged label.
                                        Analytics.instance.logUiLaunch("学习搭子邀请函弹窗","搭子H5邀请")
                                        // 学习建组的搭子
                                        val parsePartnerResp = parseBuddyPairResp(homeLinkRespStr)
                                        if (parsePartnerResp?.data == null) InviteHandler.getInstance().reset()
                                        parsePartnerResp?.data?.let {
                                            PartnerInviteDialog(activity).bindPartner(it)
                                        }
                                    }
                                    "buddyPair" -> {
                                        Analytics.instance.logUiLaunch("学习搭子邀请函弹窗","结伴")
                                        // 学习建组的搭子
                                        val parsePartnerResp = parseBuddyPairResp(homeLinkRespStr)
                                        if (parsePartnerResp?.data == null) InviteHandler.getInstance().reset()
                                        parsePartnerResp?.data?.let {
                                            PartnerInviteDialog(activity).bindPartner(it)
                                        }
                                    } else -> {
                                    // Any unrecognised type, including "" when the field is
                                    // missing, resets and shows no dialog.
                                    InviteHandler.getInstance().reset()
                                    }
                                }
                            }
                            is LoginActivity -> {
                                // 登录页面不关闭
                            }else -> {
                            activity.finish()
                        }
                        }
                    }

                }

            } else {
                // 重置邀请状态
                InviteHandler.getInstance().reset()
                // On a failed response the clipboard and the guard are cleared before the server
                // message is shown, so the same text is not retried.
                ToastHelper.showLongToast(resp.msg)
            }
        }
    }



    companion object {

        /**
         * 获取单例的实例
         * @return [InviteHandler]
         */
        fun getInstance(): InviteHandler = instante

        /**
         * 订阅事件注册
         */
        fun registerEventBus(): InviteHandler {
            // EventBus throws if the same subscriber is registered twice, so registration is
            // skipped when it is already active. Calling this repeatedly is harmless.
            if (!EventBus.getDefault().isRegistered(getInstance()))
                EventBus.getDefault().register(getInstance())
            return getInstance()
        }


        /**
         * 订阅事件注销
         */
        fun unregisterEventBus() {
            if (EventBus.getDefault().isRegistered(getInstance())) {
                EventBus.getDefault().unregister(getInstance())
                // Unregistering also drops any pending invite so a later registration can start
                // fresh, but it leaves the clipboard untouched.
                getInstance().resetPendingEvent()
            }
        }

        /**
         * 懒加载的单例
         */
        private val instante: InviteHandler by lazy { InviteHandler() }

    }

}
