/*
 * Funnels user-action and page-view tracking to MobclickAgent and GsManager on one path, to
 * TDAnalytics on another, and custom error logs to UMCrash. Most report* methods pick a fixed
 * event name and a few properties, then delegate to reportSimpleEvent, reportLabeledEvent or
 * reportNamedEvent, which lead into reportEvent when a user is present; reportEvent merges shared
 * user properties into the map before sending. The track* methods go through trackEvent straight
 * to TDAnalytics. Shared state lives in this singleton: appContext, set by initTracking, and
 * public vars such as payType, referrer and sourceTag, which callers assign before the methods
 * that read them.
 */
package app.push

import android.content.Context
import android.os.Build
import android.util.ArrayMap
import app.format.launchInScope
import app.prefs.AppPrefs
import cn.thinkingdata.analytics.TDAnalytics
import com.alibaba.fastjson.JSON
import com.getui.gs.sdk.GsManager
import com.umeng.analytics.MobclickAgent
import com.umeng.umcrash.UMCrash
import com.solnevik.schedule.activities.FeedsMsgActivity
import com.solnevik.schedule.activities.MainActivity
import com.solnevik.schedule.activities.TopicDetailActivity
import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.feeds.FeedsCommentDetailActivity
import com.solnevik.schedule.activities.feeds.FeedsDetailActivity
import com.solnevik.schedule.beans.req.AddNewSignInReq
import kotlinx.coroutines.GlobalScope
import org.json.JSONObject

object EventTracker {
    // Callers reach this object as EventTracker.instance too.
    @JvmStatic
    val instance: EventTracker get() = this

    /**
     * Tag for the LogUtil.logAlertWithTag lines written by reportNamedEvent and by the logged-out
     * branches of reportLabeledEvent and reportSimpleEvent; events that reach reportEvent through
     * the logged-in branches write no log line under this tag.
     */
    private const val umengLogTag = "UMENG_LOG"

    private const val teLogTag = "TE_LOG"

    /**
     * Several of these keys hold the same strings that reportEvent and reportUserSet write as
     * literals, for example KEY_TITLE is "Title", KEY_HY is "hy" and KEY_IS_BIND_PHONE is
     * "isBindPhone"; those methods do not read the constants, so editing a constant here does not
     * change what they send.
     */
    const val KEY_DID = "Did"
    const val KEY_OUDID = "Oudid"
    const val KEY_IMEI2 = "IMEI2"
    const val KEY_OAID2 = "OAID2"
    const val KEY_IMEI = "IMEI"
    const val KEY_TITLE = "Title"
    const val KEY_HY = "hy"
    const val KEY_VIP_TYPE = "vip_type"
    const val KEY_AD_CHANNEL = "adChannel"
    const val KEY_CHANNEL = "channel"
    const val KEY_IS_BIND_PHONE = "isBindPhone"
    const val KEY_VIP_EXPIRATION_TIME = "vip_expiration_time"
    const val KEY_GENDER = "gender"
    const val KEY_VIP_EXPIRATION_DATE = "vip_expiration_date"
    const val KEY_NICK_NAME = "nick_name"
    const val KEY_CREDITS = "credits"
    const val KEY_DIAMONDS = "diamonds"
    const val KEY_BIND_SITUATION = "bind_situation"
    const val KEY_LEVEL = "level"
    const val KEY_DISTINCT_ID = "DistinctId"
    const val KEY_DEVICE_ID = "DeviceId"

    /**
     * Read only at call time by reportMyHomeIm, which uses it as the event label; if nothing was
     * assigned first the label is the empty string. Assign it before calling that method, and note
     * a stale value from an earlier screen stays until overwritten.
     */
    var referrer: String = ""
    /**
     * Read at call time by reportXxqHtDetailsIm as its "from" property; like referrer it keeps
     * whatever value was last assigned, with "" before the first assignment.
     */
    var sourceTag: String = ""

    /**
     * Stays null until initTracking runs and is passed to each MobclickAgent.onEvent call in this
     * object. Since the object lives for the whole process, whatever Context is stored here stays
     * reachable for that long.
     */
    private var appContext: Context? = null

    /**
     * Recomputed on every read from UserManager.user: "是" when the user exists and isVip is true,
     * "否" when there is no user or the user is not VIP. This is the same pair reportEvent fills
     * into "hy" by default, so passing vipFlag under "hy" yields the value reportEvent would have
     * added anyway.
     */
    private val vipFlag: String
        get() = if (UserManager.user?.isVip == true) "是" else "否"


    /**
     * Read at call time by reportCzZfYes, as the label, and by reportMyCzMoneyIm, under "type";
     * callers set it before those reports, otherwise the last assigned or empty value is sent.
     */
    var payType: String = ""

    var selectedType: String = ""

    /**
     * The other VIP string pair, "会员" or "非会员", with the same null-user rule as vipFlag. When
     * passed under "hy" it replaces reportEvent's "是"/"否" default, so the "hy" key carries
     * different strings depending on the event; passed under "Hy" it suppresses the default "hy"
     * key entirely.
     */
    private val vipLabel
        get() = if (UserManager.user?.isVip == true) "会员" else "非会员"

    var groupStatus: String = ""

    var classType: String = ""

    var tabType: String = ""

    var moduleName: String = ""

    var pageFrom: String = ""

    var shareSource: String = ""

    var pageFromTwo: String = ""

    var userPageFrom: String = ""

    var inviteStudyState: String = ""


    fun reportMywidgetIm() {
        reportSimpleEvent("mywidget.im")
    }

    fun reportZzbzy(mode: String) {
        // The map must be mutable because reportEvent takes MutableMap and adds keys such as "hy",
        // "isBindPhone" and possibly "Title" into it; a read-only mapOf would not compile here.
        reportEvent("zzbzy.ck", mutableMapOf(Pair("mode", mode)))

    }

    fun reportDaibanAddWc() {
        reportSimpleEvent("Daiban.Home.Add.Wc.CK")
    }

    fun reportQdPhoneIm() {
        reportSimpleEvent("Qd.Phone.IM")
    }

    fun reportMessage(message: String) {
        reportLabeledEvent("message", message)
    }

    fun reportSetQrShareX(label: String) {
        reportLabeledEvent("setQRshareX.ck", label)
    }

    fun reportZxszz(label: String) {
        reportLabeledEvent("zxszz.im", label)
    }

    fun reportZxsZzZtCk() {
        reportSimpleEvent("Zxs.Zz.Zt.CK")
    }

    fun reportZtdelete() {
        reportSimpleEvent("ztdelete.ck")
    }

    fun reportMywidget() {
        reportSimpleEvent("mywidget.ck")
    }

    fun reportZxsyjzx(label: String?) {
        // A null or empty label makes reportNamedEvent send the plain event with no "type";
        // otherwise the label goes through reportLabeledEvent. reportZxsYjzxCk sends the same
        // event name the same way.
        reportNamedEvent("zxsyjzx.ck", label)
    }

    fun reportTaAddFriend(from: String, type: String) {
        // android.util.ArrayMap implements java.util.Map, so Kotlin accepts it where reportEvent
        // expects a MutableMap; reportEvent then inserts its shared keys into this same ArrayMap.
        val map = ArrayMap<String, String>()
        map["from"] = from
        map["type"] = type
        reportEvent("Ta.Add.Friend.CK", map)
    }

    fun reportZxsJsCj() {
        reportSimpleEvent("zxsjs.ck")
    }

    fun reportAppWhitelist(message: String?) {
        // A null message becomes "", so for a logged-in user the event still goes out with "type"
        // set to the empty string rather than being dropped.
        reportLabeledEvent("应用白名单", message ?: "")
    }

    fun reportZxsjsIm(s: String) {
        reportLabeledEvent("zxsjs.im", s)
    }

    fun reportMyCatIm() {
        reportSimpleEvent("My.Cat.IM")
    }

    fun reportMyMiddWidgetCk() {
        reportSimpleEvent("mymiddwidget.ck")
    }

    fun reportPopupReserve() {
        reportSimpleEvent("Popup.Reserve.CK")
    }

    fun reportZzIm(lable: String, mode: String) {
        // The caller's lable argument is sent under "type" and mode under "mode"; reportEvent adds
        // its shared keys after these two.
        reportEvent("zz.im", mutableMapOf(Pair("type", lable), Pair("mode", mode)))
    }

    fun reportDaoshuBj(type: String) {
        reportLabeledEvent("Daoshu.Bj.CK", type)
    }

    fun reportStartWeeks() {
        reportSimpleEvent("Start.Weeks.CK")
    }

    fun reportTaHomeTab(type: String, role: String) {
        reportEvent(
            "Ta.Home.Tab.CK", mutableMapOf(
                Pair("type", type), Pair("role", role)
            )
        )
    }

    fun reportQdyIm() {
        reportSimpleEvent("qdy.im")
    }

    fun reportNoteSettingPrivate(tab: String) {
        reportEvent("note.setting.private.ck", mutableMapOf(Pair("tab", tab)))
    }

    fun reportGroupWords(messageStr: String) {
        reportLabeledEvent("Group.Words.CK", messageStr)
    }

    fun reportCzFirstTcReqs(type: String) {
        reportLabeledEvent("My.Cz.First.Tc.REQS", type)
    }


    fun reportSleepPopupRootCk(type: String) {
        reportLabeledEvent("Sleep.Popup.Root.CK", type)
    }

    fun reportMyHomeSet(from: String) {
        reportEvent("My.Home.Set.CK", mutableMapOf(Pair("from", from)))
    }

    fun reportUserTkOk() {
        reportSimpleEvent("usertkok.ck")
    }


    fun reportZxlIm(label: String) {
        reportLabeledEvent("zxl.im", label)
    }

    fun reportDressFitting(type: String, tab: String) {
        reportEvent(
            "My.Dress.Fitting.CK", mutableMapOf(
                Pair("type", type), Pair("tab", tab), Pair("gender", UserManager.user?.sexStr.toString())
            )
        )
    }

    fun reportMyPayNo(type: String) {
        reportEvent("My.Pay.No.IM", mutableMapOf(Pair("type", type)))
    }

    fun reportLxH5PageIm(from: String) {
        reportEvent("LxH5Page.IM", mutableMapOf(Pair("from", from)))
    }

    fun reportMyPatZdtCk() {
        reportSimpleEvent("My.Pat.Zdt.CK")
    }

    fun reportAutonomyResignIm() {
        reportSimpleEvent("Autonomy.resign.Dialog.im")
    }

    fun reportMyTaskGgReqs(type: String, loc: String) {
        reportEvent(
            "My.Task.Gg.REQS", mutableMapOf(
                Pair("type", type), Pair("loc", loc)
            )
        )
    }

    fun reportZxsQxIm(type: String) {
        reportEvent("Zxs.Qx.IM", mutableMapOf(Pair("type", type)))
    }

    fun reportAddSignInSuccess(params: AddNewSignInReq) {
        val map = mutableMapOf<String, String>()
        // Only isOfficial == true counts as official; false and null both give the "非官方" value.
        map["mode"] = if (params.isOfficial == true) "官方" else "非官方"
        map["name"] = params.name ?: ""
        map["icon"] = params.iconName ?: ""
        // The string template renders a null count as "null", so an unset count is sent as the
        // text "null".
        map["times"] = "${params.count}"
        // Only frequencyType 0 maps to "固定"; any other value, including null, is reported as "每周".
        map["frequency"] =
            if (params.frequencyType == 0) "固定" else "每周"
        reportEvent("Zxs.Dk.Add.Success.CK", map)

    }

    fun reportMyTaskGg(type: String, loc: String) {
        reportEvent(
            "My.Task.Gg.REQ", mutableMapOf(
                Pair("type", type), Pair("loc", loc)
            )
        )
    }


    fun reportCzZfYes() {
        // The label comes from the shared payType var, not from an argument, so the value assigned
        // before this call is what gets reported.
        reportLabeledEvent("My.Cz.Zf.Yes.IM", payType)
    }

    fun reportBYQpopupButton() {
        reportSimpleEvent("BYQpopup.button.CK")
    }

    fun reportLabeledEvent(eventName: String, label: String) {
        // Two branches: with a user, the label goes under "type" beside a computed "Title" and the
        // map is passed to reportEvent, which adds the shared keys and sends; without a user, the
        // event skips reportEvent and goes straight to MobclickAgent and GsManager with only the
        // label, so no "hy", "isBindPhone" or channel keys are attached.
        val user = UserManager.user
        if (user != null) {
            var title = "未知"
            // A null stage is treated as 6 for both the bounds test and the lookup below.
            val stage = user.stage ?: 6
            // The index is used only when it lies in 0..size-1. Example: with five stage names and
            // a null stage, 6 <= 4 fails and title stays "未知"; with stage 2 the third name is
            // used.
            if (stage <= AppPrefs.stageNames.size - 1 && (user.stage
                    ?: 6) >= 0
            ) {
                // Any exception from reading stageNames here is swallowed and leaves title at
                // "未知", so a bad lookup never stops the event from being sent.
                try {
                    val arr = AppPrefs.stageNames
                    title = arr[(user.stage ?: 6)]
                } catch (ex: Exception) {
                }
            }
            val map = mutableMapOf<String, String>()
            // Setting "Title" here means reportEvent's own Title step is skipped, so for these
            // events the title comes from stageNames rather than AppPrefs.getStageName.
            map["Title"] = title
            map["type"] = label
            reportEvent(eventName, map)
        } else {
            // Before AppInitializer.isInitialized is true, a logged-out event is dropped without
            // logging; once initialized, MobclickAgent gets the label as its label argument and
            // GsManager gets a JSON object with the single key "label", unlike the "type" key used
            // in the logged-in branch.
            if (AppInitializer.isInitialized) {
                LogUtil.logAlertWithTag("eventName=$eventName----lable=$label", umengLogTag)

                MobclickAgent.onEvent(appContext, eventName, label)

                val properties = JSONObject()
                properties.put("label", label)
                GsManager.getInstance().onEvent(eventName, properties)
            }
        }

    }

    fun reportMineShare(label: String) {
        reportLabeledEvent("mineshare.ck", label)
    }

    fun reportAutonomy() {
        reportSimpleEvent("Autonomy.ck")
    }

    fun reportDaoshuKp() {
        reportSimpleEvent("Daoshu.Kp.CK")
    }

    fun reportScanQrIm() {
        reportSimpleEvent("scanQR.im")
    }

    fun reportKcbJwxtList() {
        reportSimpleEvent("Kcb.Jwxt.List.CK")
    }

    fun reportKuaiGenerate() {
        reportSimpleEvent("Kuai.Generate.IM")
    }

    fun reportAboutUsIm() {
        reportSimpleEvent("aboutus.im")
    }

    fun reportTjDkMcCk(key: String) {
        reportLabeledEvent("Tj.DK.Mc.CK", key)
    }

    fun reportXztBdPhone() {
        // Passing an empty map to reportEvent differs from reportSimpleEvent: the shared "hy" and
        // "isBindPhone" keys are added even with no user, and the title comes from
        // AppPrefs.getStageName instead of the stageNames lookup.
        reportEvent("Xzt.Bd.Phone.CK", ArrayMap())
    }

    fun reportMyYjzx() {
        reportSimpleEvent("My.Yjzx.CK")
    }

    fun reportZxsTaHome(from: String) {
        val map = ArrayMap<String, String>()
        map["from"] = from
        reportEvent("Zxs.Ta.Home.CK", map)
    }

    fun reportZxsWhyIm() {
        reportSimpleEvent("Zxs.Why.IM")
    }

    fun reportMineIm() {
        reportSimpleEvent("mine.im")
    }

    fun reportDaoshuXzjEvent() {
        reportSimpleEvent("Daoshu.Xzj.Event.CK")
    }

    fun reportKcbJwxtLoseWindow(text: String) {
        reportEvent("Kcb.Jwxt.lose.window.CK", mutableMapOf(Pair("type", text)))
    }

    fun reportMywidgetsetIm() {
        reportSimpleEvent("mywidgetset.im")
    }

    fun reportZszxsPayMoney() {
        reportSimpleEvent("Zszxs.Pay.Money.CK")
    }

    fun reportXxqHtSs() {
        reportSimpleEvent("Xxq.Ht.Ss.IM")
    }

    fun reportMyXf(type: String) {
        reportEvent(
            "My.Xf.CK", mutableMapOf(
                Pair("type", type)
            )
        )
    }

    fun reportXxqReleaseYes(type: String, ht: String, dw: String, tx: String, qbkj: String) {
        reportEvent(
            "Xxq.Release.Yes.CK", mutableMapOf(
                Pair("type", type), Pair("ht", ht), Pair("dw", dw), Pair("tx", tx),
                Pair("qbkj", qbkj)
            )
        )
    }

    fun reportMyPatUser() {
        reportSimpleEvent("My.Pat.User.CK")
    }

    fun reportOvertimeSleep() {
        reportSimpleEvent("Overtime.Sleep.CK")
    }

    fun reportAddSuccessOk() {
        reportSimpleEvent("addsuccessok.ck")
    }

    fun reportAutonomyStudyIm() {
        reportSimpleEvent("Autonomy.Study.im")
    }

    fun reportAutonomyResign(s: String) {
        reportLabeledEvent("Autonomy.resign.Dialog.ck", s)
    }

    fun reportTjSxIm(type: String) {
        reportEvent("Tj.Sx.IM", mutableMapOf(Pair("type", type)))
    }

    fun reportDaibanHomeTxCk() {
        reportSimpleEvent("Daiban.Home.Tx.CK")
    }

    fun reportGroupMember(type: String) {
        reportLabeledEvent("Group.Member.IM", type)
    }

    fun reportBagUse(s: String, name: String) {
        reportEvent("Bag.Use.CK", mutableMapOf(Pair("type", s), Pair("name", name)))
    }

    fun reportZzxsCk() {
        reportSimpleEvent("zzxs.ck")
    }


    fun reportMyCz(type: String) {
        reportLabeledEvent("My.Cz.CK", type)
    }

    fun reportMyBQdCk() {
        reportSimpleEvent("My.bQd.CK")
    }

    fun reportAddPicture() {
        reportSimpleEvent("addpicture.im")
    }

    fun reportTable(s: String) {
        reportLabeledEvent("Table.IM", s)
    }


    fun reportMySchool(label: String) {
        reportLabeledEvent("My.School.CK", label)
    }

    fun reportMyMajor(label: String) {
        reportLabeledEvent("My.Major.CK", label)
    }

    fun reportMyLoft() {
        reportSimpleEvent("My.Loft.CK")
    }

    fun reportTjKcbIm() {
        reportSimpleEvent("Tj.Kcb.IM")
    }

    fun reportKcbSwitchCurrent() {
        reportSimpleEvent("Kcb.Switch.Current.CK")
    }

    fun reportXztHdCk() {
        reportSimpleEvent("Xzt.Hd.CK")
    }

    fun reportXztHdTab(type: String) {
        reportEvent("Xzt.Hd.Tab.CK", mutableMapOf(Pair("type", type)))
    }


    fun reportKcbAdd() {
        reportSimpleEvent("kcbadd.ck")
    }


    fun reportTxxjIm() {
        reportSimpleEvent("txxj.im")
    }

    fun reportXztEmoj() {
        reportEvent("Xzt.Emoj.CK", ArrayMap())
    }

    fun reportMyCatReceive() {
        reportSimpleEvent("My.Cat.Receive.CK")
    }

    fun reportGroupAddCk(s: String, from: String) {
        reportEvent("Group.Add.CK", mutableMapOf(Pair("type", s), Pair("from", from)))
    }

    fun reportStat5() {
        reportSimpleEvent("5stat.ck")
    }

    fun reportNoteIm(s: String) {
        reportEvent("note.im", mutableMapOf(Pair("tab", s)))
    }

    fun reportDaoshuTiao() {
        reportSimpleEvent("Daoshu.Tiao.CK")
    }


    fun reportWechat() {
        reportSimpleEvent("wechat.ck")
    }

    fun reportNoteCreateCk(from: String, tab: String) {
        reportEvent("note.create.ck", mutableMapOf(Pair("from", from), Pair("tab", tab)))
    }

    fun reportSystemMessage() {
        reportSimpleEvent("Zt.System.Message.CK")
    }


    fun reportMyPhaseCk() {
        reportSimpleEvent("My.Phase.CK")
    }


    fun reportSleepMineCk(s: String) {
        reportLabeledEvent("Sleep.Mine.CK", s)
    }

    fun reportStartYes(label: String) {
        reportLabeledEvent("Start.Yes.CK", label)
    }

    fun reportTjSxCk(type: String) {
        // Because "hy" is already present, reportEvent keeps this vipLabel value instead of adding
        // its "是"/"否" default.
        reportEvent("Tj.Sx.CK", mutableMapOf(Pair("type", type), Pair("hy", vipLabel)))
    }

    fun reportNoteSetting(tab: String) {
        reportEvent("note.setting.ck", mutableMapOf(Pair("tab", tab)))
    }

    fun reportMyPhase() {
        // Sends the same event name, "My.Phase.CK", through the same path as reportMyPhaseCk, so
        // the two calls are indistinguishable in the reported data.
        reportSimpleEvent("My.Phase.CK")
    }


    fun reportTaReport(from: String) {
        val map = ArrayMap<String, String>()
        map["from"] = from
        reportEvent("Ta.Report.CK", map)
    }


    fun reportAutonomyStudy(s: String) {
        reportLabeledEvent("Autonomy.Study.ck", s)

    }

    fun reportHomePhaseYes() {
        reportSimpleEvent("Home.Phase.Yes.CK")
    }

    fun reportSleepPublicDormitoryCk(type: String) {
        reportLabeledEvent("Sleep.Public.Dormitory.CK", type)
    }

    fun reportMyDressupIm() {
        reportSimpleEvent("My.Dressup.IM")
    }

    fun reportZxsPopupClose() {
        reportSimpleEvent("Zxs.popup.Close.CK")
    }


    fun reportErrorMessage(errorMessage: String) {
        // Goes only to UMCrash through logCustomError with the default type; no analytics event is
        // sent.
        logCustomError(errorMessage)
    }

    fun reportXxqKjTcYes(type: String) {
        reportEvent("Xxq.Kj.Tc.Yes.CK", mutableMapOf(Pair("type", type)))

    }

    fun reportAutonomyRewardIm() {
        reportSimpleEvent("Autonomy.rewardDialog.im")
    }

    fun reportGroupVipPopupCk() {
        reportSimpleEvent("Group.Create.VIP.Popup.CK")
    }

    fun reportKcbEdit() {
        reportSimpleEvent("kcbedit.ck")
    }

    fun reportAddSchoolIm() {
        reportSimpleEvent("addschool.im")
    }

    fun reportDaibanHomeTxSave(type: String) {
        reportLabeledEvent("Daiban.Home.Tx.Save.CK", type)
    }

    fun reportDaibanHomeIm(type: String) {
        reportLabeledEvent("Daiban.Home.IM", type)
    }

    fun reportSentenceCopy() {
        reportSimpleEvent("Sentence.Copy.CK")
    }

    fun reportXyButton() {
        reportSimpleEvent("xy.button.ck")
    }

    fun reportXxqReleaseCk(from: String) {
        reportEvent("Xxq.Release.CK", mutableMapOf(Pair("from", from)))
    }

    fun reportBYQpopupClose(type: String) {
        reportLabeledEvent("BYQpopup.Close.CK", type)
    }

    fun reportZxsStart(label: String, mode: String) {
        reportEvent("Zxs.Start.CK", mutableMapOf(Pair("type", label), Pair("mode", mode)))
    }

    fun reportKcbDeleteCk() {
        reportSimpleEvent("Kcb.Delete.CK")
    }

    fun reportDressNewDialog() {
        reportSimpleEvent("Dress.New.Dialog.ck")
    }

    fun reportKcbDuoYes(number: String) {
        reportLabeledEvent("Kcb.Duo.Yes.CK", number)
    }

    fun reportAddAlbum() {
        reportSimpleEvent("addalbum.ck")
    }


    fun reportAddKssb() {
        reportSimpleEvent("addkssb.ck")
    }

    fun reportFirstDaibanCk() {
        reportSimpleEvent("First.Daiban.CK")
    }

    fun reportZxsDkAdd(s: String) {
        reportLabeledEvent("Zxs.Dk.Add.CK", s)
    }

    fun reportKcbIm() {
        reportSimpleEvent("kcb.im")
    }

    fun reportCzFirstTcCk(type: String) {
        reportLabeledEvent("My.Cz.First.Tc.CK", type)

    }

    fun reportMyCzGradeCk(type: String) {
        reportLabeledEvent("My.Cz.Grade.CK", type)

    }

    fun reportMyCatExcess(s: String) {
        reportLabeledEvent("My.Cat.Excess.CK", s)

    }

    fun reportSleepMineIm(params: MutableMap<String, String>) {
        // reportEvent adds its shared keys directly into the caller's params map, so a map reused
        // for a later report already carries "hy", "isBindPhone" and, for a logged-in user,
        // "Title", and those keys then block reportEvent from refreshing them.
        reportEvent("Sleep.Mine.IM", params)
    }

    fun reportZxsztfs() {
        reportSimpleEvent("zxsztfs.ck")
    }

    fun reportKcbExport() {
        // With "hy" already filled by vipLabel, reportEvent adds only the remaining shared keys.
        reportEvent("Kcb.Export.CK", mutableMapOf(Pair("hy", vipLabel)))
    }

    fun reportSleepPopupPlan(currentIsVipBedRoom: String) {
        reportLabeledEvent("Sleep.Popup.Plan.IM", currentIsVipBedRoom)
    }


    fun reportMySmallWidget() {
        reportSimpleEvent("mysmallwidget.ck")
    }

    fun reportMyLoftIm() {
        reportSimpleEvent("My.Loft.IM")
    }

    fun reportTjDkDateCk(s: String) {
        reportLabeledEvent("Tj.DK.Date.CK", s)
    }

    fun reportGroupVipPopupIm() {
        reportSimpleEvent("Group.Create.VIP.Popup.IM")
    }

    fun reportHomePhaseClose() {
        reportSimpleEvent("Home.Phase.Close.CK")
    }

    fun reportPayDiamonds(name: String) {
        reportEvent("Pay.Diamonds.CK", mutableMapOf(Pair("name", name)))
    }

    fun reportXztTab(type: String) {
        reportEvent("Xzt.Tab.CK", mutableMapOf(Pair("type", type)))
    }

    fun reportExclusiveWrite(s: String) {
        reportLabeledEvent("Exclusive.Write.CK", s)
    }

    fun reportAddFailIm() {
        reportSimpleEvent("addfail.im")
    }


    fun reportZtxzIm() {
        reportSimpleEvent("ztxz.im")
    }

    fun reportTypeFromEvent(eventName: String, type: String, from: String) {
        // The "hy" key is filled with vipFlag, which matches the value reportEvent would have
        // added, and the caller chooses the event name.
        reportEvent(eventName, mutableMapOf(Pair("type", type), Pair("hy", vipFlag), Pair("from", from)))
    }

    fun reportBadianGgReqs(type: String) {
        reportLabeledEvent("Badian.Gg.REQS", type)
    }

    fun reportWritequit() {
        reportSimpleEvent("writequit.ck")
    }

    fun reportMyPayYes(type: String) {
        reportLabeledEvent("My.Pay.Yes.IM", type)

    }


    fun reportKcbJwxtWrite() {
        reportSimpleEvent("Kcb.Jwxt.Write.CK")
    }

    fun reportCreditStudy(desc: String?) {
        reportLabeledEvent("Credit.Study.CK", desc ?: "")
    }

    fun reportZszxsGl() {
        reportSimpleEvent("Zszxs.Gl.CK")
    }

    fun reportTxxjCk() {
        reportSimpleEvent("txxj.ck")
    }

    fun reportAutonomyHomepageIm(taskState: String, rewardType: String) {
        // The rewardType argument is sent under the "userInfo" key and taskState under "type".
        reportEvent(
            "Autonomy.homepage.im", mutableMapOf(
                Pair("type", taskState), Pair("userInfo", rewardType)
            )
        )
    }

    fun reportWrite() {
        reportSimpleEvent("write.im")
    }


    fun reportZxsDkEditSuccess(reportParams: MutableMap<String, String>) {
        reportEvent("Zxs.Dk.Edit.Success.CK", reportParams)
    }

    fun reportUhyy() {
        reportSimpleEvent("uhyy.ck")
    }

    fun reportXztAddIcon(type: String) {
        val map = ArrayMap<String, String>()
        map["type"] = type
        reportEvent("Xzt.Add.Icon.CK", map)
    }

    fun reportXztAddCk() {
        reportEvent("Xzt.Add.CK", ArrayMap())
    }

    fun reportNamedEvent(name: String, label: String? = null) {
        // isNullOrEmpty treats both null and "" as no label. Example: reportZxsIm() sends "zxs.ck"
        // as a simple event, while reportZxsIm("a") logs a line and sends it with "a" as the label
        // through reportLabeledEvent.
        if (label.isNullOrEmpty()) {
            reportSimpleEvent(name)
        } else {
            LogUtil.logAlertWithTag("eventName=$name----lable=$label", umengLogTag)
            reportLabeledEvent(name, label)
        }
    }

    fun reportMySetGhBdPhone() {
        reportEvent("My.Set.Gh.Bd.Phone.CK", ArrayMap())
    }

    fun reportPostMoreTcCk(type: String, action: String) {
        reportEvent("Post.More.Tc.CK", mutableMapOf(Pair("type", type), Pair("action", action)))

    }

    fun reportAddPhotoIm() {
        reportSimpleEvent("addphoto.im")
    }

    fun reportFirstActivityCk(type: String) {
        reportLabeledEvent("First.Activity.CK", type)
    }

    fun reportDaoshuHomeAddWc() {
        reportSimpleEvent("Daoshu.Home.Add.Wc.CK")
    }

    fun reportZxsDkClockinIm(s: String, name: String?, from: String) {
        reportEvent("Zxs.Dk.Clockin.IM", mutableMapOf(Pair("mode", s), Pair("name", name ?: ""), Pair("from", from)))
    }

    fun reportAutonomyHomepageCk(s: String) {
        reportLabeledEvent("Autonomy.homepage.ck", s)
    }

    fun reportXxqReleaseType(type: String) {
        reportEvent("Xxq.Release.Type.CK", mutableMapOf(Pair("type", type)))
    }

    fun reportGroupReminderPopup() {
        reportSimpleEvent("Group.Reminder.Popup.CK")
    }

    fun reportGroupAddclockVipCk(from: String) {
        reportLabeledEvent("Group.Addclock.VIP.Popup.CK", from)
    }

    fun reportMyLoftStudentIm() {
        reportSimpleEvent("My.Loft.Student.IM")
    }

    fun reportZxsDkEdit(mutableMapOf: MutableMap<String, String>) {
        reportEvent("Zxs.Dk.Edit.CK", mutableMapOf)
    }

    fun reportSleepRanking() {
        reportSimpleEvent("Sleep.Ranking.CK")
    }

    fun reportSleepInquiryCk(s: String) {
        reportLabeledEvent("Sleep.Popup.Inquiry.CK", s)
    }

    fun reportHdHd(type: String) {
        reportEvent("Hd.Hd.ck", mutableMapOf(Pair("type", type)))
    }


    fun reportZxsDkClockin(mutableListOf: MutableMap<String, String>) {
        reportEvent("Zxs.Dk.Clockin.CK", mutableListOf)
    }

    fun reportStartPhaseWindow(stage: String) {
        reportLabeledEvent("Start.Phase.Window.CK", stage)
    }


    fun reportNoteBjCk() {
        reportSimpleEvent("Note.Bj.CK")
    }

    fun reportKcbCover() {
        reportSimpleEvent("Kcb.Cover.IM")
    }

    fun reportMyBQdReqs() {
        reportSimpleEvent("My.bQd.REQS")
    }

    fun reportKcbNumberStats(number: Int) {
        // The count is sent as its decimal string label, so 0 becomes "0", not an empty label.
        reportLabeledEvent("Kcb.Number.STATS", number.toString())
    }

    fun reportZszxsIm(label: String) {
        reportLabeledEvent("zxs.im", label)
    }

    fun reportMyDress() {
        reportSimpleEvent("My.Dress.CK")
    }

    fun reportZxsZzCl() {
        reportSimpleEvent("Zxs.Zz.Cl.CK")

    }

    fun reportKcbTeacher() {
        reportSimpleEvent("Kcb.Teacher.CK")
    }

    fun reportOtherIm(from: String) {
        reportEvent("zz.other.im", mutableMapOf(Pair("from", from)))

    }


    fun reportDaoshuXzjXqIm() {
        reportSimpleEvent("Daoshu.Xzj.Xq.IM")
    }

    fun reportQdPhone() {
        reportSimpleEvent("Qd.Phone.CK")
    }


    fun reportZxsRecallCk() {
        reportSimpleEvent("Zxs.Recall.CK")
    }

    fun reportWriteOk() {
        reportSimpleEvent("writeOK.ck")
    }

    fun reportZxsDressCk() {
        reportSimpleEvent("Zxs.Dress.ck")
    }

    fun reportZxsIm(label: String? = null) {
        reportNamedEvent("zxs.ck", label)
    }

    fun reportKcbAddHy() {
        reportEvent("Kcb.Add.CK", mutableMapOf(Pair("hy", vipLabel)))
    }

    fun reportMyFigure() {
        reportSimpleEvent("My.Figure.CK")
    }

    fun reportZxs_UserPp() {
        reportSimpleEvent("zxsuserpp.ck")
    }


    fun reportNotePrivateReset() {
        reportSimpleEvent("note.private.reset.im")
    }


    fun reportDaoshuKpIm() {
        reportSimpleEvent("Daoshu.Kp.IM")
    }

    fun reportTjSxShareDsf(type: String) {
        reportLabeledEvent("Tj.Sx.Share.Dsf.CK", type)
    }

    fun reportSelfstudyFinishIm() {
        reportSimpleEvent("Selfstudy.Finish.im")
    }

    fun reportZzsztIm() {
        reportSimpleEvent("zzszt.im")
    }

    fun reportSleepVipIm(s: String) {
        reportLabeledEvent("Sleep.Popup.VIP.IM", s)
    }

    fun reportNewKcb(lable: String) {
        reportLabeledEvent("newkcb.im", lable)
    }


    fun logCustomException(e: Throwable, type: String = "UmengException") {
        // Before AppInitializer.isInitialized is true the throwable is dropped and nothing reaches
        // UMCrash; the type defaults to "UmengException" when omitted.
        if (AppInitializer.isInitialized) {
            UMCrash.generateCustomLog(e, type)
        }
    }

    fun reportScanException() {
        // Two sends with the same text: a UMCrash custom log and an analytics event whose event
        // name is that text.
        logCustomError("扫描异常")
        reportSimpleEvent("扫描异常")
    }

    fun reportFirstDaoshu() {
        reportSimpleEvent("First.Daoshu.CK")
    }

    fun logCustomError(e: String, type: String = "UmengException") {
        // Same gate as logCustomException: messages logged before initialization are discarded,
        // not queued.
        if (AppInitializer.isInitialized) {
            UMCrash.generateCustomLog(e, type)
        }
    }

    fun reportZszxs_vipPopupCk() {
        reportSimpleEvent("Zszxs.VIP.Popup.CK")
    }

    fun reportKuaiEditBgm(bgm: String) {
        reportEvent("Kuai.Edit.Generate.CK", mutableMapOf(Pair("bgm", bgm)))
    }

    fun reportKcbClassTxStartCk() {
        reportSimpleEvent("Kcb.Class.Tx.Start.CK")
    }


    fun reportNoteVipPopupIm(from: String, s: String) {
        reportEvent("note.vip.popup.im", mutableMapOf(Pair("from", from), Pair("tab", s)))
    }

    fun reportZxsRecallIm() {
        reportSimpleEvent("Zxs.Recall.IM")
    }

    fun reportFirstHp() {
        reportSimpleEvent("First.Hp.CK")
    }

    fun reportZszxsNew() {
        reportSimpleEvent("Zszxs.New.CK")
    }

    fun reportZtCk() {
        reportSimpleEvent("zt.ck")
    }

    fun reportZxsDkShareIm(s: String, from: String) {
        reportEvent("Zxs.Dk.Share.IM", mutableMapOf(Pair("type", s), Pair("from", from)))
    }

    fun reportTypeHyFromEvent(eventName: String, type: String, hy: String, from: String) {
        // Unlike reportTypeFromEvent, the caller supplies "hy"; because the key is present, even
        // an empty hy string stops reportEvent from adding its default.
        reportEvent(eventName, mutableMapOf(Pair("type", type), Pair("hy", hy), Pair("from", from)))
    }

    fun reportMyCatQuick() {
        reportSimpleEvent("My.Cat.Quick.CK")
    }

    fun reportKcbWriteReq(type: String, time: String) {
        reportEvent("Kcb.Write.REQ", mutableMapOf(Pair("type", type), Pair("time", time)))
    }

    fun reportMineTj(from: String) {
        reportLabeledEvent("minetj.ck", from)
    }

    fun reportMineZtIm() {
        // Sends "minezt.im" through reportEvent with an empty map, while reportMineZtShow sends
        // the same name through reportSimpleEvent, so the two differ in which shared keys
        // accompany the event.
        reportEvent("minezt.im", ArrayMap())
    }

    fun reportMyLoftPageCk(type: String) {
        reportLabeledEvent("My.Loft.Page.CK", type)
    }

    fun reportXxqKj() {
        reportSimpleEvent("Xxq.Kj.CK")
    }

    fun reportFirstDaibanShare(s: String) {
        reportLabeledEvent("First.Daiban.Share.Target.CK", s)
    }

    fun reportZxsDkDeleteConfirm(s: String, type: String) {
        reportEvent("Zxs.Dk.Delete.Confirm.CK", mutableMapOf(Pair("mode", s), Pair("type", type)))
    }

    fun reportDaoshuHomeIm(count: Int) {
        // The Int is turned into its string form and sent as the label; there is no range check.
        reportLabeledEvent("Daoshu.Home.IM", count.toString())
    }

    fun reportMyDressupCk(s: String) {
        reportLabeledEvent("My.Dressup.CK", s)

    }

    fun reportXxqSjTime() {
        // Sends the same event name as reportZxsjsDialogDoubleCk, so both calls look the same in
        // the data.
        reportSimpleEvent("zxsjs.dialog.double.ck")
    }

    fun reportXztNewFriend() {
        reportEvent("Xzt.New.Friend.CK", ArrayMap())
    }

    fun reportZxsWhy(text: String) {
        reportEvent("Zxs.Why.CK", mutableMapOf(Pair("type", text)))
    }

    fun reportAboutUs() {
        reportSimpleEvent("aboutus.ck")
    }

    fun reportCzFirstTcIm() {
        reportSimpleEvent("My.Cz.First.Tc.IM")
    }

    fun reportTjSxMoreIm() {
        reportSimpleEvent("Tj.Sx.More.IM")
    }

    fun reportYszc() {
        reportSimpleEvent("yszc.ck")
    }

    fun reportUserSet() {
        // Writes user profile properties to TDAnalytics with userSet; with no user nothing is
        // written. The properties mirror the shared keys reportEvent uses, plus profile fields.
        val user = UserManager.user
        if (user != null) {
            val trackProperties = JSONObject()
            trackProperties.put(
                "Title", AppPrefs.getStageName(user.stage ?: 6)
            )
            trackProperties.put(
                "hy", if (user.isVip) "是" else "否"
            )
            trackProperties.put(
                "isBindPhone", if (user.phone.isNullOrEmpty()) "否" else "是"
            )
            try {
                // Any failure while parsing AppPrefs.adChannel as JSON or reading its "channel"
                // field is swallowed, and "adChannel" is then simply omitted.
                val result = JSON.parseObject(AppPrefs.adChannel)
                val channel = result.getString("channel") ?: ""
                if (!channel.isNullOrEmpty()) {
                    trackProperties.put("adChannel", channel)
                }
            } catch (e: Exception) {
            }
            trackProperties.put(
                "gender", user.sex
            )
            val vipExpiration = user.vipExpiration
            // Null or empty expiry values skip the parse entirely, so no "vip_expiration_date" is
            // written for them.
            if (!vipExpiration.isNullOrEmpty()) {
                try {
                    // Only a parsable expiry date is reported
                    DateUtils.dashDateFormat().parse(vipExpiration)
                    trackProperties.put("vip_expiration_date", vipExpiration)
                } catch (e: Exception) {

                }
            }
            trackProperties.put(
                "nick_name", user.nickName
            )
            trackProperties.put(
                "credits", user.credit
            )
            trackProperties.put(
                "diamonds", user.diamond
            )
            trackProperties.put(
                "bind_situation", !user.phone.isNullOrEmpty()
            )
            trackProperties.put(
                "level", user.level.toString()
            )
            // This call is not gated by AppInitializer.isInitialized, unlike the MobclickAgent and
            // GsManager sends.
            TDAnalytics.userSet(trackProperties)
        }
    }

    fun reportUserSetOnce() {
        val trackProperties = JSONObject()
        // userSetOnce is called only when testVersionLabel is non-empty; a null or empty label
        // writes nothing to TDAnalytics.
        val channel = AppPrefs.testVersionLabel ?: ""
        if (!channel.isNullOrEmpty()) {
            trackProperties.put("channel", channel)
            TDAnalytics.userSetOnce(trackProperties)
        }
    }


    fun reportZxsXyCk() {
        reportSimpleEvent("zxsxy.ck")
    }

    fun reportSleepVipCk() {
        reportSimpleEvent("Sleep.Popup.VIP.CK")
    }

    fun reportMyBill() {
        reportSimpleEvent("My.Bill.CK")
    }

    fun reportFirstGgl() {
        reportSimpleEvent("First.Ggl.CK")
    }


    fun reportKcbClassTxState(state: String) {
        reportEvent("Kcb.Class.Tx.STATS", mutableMapOf(Pair("type", state)))
    }


    fun reportMyDressIm(from: String) {
        reportLabeledEvent("My.Dress.IM", from)
    }

    fun reportKcbTz() {
        reportSimpleEvent("Kcb.Tz.CK")
    }

    fun reportAutonomyReward() {
        reportSimpleEvent("Autonomy.rewardDialog.ck")
    }

    fun reportTjQsMc() {
        reportSimpleEvent("Tj.Qs.Mc.CK")
    }

    fun reportTaHomeFriendSqIm() {
        reportEvent("Ta.Home.Friend.Sq.IM", mutableMapOf(Pair("hy", vipFlag)))
    }


    fun reportLevelsLimit(s: String) {
        reportEvent("Levels.Limit.CK", mutableMapOf(Pair("from", s)))
    }

    fun reportPopupReserveIm() {
        reportSimpleEvent("Popup.Reserve.IM")
    }

    fun reportStartSchool2Ck(label: String) {
        reportLabeledEvent("Start.School.2.CK", label)
    }

    fun reportQsz() {
        reportSimpleEvent("qsz.ck")
    }

    fun reportZxsZzDress() {
        reportSimpleEvent("Zxs.Zz.Dress.CK")
    }

    fun reportQqJoin() {
        reportSimpleEvent("QQjoin.ck")
    }

    fun reportXztFriendSend(type: String) {
        val map = ArrayMap<String, String>()
        map["type"] = type
        reportEvent("Xzt.Friend.Send.CK", map)
    }

    fun reportUserTkIm() {
        reportSimpleEvent("usertk.im")
    }

    fun reportKcbJwxtYesWrite() {
        reportSimpleEvent("Kcb.Jwxt.Yes.Write.CK")
    }

    fun reportMyDailyGet(type: String) {
        reportEvent("My.Daily.Get.CK", mutableMapOf(Pair("type", type)))
    }

    fun reportKcbDuoAddTimeStats(number: String) {
        reportLabeledEvent("Kcb.Duo.Add.Time.STATS", number)

    }


    fun reportInviteCopyDialog(s: String) {
        reportLabeledEvent("zxs.invite.copydialog.im", s)
    }


    fun reportZszxsDetailsXf() {
        reportSimpleEvent("Zszxs.Details.Xf.CK")
    }

    fun reportDressNewDialogIm(from: String) {
        reportLabeledEvent("Dress.New.Dialog.im", from)
    }

    fun reportXztBlackIm() {
        reportEvent("Xzt.Set.Black.IM", ArrayMap())
    }

    fun reportDaoshuDetails() {
        reportSimpleEvent("Daoshu.Details.CK")
    }

    fun reportPositionMeCk(s: String) {
        reportLabeledEvent("Position.Me.CK", s)
    }


    fun reportGroupReminderCk() {
        reportSimpleEvent("Group.Reminder.CK")

    }

    fun reportWechatCopy() {
        reportSimpleEvent("wechatcopy.ck")
    }

    fun reportFirstSuspensionCk(bannerName: String) {
        reportLabeledEvent("First.Suspension.CK", bannerName)
    }

    fun reportZszxsGanli() {
        reportSimpleEvent("Zszxs.Ganli.CK")
    }

    fun initTracking(ctx: Context) {
        // Must run before events are reported, since appContext is null until here and is passed
        // to every MobclickAgent.onEvent call. It also switches MobclickAgent to automatic page
        // collection.
        appContext = ctx
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    fun reportZxsInvitedDialogIm() {
        reportSimpleEvent("zxs.Invited.dialog.im")
    }


    fun reportGroupHallCk() {
        reportSimpleEvent("Group.Hall.CK")
    }

    fun reportKuaiEdit() {
        reportSimpleEvent("Kuai.Edit.IM")
    }


    fun reportMyWriting() {
        reportSimpleEvent("mywriting.ck")
    }


    fun reportFirstHyIm() {
        reportSimpleEvent("First.Hy.IM")
    }

    fun reportBookPhoto() {
        reportSimpleEvent("bookphoto.ck")
    }

    fun reportStudyCircleTab() {
        // The class of the object getTopActivity() returns picks the "from" value. Any other class reports
        // nothing.
        when (com.blankj.utilcode.util.ActivityUtils.getTopActivity().javaClass) {
            // Matching uses exact class equality, so a subclass of one of these activities falls
            // into no branch and nothing is reported.
            MainActivity::class.java -> {
                reportZxsTaHome("学习圈")
            }
            TopicDetailActivity::class.java -> {
                reportZxsTaHome("话题详情页")
            }
            FeedsDetailActivity::class.java -> {
                reportZxsTaHome("日志详情页")
            }
            FeedsCommentDetailActivity::class.java -> {
                reportZxsTaHome("评论详情")
            }
            UserInfoActivity::class.java -> {
                reportZxsTaHome("TA人主页点赞")
            }
        }
    }

    fun reportHomeNote() {
        reportSimpleEvent("homenote.ck")
    }

    fun reportZszxsClassroomCk(label: String) {
        reportLabeledEvent("Zszxs.Classroom.CK", label)
    }

    fun reportQdGet() {
        reportSimpleEvent("My.Qd.Get.IM")
    }


    fun reportLogout() {
        reportSimpleEvent("zhuxiao.ck")
    }


    fun reportGroupReminderPopupIm() {
        reportSimpleEvent("Group.Reminder.Popup.IM")
    }

    fun reportZszxsNewPayWindow() {
        reportSimpleEvent("Zszxs.New.Pay.Window.CK")
    }

    /**
     * Sends the same "zzxsok.ck" event as reportZzxsOk further down.
     */
    fun reportZzsxsOk() {
        reportSimpleEvent("zzxsok.ck")
    }



    fun reportZxsggIm(type: String) {
        reportLabeledEvent("Zxs.Ggl.IM", type)
    }


    fun reportCzZfNoIm() {
        reportSimpleEvent("My.Cz.Zf.No.IM")
    }

    fun reportZszxsGanliIm() {
        reportSimpleEvent("Zszxs.Ganli.IM")
    }

    fun reportGroupDeleteConfirm() {
        reportSimpleEvent("Group.Delete.Confirm.CK")
    }


    fun reportZxsWhiteCoverIm() {
        reportSimpleEvent("Zxs.White.Cover.IM")
    }


    fun reportZxsDkIm(s: String) {
        reportLabeledEvent("Zxs.Dk.IM", s)
    }

    fun reportXjSex(sex: Int) {
        // Only sex == 2 gives "girl"; every other value, including 0 or an unset code, is reported
        // as "boy".
        reportLabeledEvent("xj.ck", if (sex == 2) "girl" else "boy")
    }

    fun reportFirstHyDsf(type: String) {
        reportLabeledEvent("First.Hy.Dsf.CK", type)
    }

    fun mywidgetOk() {
        reportSimpleEvent("mywidgetok.ck")
    }

    fun reportZtCkMap(type: String) {
        // Shares the "zt.ck" name with reportZtCk, but this one carries a "type" property, so the
        // two are told apart only by that key.
        val map = ArrayMap<String, String>()
        map["type"] = type
        reportEvent("zt.ck", map)
    }

    fun reportStartPhase() {
        reportSimpleEvent("Start.Phase.CK")
    }


    fun reportZxsDkStateIm(s: String) {
        reportLabeledEvent("Zxs.Dk.State.IM", s)
    }

    fun reportZszxsXqTime(label: String) {
        reportLabeledEvent("Zszxs.Xq.Time.CK", label)
    }

    fun reportAddSuccess() {
        reportSimpleEvent("addsuccess.im")
    }

    fun reportNoteVipPopupConfirm(from: String, tab: String) {
        reportEvent("note.vip.popup.confirm.im", mutableMapOf(Pair("from", from), Pair("tab", tab)))
    }

    fun reportKuaiPreviewButton(type: String) {
        reportEvent("Kuai.Preview.Button.CK", mutableMapOf(Pair("type", type)))
    }

    fun reportFirstHyWinIm(type: String) {
        reportLabeledEvent("First.Hy.Win.IM", type)
    }

    fun reportOvertimeSleepIm() {
        reportSimpleEvent("Overtime.Sleep.IM")
    }

    fun reportHomeStatus(status: String) {
        reportLabeledEvent("home.im", status)
    }

    fun reportCreditDaytask(s: String, name: String?) {
        reportEvent("Credit.Daytask.CK", mutableMapOf(Pair("type", s), Pair("task", name ?: "")))
    }

    fun reportStartWinYes(label: String) {
        reportLabeledEvent("Start.Win.Yes.CK", label)
    }


    fun reportStartClass2(label: String) {
        reportLabeledEvent("Start.Class.2.CK", label)
    }

    fun reportKuaiPreviewIm(from: String) {
        // LinkedHashMap keeps insertion order, so "from" comes first and reportEvent's shared keys
        // follow in the order it adds them.
        val map = LinkedHashMap<String, String>()
        map["from"] = from
        reportEvent("Kuai.Preview.IM", map)
    }

    fun reportXztIcon(from: String) {
        val map = ArrayMap<String, String>()
        map["from"] = from
        reportEvent("Xzt.Icon.CK", map)
    }

    fun reportMyClassCk(label: String) {
        reportLabeledEvent("My.Class.CK", label)
    }

    fun reportGroupReward() {
        // The label is fixed, so every call reports the same value regardless of where it is made.
        reportLabeledEvent("Group.Reward.CK", "小组详情页")
    }

    fun reportPostDzCkPair(typeStr: String) {
        // The class of the object getTopActivity() returns picks the "type" value. Any other class reports
        // nothing.
        when (com.blankj.utilcode.util.ActivityUtils.getTopActivity().javaClass) {
            MainActivity::class.java -> {
                reportPostDzCk("信息流", typeStr)
            }
            TopicDetailActivity::class.java -> {
                reportPostDzCk("话题详情页", typeStr)
            }
            FeedsDetailActivity::class.java -> {
                // Opened from the interaction messages page
                for (activity in com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                    // Here the match is by simple class name, so any activity whose short class
                    // name equals FeedsMsgActivity's counts, while reportPostPlYes compares the
                    // class itself.
                    if (activity.javaClass.simpleName == FeedsMsgActivity::class.java.simpleName) {
                        reportHdHd("点赞")
                        return
                    }
                }
                // Reached only when no element matches, including when getActivityList() yields nothing.
                reportPostDzCk("帖子详情页", typeStr)
            }
        }
    }

    fun reportInviteFriendIm() {
        reportSimpleEvent("zxs.invite.friend.im")
    }

    fun reportXxqReleaseTypeIm() {
        reportSimpleEvent("Xxq.Release.Type.IM")
    }

    fun reportDaoshuXzjNo() {
        reportSimpleEvent("Daoshu.Xzj.No.CK")
    }


    fun reportFirstSuspensionIm(type: String) {
        reportLabeledEvent("First.Suspension.IM", type)
    }

    fun reportHomeNoteAgain() {
        // Identical to reportHomeNote: same event name, same path.
        reportSimpleEvent("homenote.ck")
    }


    fun reportGuideCk(s: String) {
        reportLabeledEvent("Guide.CK", s)
    }

    fun reportGroupAddclockVipIm(from: String) {
        reportLabeledEvent("Group.Addclock.VIP.Popup.IM", from)
    }

    fun reportGroupOff(s: String) {
        reportLabeledEvent("Group.Off.CK", s)
    }

    fun reportHomePhaseIm() {
        reportSimpleEvent("Home.Phase.IM")
    }

    fun reportCreditTask(s: String, s1: String) {
        // Argument order is crossed: the second argument s1 goes under "type" and the first
        // argument s under "task", the reverse of reportCreditTaskAgain.
        reportEvent("Credit.Task.CK", mutableMapOf(Pair("type", s1), Pair("task", s)))
    }

    fun reportTjDkIm(s: String) {
        reportLabeledEvent("Tj.DK.IM", s)
    }

    fun reportPostHf() {
        reportSimpleEvent("Post.Hf.CK")
    }

    fun reportTjQsMcIm() {
        reportSimpleEvent("Tj.Qs.Mc.IM")
    }

    fun reportHomeNote2() {
        reportSimpleEvent("Home.Note.2.CK")
    }

    fun reportBadianGgReq(type: String) {
        reportLabeledEvent("Badian.Gg.REQ", type)
    }

    fun reportHomeWrite() {
        reportSimpleEvent("homewrite.ck")
    }

    fun reportZszxsClassroomIm(type: String, from: String) {
        reportEvent("Zszxs.Classroom.IM", mutableMapOf(Pair("type", type), Pair("from", from)))

    }

    fun reportTaAddBlack(from: String, type: String) {
        val map = ArrayMap<String, String>()
        map["from"] = from
        map["type"] = type
        reportEvent("Ta.Add.Black.CK", map)

    }

    fun reportDaibanXzj(type: String) {
        reportLabeledEvent("Daiban.Xzj.CK", type)
    }

    fun reportSleepWhitenoise() {
        reportSimpleEvent("Sleep.Whitenoise.IM")
    }

    fun reportSleepWhitenoiseCk(name: String?, vip: Boolean?) {
        // A null name becomes "", and vip counts as VIP only when it is exactly true, so null is
        // reported as "否".
        reportEvent("Sleep.Whitenoise.CK", mutableMapOf(Pair("type", name ?: ""), Pair("isVipMusic", if (vip == true) "是" else "否")))
    }

    fun reportGroupInviteConfirm(type: String, from: String) {
        reportEvent("Group.Invite.Confirm.CK", mutableMapOf(Pair("type", type), Pair("from", from)))
    }

    fun reportKcbCoverYes() {
        reportSimpleEvent("Kcb.Cover.Yes.CK")
    }

    fun reportKuaiOver(from: String) {
        reportLabeledEvent("Kuai.Over.CK", from)
    }

    fun reportZxsZtWindowIm(type: String = "") {
        // With the default "", a logged-in user's event still carries "type" set to ""; only
        // reportNamedEvent treats an empty label as absent.
        reportLabeledEvent("Zxs.Zt.Window.IM", type)
    }

    fun reportNoteCreateSaveIm(from: String, type: String, tab: String, cover: String) {
        reportEvent(
            "note.create.save.im", mutableMapOf(
                Pair("from", from), Pair("type", type), Pair("tab", tab), Pair("cover", cover)
            )
        )
    }

    fun reportAddFailRe() {
        reportSimpleEvent("addfailre.ck")
    }

    fun reportGroupCreate(s: String) {
        reportLabeledEvent("Group.Create.CK", s)
    }

    fun reportGroupNewClockin() {
        reportSimpleEvent("Group.Newclockin.CK")
    }

    fun reportAddInput() {
        reportSimpleEvent("addinput.ck")
    }

    fun reportKcbJwxt() {
        reportSimpleEvent("Kcb.Jwxt.CK")
    }

    fun reportKcbJwxtXkbYes() {
        reportSimpleEvent("Kcb.Jwxt.Xkb.Yes.CK")
    }

    fun reportKcbJwxtLose(type: String) {
        reportEvent("Kcb.Jwxt.lose.REQF", mutableMapOf(Pair("type", type)))
    }


    fun reportGroupInform(s: String) {
        reportLabeledEvent("Group.Inform.IM", s)
    }

    fun reportYhfk() {
        reportSimpleEvent("yhfk.ck")
    }

    fun reportXztBdPhoneWinReqs() {
        reportEvent("Xzt.Bd.Phone.Win.REQS", ArrayMap())
    }

    fun reportXztInviteButtonCk(s: String) {
        reportLabeledEvent("xzt.invitebutton.ck", s)
    }

    fun reportXztHdXx(type: String) {
        reportEvent("Xzt.Hd.Xx.CK", mutableMapOf(Pair("type", type)))
    }

    fun reportTjKcb() {
        reportSimpleEvent("Tj.Kcb.CK")
    }

    fun reportMyPatCk() {
        reportSimpleEvent("My.Pat.CK")
    }

    fun reportMyHelp() {
        reportSimpleEvent("My.Help.CK")
    }

    fun reportPostMoreTcIm(type: String) {
        reportEvent("Post.More.Tc.IM", mutableMapOf(Pair("type", type)))
    }

    fun reportXzjAddReqs(type: String) {
        reportEvent("Xzj.Add.REQS", mutableMapOf(Pair("type", type), Pair("hy", vipLabel)))

    }

    fun reportHonourDialogCk(s: String) {
        reportLabeledEvent("Honour.Dialog.ck", s)
    }

    fun reportXxqSxReqs(type: String, page: String) {
        reportEvent("Xxq.Sx.REQS", mutableMapOf(Pair("type", type), Pair("ys", page)))
    }

    fun reportSentenceExchange() {
        reportSimpleEvent("Sentence.Exchange.CK")
    }

    fun reportKcbClassCk(label: String? = null) {
        reportNamedEvent("Kcb.Class.CK", label)
    }

    fun reportAddSuccessNo() {
        reportSimpleEvent("addsuccessno.ck")
    }

    fun reportKcbSwitchCk() {
        reportSimpleEvent("Kcb.Switch.CK")
    }

    fun reportZxsAddDesktop() {
        reportSimpleEvent("Zxs.Add.Desktop.CK")
    }

    fun reportZxsInvitationIm(from: String) {
        reportLabeledEvent("zxs.invitation.dialog.im", from)
    }

    fun reportSelfstudyFinishCk(s: String) {
        reportLabeledEvent("Selfstudy.Finish.ck", s)
    }

    fun reportTaHomeFriendSqCk(type: String) {
        reportEvent("Ta.Home.Friend.Sq.CK", mutableMapOf(Pair("type", type), Pair("hy", vipFlag)))
    }

    fun reportSleepPopupFinishIm(s: String) {
        reportLabeledEvent("Sleep.Popup.Finish.IM", s)
    }

    fun reportTaHomeFriendSq() {
        reportEvent("Ta.Home.Friend.Sq.REQS", mutableMapOf(Pair("hy", vipFlag)))
    }

    fun reportKcbLong() {
        reportSimpleEvent("Kcb.Long.IM")
    }

    fun reportKcbLongPasteCk() {
        reportSimpleEvent("Kcb.Long.Paste.CK")
    }

    fun reportKcbJwxtKbWrite() {
        reportSimpleEvent("Kcb.Jwxt.Kb.Write.CK")
    }

    fun reportStartMajor(label: String) {
        reportLabeledEvent("Start.Major.CK", label)
    }

    fun reportKcbJwxtWin(type: String) {
        reportEvent("Kcb.Jwxt.win.REQS", mutableMapOf(Pair("type", type)))
    }

    fun reportZxsZhl() {
        reportSimpleEvent("Zxs.Zhl.CK")
    }

    fun reportKuaiYcCk(type: String) {
        reportLabeledEvent("Kuai.Generate.Yc.CK", type)
    }

    fun reportZzjsCk() {
        reportSimpleEvent("zzjs.ck")
    }

    fun reportZxsWhiteStats(type: String) {
        reportLabeledEvent("Zxs.White.STATS", type)
    }

    fun reportMyHome(type: String) {
        reportEvent("My.Home.CK", mutableMapOf(Pair("type", type)))

    }

    fun reportZxsXyZhl() {
        reportSimpleEvent("Zxs.Xy.CK")
    }

    fun reportSimpleEvent(eventName: String) {
        // Same two-branch shape as reportLabeledEvent but with no label: a logged-in user gets a
        // map holding only "Title", which reportEvent then completes; with no user the event goes
        // straight to MobclickAgent and GsManager with no properties.
        val user = UserManager.user
        if (user != null) {
            var title = "未知"
            val stage = user.stage ?: 6
            // Same bounds test as in reportLabeledEvent: a null stage is treated as 6, and an
            // index outside 0..size-1 leaves "未知".
            if (stage <= AppPrefs.stageNames.size - 1 && (user.stage
                    ?: 6) >= 0
            ) {
                try {
                    val arr = AppPrefs.stageNames
                    title = arr[(user.stage ?: 6)]
                } catch (ex: Exception) {
                }
            }
            val map = mutableMapOf<String, String>()
            map["Title"] = title
            reportEvent(eventName, map)
        } else {
            // Logged-out events before initialization are dropped silently; afterwards a log line
            // is written and both services get only the event name.
            if (AppInitializer.isInitialized) {
                LogUtil.logAlertWithTag("eventName=$eventName", umengLogTag)
                MobclickAgent.onEvent(appContext, eventName)
                GsManager.getInstance().onEvent(eventName)
            }
        }

    }

    fun reportKcbCopyConflict() {
        reportSimpleEvent("Kcb.Copy.Conflic.IM")
    }

    fun reportMyFirstGetCk(type: String) {
        reportEvent("My.First.Get.CK", mutableMapOf(Pair("type", type)))
    }

    fun reportSleepTimingCk(s: String) {
        reportLabeledEvent("Sleep.Popup.Timing.CK", s)
    }

    fun reportMyHomeIm() {
        // The label is whatever referrer holds at call time.
        reportLabeledEvent("My.Home.IM", referrer)

    }

    fun reportStartSchool(label: String) {
        reportLabeledEvent("Start.School.CK", label)
    }

    fun reportDaoshuHomeAddCk() {
        reportSimpleEvent("Daoshu.Home.Add.CK")
    }


    fun reportSleepPopupReserve() {
        reportSimpleEvent("Sleep.Popup.Reserve.CK")
    }


    fun reportZxsZsShare() {
        // "hy" is given explicitly with vipFlag, so reportEvent keeps it and adds the rest.
        reportEvent("Zxs.Zs.Share.CK", mutableMapOf("hy" to vipFlag))
    }

    fun reportSleepPopupFinishCk(s: String) {
        reportLabeledEvent("Sleep.Popup.Finish.CK", s)
    }

    fun reportKuaiScReqs(type: String, from: String) {
        reportEvent("Kuai.Sc.REQS", mutableMapOf(Pair("type", type), Pair("from", from)))
    }

    fun reportMyFirstGetIm() {
        reportSimpleEvent("My.First.Get.IM")
    }

    fun reportStartClassWindow(params: MutableMap<String, String>) {
        reportEvent("Start.Class.Window.CK", params)
    }

    fun reportSleepInquiryIm() {
        reportSimpleEvent("Sleep.Popup.Inquiry.IM")
    }

    fun reportZxsZsShareChoose(type: String) {
        reportEvent("Zxs.Zs.Share.Choose.CK", mutableMapOf("type" to type, "hy" to vipFlag))
    }


    fun reportKuaiStart() {
        reportSimpleEvent("Kuai.Start.CK")
    }

    fun reportZxsZzInvitationCk() {
        reportSimpleEvent("zxs.zz.invitation.ck")
    }


    fun reportMyQdGetCk(type: String) {
        reportLabeledEvent("My.Qd.Get.CK", type)
    }

    fun reportZzsjx() {
        reportSimpleEvent("zzsjx.ck")
    }

    fun reportMyCzZfIm() {
        reportSimpleEvent("My.Cz.Zf.IM")
    }

    fun reportSleep_popup_root_im(from: String) {
        reportEvent("Sleep.Popup.Root.IM", mutableMapOf(Pair("from", from)))
    }

    fun reportCoroutineEvent(reportType: Int) {
        // Nothing is launched when AppPrefs.isActivateReport is already true or AppPrefs.oaid is
        // null or empty; both checks run on the calling thread before any coroutine starts.
        if (AppPrefs.isActivateReport) {
            return
        }
        if (AppPrefs.oaid.isNullOrEmpty()) {
            return
        }
        // The reportActivate call runs inside GlobalScope.launchInScope, so it is tied to no
        // screen's lifecycle; reportType is passed through unchanged.
        GlobalScope.launchInScope {
            reportActivate(reportType)
        }
    }


    fun reportTaDeleteFriend(type: String) {
        val map = ArrayMap<String, String>()
        map["type"] = type
        reportEvent("Ta.delete.Friend.CK", map)
    }

    fun reportExitToast() {
        reportSimpleEvent("Exittoast.IM")
    }

    fun reportZxsInvitationCk(type: String) {
        reportLabeledEvent("zxs.invitation.dialog.ck", type)
    }

    fun reportZxsJsz() {
        reportSimpleEvent("Zxs.Jsz.CK")
    }

    fun reportMyHowset() {
        reportSimpleEvent("myhowset.ck")
    }

    fun reportZxsInviteCopyCk(s: String) {
        reportLabeledEvent("zxs.invite.copydialog.ck", s)
    }

    fun reportZxsWhitePrompt() {
        reportSimpleEvent("Zxs.White.Prompt.CK")
    }

    fun reportZxsInvitedSuccessIm() {
        reportSimpleEvent("zxs.invited.success.im")
    }

    fun reportXxqPostDetailsIm() {
        reportSimpleEvent("Xxq.Post.Details.IM")
    }

    fun reportZszxsDetailsBj() {
        reportSimpleEvent("Zszxs.Details.Bj.CK")
    }

    fun reportZxsWhite() {
        reportSimpleEvent("Zxs.White.CK")
    }

    fun reportMyXfIm() {
        reportSimpleEvent("My.Xf.IM")
    }

    fun reportZxsInviteFriendCk() {
        reportSimpleEvent("zxs.invite.friend.ck")
    }

    fun reportKcbLaunch(context: Context) {
        // Nothing is reported when UserManager.isLoggedOut is true.
        if (UserManager.isLoggedOut) return
        val map = LinkedHashMap<String, String>()
        val user = UserManager.user
        if (user != null) {
            val stage = user.stage ?: 6
            // Title is set only when a user exists; if the user is null the key is left out here,
            // and reportEvent cannot add it either because it also needs a user.
            map["Title"] = if (stage <= AppPrefs.stageNames.size - 1 && (user.stage ?: 6) >= 0) {
                AppPrefs.stageNames[user.stage ?: 6]
            } else "未知"
        }
        // With a null user, id?.toString() gives the string "null", so "userid" is then "null"
        // rather than absent.
        map["userid"] = UserManager.user?.id.toString()
        map["deviceid"] = AppPrefs.deviceId
        // "imei" is sent as an empty string; reportEvent does not filter empty values, so the key
        // is present.
        map["imei"] = ""
        reportEvent("BDKCB.Customize_Lanch", map)
    }

    fun reportKuaiOverTc(type: String, from: String) {
        reportEvent(
            "Kuai.Over.Tc.CK", mutableMapOf(Pair("type", type), Pair("from", from))
        )
    }

    fun reportXztBlackList(type: String) {
        val map = ArrayMap<String, String>()
        map["type"] = type
        reportEvent("Xzt.Set.Black.List.IM", map)
    }

    fun reportTjSxMcIm(type: String) {
        reportEvent("Tj.Sx.Mc.IM", mutableMapOf(Pair("type", type)))
    }

    fun reportTaHomeLabelIm(type: Int) {
        reportLabeledEvent("Ta.Home.Label.IM", type.toString())
    }

    fun reportTaHomeLabelYes(type: Int) {
        reportLabeledEvent("Ta.Home.Label.Yse.CK", type.toString())
    }

    fun reportKcbZtYes() {
        reportSimpleEvent("Kcb.Zt.Yes.CK")
    }

    fun reportMineZtCk() {
        reportSimpleEvent("minezt.ck")
    }

    fun reportZszxs() {
        reportSimpleEvent("Zszxs.CK")
    }

    fun reportKuaiDraftMore(type: String) {
        reportEvent("My.Kuai.Draft.More.CK", mutableMapOf(Pair("type", type)))
    }

    fun reportKuaiDraftMoreIm() {
        reportSimpleEvent("My.Kuai.Draft.More.IM")
    }

    fun reportKuaiLose() {
        reportSimpleEvent("Kuai.Generate.Lose.IM")
    }


    fun reportZxsZzHsCk() {
        // Same condition and strings as vipLabel, computed inline.
        reportLabeledEvent("Zxs.Zz.Hs.CK", if (UserManager.user?.isVip == true) "会员" else "非会员")
    }


    fun reportTjDkMoreIm(key: String) {
        reportLabeledEvent("Tj.DK.More.IM", key)
    }

    fun reportDaoshuXzj() {
        reportEvent("Daoshu.Xzj.CK", mutableMapOf(Pair("hy", vipFlag)))
    }

    fun reportMyCzMoneyIm() {
        // Both values are read at call time: "type" from the shared payType var and "hy" from
        // vipFlag.
        reportEvent("My.Cz.IM", mutableMapOf(Pair("type", payType), Pair("hy", vipFlag)))
    }

    fun reportZszxsFl() {
        reportSimpleEvent("Zszxs.Fl.CK")
    }

    // Fills in the shared user properties, then sends the event to Umeng and Getui
    fun reportEvent(eventName: String, map: MutableMap<String, String> = mutableMapOf()) {
        // A caller-supplied "Title" is kept. Otherwise, with a user present, AppPrefs.getStageName
        // supplies it; with no user the map gets no "Title".
        if (!map.containsKey("Title")) {
            val user = UserManager.user
            if (user != null) {
                map["Title"] = AppPrefs.getStageName(user.stage ?: 6)
            }
        }
        // Either spelling suppresses the default. Example: reportDaoshuBjSave passes "Hy", so no
        // lower-case "hy" is added and the event carries only "Hy".
        if (!map.containsKey("hy") && !map.containsKey("Hy")) {
            map["hy"] = if (UserManager.user?.isVip == true) "是" else "否"
        }
        if (!map.containsKey("isBindPhone")) {
            // With no user, phone is null, isNullOrEmpty is true, and the value is "否"; the key is
            // added whether or not a user exists.
            map["isBindPhone"] = if (UserManager.user?.phone.isNullOrEmpty()) "否" else "是"
        }
        // Unlike the keys above, "adChannel" is written without a containsKey check, so it
        // replaces any caller value when parsing succeeds; a parse or read failure leaves the map
        // as it was.
        try {
            val adChannel = JSON.parseObject(AppPrefs.adChannel).getString("channel") ?: ""
            if (adChannel.isNotEmpty()) {
                map["adChannel"] = adChannel
            }
        } catch (e: Exception) {
        }
        // Also written without a containsKey check: a non-empty testVersionLabel replaces any
        // caller-supplied "channel".
        val channel = AppPrefs.testVersionLabel ?: ""
        if (channel.isNotEmpty()) {
            map["channel"] = channel
        }
        // MobclickAgent gets the map itself while GsManager gets this JSONObject copy, so both see
        // the same keys and string values.
        val properties = JSONObject()
        for ((key, value) in map) {
            properties.put(key, value)
        }
        // The map has already been filled in at this point, even when the send is skipped because
        // AppInitializer.isInitialized is false; the caller's map keeps those additions.
        if (AppInitializer.isInitialized) {
            MobclickAgent.onEvent(appContext, eventName, map)
            GsManager.getInstance().onEvent(eventName, properties)
        }
    }

    // Sends the event to ThinkingData, skipping empty string values
    fun trackEvent(eventName: String, map: Map<String, Any>? = null) {
        // A null map sends the bare event name. With a map, only empty strings are dropped, so a
        // map whose values are all "" still sends an event, with empty properties.
        if (map != null) {
            val properties = JSONObject()
            for ((key, value) in map) {
                if (value is String) {
                    if (value.isNotEmpty()) {
                        properties.put(key, value)
                    }
                    continue
                }
                // Non-string values, such as numbers or Booleans, are put as they are, without the
                // empty check.
                properties.put(key, value)
            }
            // No AppInitializer.isInitialized check is made on this path, unlike reportEvent.
            TDAnalytics.track(eventName, properties)
        } else {
            TDAnalytics.track(eventName)
        }
    }

    /**
     * The "lx" value comes from the public caller's argument, while "type" or "from" is chosen
     * from the current activity by reportPostPl, reportPostPlYes or reportPostDzCkPair.
     */
    private fun reportPostPlCk(type: String, lx: String) {
        reportEvent("Post.Pl.CK", mutableMapOf(Pair("type", type), Pair("lx", lx)))
    }

    private fun reportPostPlYesCk(from: String, lx: String) {
        reportEvent("Post.Pl.Yes.CK", mutableMapOf(Pair("from", from), Pair("lx", lx)))
    }

    private fun reportPostDzCk(type: String, lx: String) {
        reportEvent("Post.Dz.CK", mutableMapOf(Pair("type", type), Pair("lx", lx)))
    }

    fun reportPostPl(lx: String) {
        // Exact-class matching on the top activity; for any other activity no event is sent.
        when (com.blankj.utilcode.util.ActivityUtils.getTopActivity().javaClass) {
            MainActivity::class.java -> {
                reportPostPlCk("信息流", lx)
            }
            TopicDetailActivity::class.java -> {
                reportPostPlCk("话题详情页", lx)
            }
            FeedsDetailActivity::class.java -> {
                // Opened from the interaction messages page
                for (activity in com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                    if (activity.javaClass.simpleName == FeedsMsgActivity::class.java.simpleName) {
                        reportHdHd("评论")
                        return
                    }
                }
                // Reached only when no activity in the list has FeedsMsgActivity's simple name,
                // which is also the case for an empty list.
                reportPostPlCk("帖子详情页", lx)
            }
        }
    }

    fun reportPostPlYes(lx: String) {
        // The first matching page in the activity stack is the source
        for (activity in com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
            // Exact class comparison, checked in list order: whichever of the two classes appears
            // first in the list decides the "from" value.
            if (activity.javaClass == FeedsMsgActivity::class.java) {
                reportPostPlYesCk("互动消息", lx)
                return
            }
            if (activity.javaClass == TopicDetailActivity::class.java) {
                reportPostPlYesCk("话题详情页", lx)
                return
            }
        }
        // Reached when no element matches, including when getActivityList() yields nothing.
        reportPostPlYesCk("信息流", lx)
    }

    fun reportLaunchIm() {
        // Two early exits: a logged-out user sends nothing, and a null scheduleData also sends
        // nothing, since the event is sent only inside the non-null block.
        if (UserManager.isLoggedOut) {
            return
        }
        val data = UserManager.scheduleData
        if (data != null) {
            // Null or empty detailsData stops the report; otherwise reportNamedEvent with no label
            // sends a plain event through reportSimpleEvent.
            if (data.detailsData.isNullOrEmpty()) {
                return
            }
            reportNamedEvent("qidong.im")
        }
    }

    fun reportDeviceUnsupported() {
        // The label joins OS release, manufacturer, model and user id in a query-like string; with
        // no user the id part reads "userId=null".
        reportLabeledEvent(
            "Autonomy.Device.Unsurpport",
            "osver=${Build.VERSION.RELEASE}&deviceType=${Build.MANUFACTURER}-${Build.MODEL}&userId=${UserManager.user?.id}"
        )
    }

    fun reportZzsztjs() {
        reportSimpleEvent("zzsztjs.ck")
    }

    fun reportXztSetIm() {
        reportEvent("Xzt.Set.IM", ArrayMap())
    }

    fun reportXztSetWt(type: String) {
        val map = ArrayMap<String, String>()
        map["type"] = type
        reportEvent("Xzt.Set.Wt.CK", map)
    }

    fun reportZszxsGroup(s: String, s1: String) {
        reportEvent("Zszxs.Group.CK", mutableMapOf(Pair("from", s), Pair("type", s1)))
    }

    fun reportZxsDkList() {
        reportSimpleEvent("Zxs.Dk.List.CK")
    }

    fun reportZxsDk() {
        reportSimpleEvent("Zxs.Dk.CK")
    }

    fun reportZszxsClassroomJoin() {
        reportSimpleEvent("Zszxs.Classroom.Join.CK")
    }

    fun reportMyCzZfQd() {
        reportSimpleEvent("My.Cz.Zf.Qd.CK")
    }

    fun reportGroupOfficial() {
        reportSimpleEvent("Group.Official.CK")
    }

    fun reportZxsMore() {
        reportSimpleEvent("Zxs.More.CK")
    }

    fun reportMine8d() {
        reportSimpleEvent("mine8d.ck")
    }

    fun reportQq() {
        reportSimpleEvent("QQ.ck")
    }

    fun reportTjZzMc() {
        reportSimpleEvent("Tj.Zz.Mc.CK")
    }

    fun reportZxsZsJoinIm(type: String) {
        reportEvent("Zxs.Zs.Join.IM", mutableMapOf(Pair("type", type)))
    }

    fun reportMyDressLjzf(type: String) {
        reportLabeledEvent("My.Dress.Ljzf.CK", type)
    }

    fun reportFunction(it: String) {
        reportLabeledEvent("Function.CK", it)
    }

    fun reportZxsDkGroupIm() {
        reportSimpleEvent("Zxs.Dk.Group.IM")
    }

    fun reportZszxsSsStats(label: String) {
        reportLabeledEvent("Zszxs.Ss.STATS", label)
    }

    fun reportMineShareIm() {
        reportSimpleEvent("mineshare.im")
    }

    fun reportKcbClassroom() {
        reportSimpleEvent("Kcb.Classroom.CK")
    }

    fun reportTjZzMcIm() {
        reportSimpleEvent("Tj.Zz.Mc.IM")
    }

    fun reportZszxsClassroomJoinReqs() {
        reportSimpleEvent("Zszxs.Classroom.Join.REQS")
    }

    fun reportAddSchool(lable: String) {
        reportLabeledEvent("addschool.ck", lable)
    }

    fun reportKuaiGenerateWin(type: String) {
        reportLabeledEvent("Kuai.Generate.Win.IM", type)
    }

    fun reportZszxsClassroomStart() {
        reportSimpleEvent("Zszxs.Classroom.Start.CK")
    }

    fun reportZxsInvitedDialogCk() {
        reportSimpleEvent("zxs.Invited.dialog.ck")
    }

    fun reportMyLearning() {
        reportSimpleEvent("mylearning.ck")
    }

    fun reportGroupHallIm() {
        reportSimpleEvent("Group.Hall.IM")
    }

    fun reportZxsLabel() {
        reportSimpleEvent("Zxs.Label.CK")
    }

    fun reportFirstDaibanShareCk() {
        reportSimpleEvent("First.Daiban.Share.CK")
    }

    fun reportSleepInsideDormitory(type: String) {
        reportLabeledEvent("Sleep.Inside.Dormitory.CK", type)
    }

    fun reportStartSchoolTime() {
        reportSimpleEvent("Start.School.Time.CK")
    }

    fun reportZxsDkGroup() {
        reportSimpleEvent("Zxs.Dk.Group.CK")
    }

    fun reportKuaiGenerateYcIm() {
        reportSimpleEvent("Kuai.Generate.Yc.IM")
    }

    fun reportZxsLabelStats(choose: Int) {
        // The Int goes under "type" as its string form through reportEvent, not as a label.
        reportEvent("Zxs.Label.STATS", mutableMapOf(Pair("type", choose.toString())))
    }

    fun reportMyDressShopping(type: String) {
        reportLabeledEvent("My.Dress.Shopping.IM", type)
    }

    fun reportHomeQuotesPraise() {
        reportSimpleEvent("Home.Quotes.Praise.CK")
    }

    fun reportZszxsNewPayWin(label: String) {
        reportLabeledEvent("Zszxs.New.Pay.win.IM", label)
    }

    fun reportZszxsUpgrade() {
        reportSimpleEvent("Zszxs.Upgrade.CK")
    }

    fun reportXxqHtDetailsIm() {
        reportEvent("Xxq.Ht.Details.IM", mutableMapOf(Pair("from", sourceTag)))
    }

    fun reportZxsGgl() {
        reportSimpleEvent("Zxs.Ggl.CK")
    }

    fun reportStartMajor2(label: String) {
        reportLabeledEvent("Start.Major.2.CK", label)
    }

    fun reportZtszkcb() {
        reportSimpleEvent("ztszkcb.ck")
    }

    fun reportZszxsUpgradeReqs(type: String, currency: String) {
        // Shares "Zszxs.Upgrade.REQS" with reportZszxsUpgradeReqsZt; this variant carries "type"
        // where the other carries "zt".
        reportEvent("Zszxs.Upgrade.REQS", mutableMapOf(Pair("type", type), Pair("hy", vipFlag), Pair("currency", currency)))
    }

    fun reportMySetBdPhone() {
        reportEvent("My.Set.Bd.Phone.CK", ArrayMap())
    }

    fun reportZxsWhiteXf() {
        reportSimpleEvent("Zxs.White.Xf.CK")
    }

    fun reportZszxsNewPayWindowIm() {
        reportSimpleEvent("Zszxs.New.Pay.Window.IM")
    }

    fun reportZszxsUpgradeReqsZt(zt: String, currency: String) {
        reportEvent("Zszxs.Upgrade.REQS", mutableMapOf(Pair("hy", vipFlag), Pair("zt", zt), Pair("currency", currency)))
    }

    fun reportMyDressGg() {
        reportSimpleEvent("My.Dress.Gg.CK")
    }

    fun reportZszxsPeople() {
        reportSimpleEvent("Zszxs.People.CK")
    }

    fun reportMyDressHyZb() {
        reportSimpleEvent("My.Dress.Hy.Zb.CK")
    }

    fun reportZxsWhiteCover() {
        reportSimpleEvent("Zxs.White.Cover.CK")
    }

    fun reportSleepTimingIm() {
        reportSimpleEvent("Sleep.Popup.Timing.IM")
    }

    fun reportZxsTotalList() {
        reportSimpleEvent("Zxs.Total.List.CK")
    }

    fun reportMyDressWanliu() {
        reportSimpleEvent("My.Dress.Wanliu.CK")
    }

    fun reportZszxsBindGroupIm() {
        reportSimpleEvent("Zszxs.Bind.Group.IM")
    }

    fun reportZttkfs() {
        reportSimpleEvent("zttkfs.ck")
    }

    fun reportSleepPopupArriveIm() {
        reportSimpleEvent("Sleep.Popup.Arrive.IM")
    }

    fun reportMyDressBuy() {
        reportSimpleEvent("My.Dress.Buy.CK")
    }

    fun reportZxsUse() {
        reportSimpleEvent("zxsuse.ck")
    }

    fun reportMyDressWanliuIm() {
        reportSimpleEvent("My.Dress.Wanliu.IM")
    }

    fun reportQdPhoneButton(type: String) {
        reportLabeledEvent("Qd.Phone.Button.CK", type)
    }

    fun reportZxsUserZt() {
        reportSimpleEvent("zxsuserzt.ck")
    }

    fun reportTjSxMore() {
        reportSimpleEvent("Tj.Sx.More.CK")
    }

    fun reportZxsCztIm() {
        reportSimpleEvent("zxsczt.im")
    }

    fun reportMyPhaseWindow(stage: String) {
        reportLabeledEvent("My.Phase.Window.CK", stage)
    }

    fun reportZxsUserIm() {
        reportSimpleEvent("zxsuser.im")
    }

    fun reportKcbEditor() {
        reportSimpleEvent("Kcb.Editor.CK")
    }

    fun reportTjHomeIm(from: String) {
        reportLabeledEvent("Tj.Home.IM", from)
    }

    fun reportFirstDotClose() {
        reportSimpleEvent("First.Dot.Close.CK")
    }

    fun reportTjSxShare() {
        reportSimpleEvent("Tj.Sx.Share.CK")
    }

    fun reportDressBuildIm() {
        reportSimpleEvent("Dressbuild.im")
    }

    fun reportMyCat() {
        reportSimpleEvent("My.Cat.CK")
    }

    fun reportTjSxShareIm() {
        reportSimpleEvent("Tj.Sx.Share.IM")
    }

    fun reportSleepPopupArrive() {
        reportSimpleEvent("Sleep.Popup.Arrive.CK")
    }

    fun reportFirstHpIm() {
        reportSimpleEvent("First.Hp.IM")
    }

    fun reportMyFirstGetAgain() {
        reportSimpleEvent("My.First.Get.Again.CK")
    }

    fun reportZxsWhiteXfIm() {
        reportSimpleEvent("Zxs.White.Xf.IM")
    }

    fun reportSleepPopupPlanCk() {
        reportSimpleEvent("Sleep.Popup.Plan.CK")
    }

    fun reportAutonomyFailed(s: String) {
        reportLabeledEvent("Autonomy.failedDialog.ck", s)
    }

    fun reportKuaiDraftIm(type: String) {
        reportEvent("My.Kuai.Draft.IM", mutableMapOf(Pair("type", type)))
    }

    fun reportMyDressSave() {
        reportSimpleEvent("My.Dress.Save.CK")
    }

    fun reportKcbJqAddIm() {
        reportSimpleEvent("Kcb.Jq.Add.IM")
    }

    fun reportLevelsLimitIm(s: String) {
        reportEvent("Levels.Limit.IM", mutableMapOf(Pair("from", s)))
    }

    fun reportKcbTzType(label: String) {
        reportLabeledEvent("Kcb.Tz.Type.CK", label)
    }

    fun reportKuaiEditBgmClick() {
        reportSimpleEvent("Kuai.Edit.Bgm.CK")
    }

    fun reportDaoshuBjSave(type: String) {
        // The capital "Hy" key makes reportEvent skip its lower-case "hy" default, so this event
        // has "Hy" with the vipLabel pair and no "hy".
        reportEvent("Daoshu.Bj.Save.CK", mutableMapOf(Pair("type", type), Pair("Hy", vipLabel)))
    }

    fun reportZxsDkShareExchange() {
        reportSimpleEvent("Zxs.Dk.Share.Exchange.CK")
    }

    fun reportMyHy(type: String, loc: String) {
        reportEvent("My.Hy.CK", mutableMapOf(Pair("type", type), Pair("loc", loc)))
    }

    fun reportMyYes(label: String) {
        reportLabeledEvent("My.Yes.CK", label)
    }

    fun reportAddSbzIm() {
        reportSimpleEvent("addsbz.im")
    }

    fun reportStageChangePay(reportStr: String, typeStr: String) {
        reportEvent("Stage.Change.Pay", mutableMapOf(Pair("type", reportStr), Pair("pay", typeStr)))
    }

    fun reportZxsDww() {
        reportSimpleEvent("zxsdww.ck")
    }

    fun reportDaoshuKpSave(type: String) {
        reportEvent("Daoshu.Kp.Save.CK", mutableMapOf(Pair("type", type), Pair("Hy", vipLabel)))
    }

    fun reportZxzxs(label: String) {
        reportLabeledEvent("zxzxs.ck", label)
    }

    fun reportTipsDiamonds(toString: String, s: String) {
        // The parameter named toString is just the first string argument; it is sent under "type"
        // and s under "task".
        reportEvent("Tips.Diamonds.CK", mutableMapOf(Pair("type", toString), Pair("task", s)))
    }

    fun reportZxsWhitePromptIm() {
        reportSimpleEvent("Zxs.White.Prompt.IM")
    }

    fun reportNotePrivateSetting(from: String) {
        reportEvent("note.private.setting.ck", mutableMapOf(Pair("from", from)))
    }

    fun reportZxsYjzxLabel(label: String) {
        reportLabeledEvent("Zxs.Yjzx.CK", label)
    }

    fun reportXztSet() {
        reportEvent("Xzt.Set.CK", ArrayMap())
    }

    fun reportZzsxxjx() {
        reportSimpleEvent("zzsxxjx.ck")
    }

    fun reportMyCzFirst() {
        reportSimpleEvent("My.Cz.First.CK")
    }

    fun reportKcbComplete() {
        reportSimpleEvent("Kcb.Complete.CK")
    }

    fun reportMyDressXb() {
        reportSimpleEvent("My.Dress.Xb.CK")
    }

    fun reportKcbLongCopy() {
        reportSimpleEvent("Kcb.Long.Copy.CK")
    }

    fun reportNewNext(lable: String) {
        reportLabeledEvent("newnext.ck", lable)
    }

    fun reportKcbClassTx() {
        reportSimpleEvent("Kcb.Class.Tx.CK")
    }

    fun reportZzzt() {
        reportSimpleEvent("zzzt.ck")
    }

    fun reportZxsGglBanner(label: String, type: String) {
        reportEvent("Zxs.Ggl.Banner.CK", mutableMapOf(Pair("type", type), Pair("label", label)))
    }

    fun reportFirstHy() {
        reportSimpleEvent("First.Hy.CK")
    }

    fun reportZszxsVipPopupIm() {
        reportSimpleEvent("Zszxs.VIP.Popup.IM")
    }

    fun reportZxsXytkOk() {
        reportSimpleEvent("zxsxytkok.ok")
    }

    fun reportLearningWech() {
        reportSimpleEvent("learningwech.ck")
    }

    fun reportZzsxjzzIm() {
        reportSimpleEvent("zzsxjzz.im")
    }

    fun reportZxsXytkIm() {
        reportSimpleEvent("zxsxytk.im")
    }

    fun reportFirstActivityIm(type: String) {
        reportLabeledEvent("First.Activity.IM", type)
    }

    fun reportZxsBzyXz(type: String) {
        reportEvent("Zxs.Bzy.Xz.CK", mutableMapOf(Pair("type", type), Pair("hy", vipLabel)))
    }

    fun reportZzbzyOk(type: String) {
        reportLabeledEvent("zzbzyok.ck", type)
    }

    fun reportZxsZtWindowNoHy() {
        reportSimpleEvent("Zxs.Zt.Window.No.Hy.CK")
    }

    fun reportZxsDkShareTarget(s: String) {
        reportLabeledEvent("Zxs.Dk.Share.Target.CK", s)
    }

    fun reportZxsJsqr(sure: Boolean) {
        // The Boolean picks between two separate event names instead of becoming a label.
        if (sure) {
            reportSimpleEvent("zxsjsqrok.ck")
        } else {
            reportSimpleEvent("zxsjsqrno.ck")
        }
    }

    fun reportZxsXyIm() {
        reportSimpleEvent("zxsxy.im")
    }

    fun reportNoteBjIm(label: String) {
        reportLabeledEvent("Note.Bj.IM", label)
    }

    fun reportZzbzyClick() {
        reportSimpleEvent("zzbzy.ck")
    }

    fun reportZxsJsqrIm() {
        reportSimpleEvent("zxsjsqr.im")
    }

    fun reportDaoshuXzjXqYes(type: String) {
        reportEvent("Daoshu.Xzj.Xq.Yes.CK", mutableMapOf(Pair("type", type), Pair("hy", vipFlag)))
    }

    fun reportZszxsNewTime(label: String) {
        reportLabeledEvent("Zszxs.New.Time.CK", label)
    }

    fun reportZxsZt() {
        reportSimpleEvent("Zxs.Zt.CK")
    }

    fun reportZxsDkState() {
        reportSimpleEvent("Zxs.Dk.State.CK")
    }

    fun reportZszxsNewScale(label: String) {
        reportLabeledEvent("Zszxs.New.Scale.CK", label)
    }

    fun reportStartClass(label: String) {
        reportLabeledEvent("Start.Class.CK", label)
    }

    fun reportKcbJwxtXkbWrite() {
        reportSimpleEvent("Kcb.Jwxt.Xkb.Write.CK")
    }

    fun reportZztsOk() {
        reportSimpleEvent("zztsok.ck")
    }

    fun reportZttkIm() {
        reportSimpleEvent("zttk.im")
    }

    fun reportSleepInsideDormitoryIm(s: String) {
        reportLabeledEvent("Sleep.Inside.dormitory.IM", s)
    }

    fun reportZszxsNewTheme(label: String) {
        reportLabeledEvent("Zszxs.New.Theme.CK", label)
    }

    fun reportAddPhoto() {
        reportSimpleEvent("addphoto.ck")
    }

    fun reportZztsIm() {
        reportSimpleEvent("zzts.im")
    }

    fun reportMineZtShow() {
        // Same event name as reportMineZtIm but sent through reportSimpleEvent, so with no user
        // this one goes out with no properties.
        reportSimpleEvent("minezt.im")
    }

    fun reportZxsYjzxCk(label: String? = null) {
        reportNamedEvent("zxsyjzx.ck", label)
    }

    fun reportSleepPopupReserveIm() {
        reportSimpleEvent("Sleep.Popup.Reserve.IM")
    }

    fun reportZszxsNewPay(type: String) {
        reportLabeledEvent("Zszxs.New.Pay.CK", type)
    }

    fun reportZzskszx() {
        reportSimpleEvent("zzskszx.ck")
    }

    fun reportZxsLy() {
        reportSimpleEvent("Zxs.Ly.CK")
    }

    fun reportGroupCreateSuccess(typeStr: String, member: String?, category: String?, from: String) {
        reportEvent(
            "Group.Create.Success.CK",
            mutableMapOf(
                Pair("from", from), Pair("type", typeStr),
                Pair("member", member ?: ""), Pair("category", category ?: "")
            )
        )
    }

    fun reportZzjszxIm() {
        reportSimpleEvent("zzjszx.im")
    }

    fun reportZszxsDetailsIm(type: String) {
        reportLabeledEvent("Zszxs.Details.IM", type)
    }

    fun reportAutonomyIm() {
        reportSimpleEvent("Autonomy.im")
    }

    fun reportZszxsBasis() {
        reportSimpleEvent("Zszxs.Basis.CK")
    }

    fun reportKcbJqAdd() {
        reportSimpleEvent("Kcb.Jq.Add.CK")
    }

    fun reportHonourDialogIm(s: String) {
        reportEvent("Honour.Dialog.im", mutableMapOf(Pair("from", s)))
    }

    fun reportZszxsBasisIm() {
        reportSimpleEvent("Zszxs.Basis.IM")
    }

    fun reportZxsDkDate(type: String) {
        reportLabeledEvent("Zxs.Dk.Date.CK", type)
    }

    fun reportDressBuild() {
        reportSimpleEvent("Dressbuild.ck")
    }

    fun reportZzsjs() {
        reportSimpleEvent("zzsjs.ck")
    }

    fun reportAutonomyFailedIm() {
        reportSimpleEvent("Autonomy.failedDialog.im")
    }

    fun reportSleepPublicDormitoryIm() {
        reportSimpleEvent("Sleep.Public.Dormitory.IM")
    }

    fun reportZszxsDetailsJb() {
        reportSimpleEvent("Zszxs.Details.Jb.CK")
    }

    fun reportZzsxxIm() {
        reportSimpleEvent("zzsxx.im")
    }

    fun reportZxsKong(label: String) {
        reportLabeledEvent("zxskong.ck", label)
    }

    fun reportKcbAddTime() {
        reportSimpleEvent("Kcb.Add.Time.CK")
    }

    fun reportKcbDelete() {
        reportSimpleEvent("kcbdelete.ck")
    }

    fun reportZzxstkIm() {
        reportSimpleEvent("zzxstk.im")
    }

    fun reportZszxsEditorXf() {
        reportSimpleEvent("Zszxs.Editor.Xf.CK")
    }

    fun reportMyFirstGetTc(type: String) {
        reportLabeledEvent("My.First.Get.Tc.CK", type)
    }

    fun reportGroupInvite(type: String, from: String) {
        reportEvent("Group.Invite.CK", mutableMapOf(Pair("type", type), Pair("from", from)))
    }

    fun reportZxsDkReclockin(s: String) {
        reportEvent("Zxs.Dk.Reclockin.CK", mutableMapOf(Pair("mode", s)))
    }

    fun reportZszxsYq(label: String) {
        reportLabeledEvent("Zszxs.Yq.CK", label)
    }

    fun reportMyQdDayStats(index: String, type: String) {
        // index is sent under "type" and the type argument under "signtype", so the parameter
        // names do not match the keys.
        reportEvent("My.Qd.Day.STATS", mutableMapOf(Pair("type", index), Pair("signtype", type)))
    }

    fun reportNoteSwitch(tab: String) {
        reportEvent("note.switch.ck", mutableMapOf(Pair("tab", tab)))
    }

    fun reportDaibanHomeAdd() {
        reportSimpleEvent("Daiban.Home.Add.CK")
    }

    fun reportKcbClassName() {
        reportSimpleEvent("Kcb.Class.Name.CK")
    }

    fun reportCreditTaskAgain(s: String, s1: String) {
        // Here the first argument goes under "type" and the second under "task", the reverse of
        // reportCreditTask.
        reportEvent("Credit.Taskagain.CK", mutableMapOf(Pair("type", s), Pair("task", s1)))
    }

    fun reportMyClassWindow(params: MutableMap<String, String>) {
        reportEvent("My.Class.Window.CK", params)
    }

    fun reportZszxsList() {
        reportSimpleEvent("Zszxs.List.CK")
    }

    // ThinkingData events, with the given properties; the ones that carry no name of their own are
    // named after the call.
    fun trackTdEvent(eventName: String, props: Map<String, Any?>) {
        // Null values are removed first, so the !! in mapValues cannot throw; trackEvent then also
        // drops empty strings, so a key with a null or "" value never reaches TDAnalytics.
        trackEvent(eventName, props.filterValues { it != null }.mapValues { it.value!! })
    }

    /**
     * These expression-bodied wrappers return whatever the helper returns, which is Unit, and
     * follow the same label, map and null rules as the longer methods above.
     */
    fun reportAddClick(type: String) = reportLabeledEvent("Add.CK", type)
    fun reportAddNewSignCk() = reportSimpleEvent("Add.New.Sign.CK")
    fun reportChargeTipsClick(type: String) = reportLabeledEvent("Charge.Tips.CK", type)
    fun reportChargeTipsShow() = reportSimpleEvent("Charge.Tips.IM")
    fun reportCountDownWidgetBind() = reportSimpleEvent("Count.Down.Widget.Bind.CK")
    fun reportDayTabSelected(day: String) = reportLabeledEvent("Day.Tab.CK", day)
    fun reportDoubleCredit(type: String) = reportLabeledEvent("Double.Credit.CK", type)
    fun reportFeedsPull(direction: String, page: String) =
        reportEvent("Feeds.Pull", mutableMapOf(Pair("type", direction), Pair("page", page)))
    fun reportFenroVioShow() = reportSimpleEvent("Fenro.Vio.IM")
    fun reportFirstChargeResult(result: String) = reportLabeledEvent("First.Charge.Result", result)
    fun reportForumEvent(label: String) = reportLabeledEvent("Forum.CK", label)
    fun reportForumReply(label: String) = reportLabeledEvent("Forum.Reply.CK", label)
    fun reportFurnitureShopPage(page: String) = reportLabeledEvent("Furniture.Shop.IM", page)
    fun reportInteractionEvent(label: String) = reportLabeledEvent("Interaction.CK", label)
    /**
     * The label is the simple class name of the given Context, such as the activity or service
     * passing itself.
     */
    fun reportKcbAlive(context: Context) = reportLabeledEvent("Kcb.Alive", context.javaClass.simpleName)
    fun reportMineZtSetting1() = reportSimpleEvent("minezt.setting1")
    fun reportMySignInListClick() = reportSimpleEvent("My.Sign.In.List.CK")
    fun reportNoteAddCk(from: String, type: String) =
        reportEvent("Note.Add.CK", mutableMapOf(Pair("from", from), Pair("type", type)))
    /**
     * A null label is impossible here since page is non-null, but an empty page still makes
     * reportNamedEvent send the plain event.
     */
    fun reportPageView(page: String) = reportNamedEvent("Page.View.IM", page)
    fun reportParkMessage(message: String?, shareText: String) =
        reportEvent("Park.Message", mutableMapOf(Pair("type", message ?: ""), Pair("share", shareText)))
    fun reportParkOfSignInShow(from: String) = reportEvent("Park.Of.Sign.In.IM", mutableMapOf(Pair("from", from)))
    fun reportScheduleAlive() = reportSimpleEvent("Schedule.Alive")
    fun reportSelfStudyResult(result: String) = reportLabeledEvent("Self.Study.Result", result)
    fun reportSignInLevelClick() = reportSimpleEvent("Sign.In.Level.CK")
    fun reportSleepDoubleCredit(type: String) = reportLabeledEvent("Sleep.Double.Credit.CK", type)
    fun reportSleepPlanStart() = reportSimpleEvent("Sleep.Plan.Start.CK")
    fun reportStartStudy(from: String, mode: String) =
        reportEvent("Start.Study.CK", mutableMapOf(Pair("from", from), Pair("mode", mode)))
    fun reportStatisticsClick(type: String) = reportLabeledEvent("Statistics.CK", type)
    fun reportStoreVipClick() = reportSimpleEvent("Store.Vip.CK")
    fun reportStoreVipShow() = reportSimpleEvent("Store.Vip.IM")
    fun reportStrategyId(id: Int) = reportLabeledEvent("Strategy.Id", id.toString())
    fun reportTapListClick() = reportSimpleEvent("Tap.List.CK")
    fun reportTodoWidgetClick(widget: String, action: String, type: String) = reportEvent(
        "Todo.Widget.CK", mutableMapOf(Pair("widget", widget), Pair("action", action), Pair("type", type))
    )
    fun reportWidgetBgSave(bg: String) = reportLabeledEvent("Widget.Bg.Save.CK", bg)
    fun reportWidgetSettingShow() = reportSimpleEvent("Widget.Setting.IM")
    fun reportZszxsYjzx(building: String) = reportLabeledEvent("Zszxs.Yjzx.CK", building)
    fun reportZxsNewPayWindow() = reportSimpleEvent("Zxs.New.Pay.Window.IM")
    fun reportZxsTaText(floor: String) = reportLabeledEvent("Zxs.Ta.Text.CK", floor)
    fun reportZxsjzxCk() = reportSimpleEvent("zxsjzx.ck")
    fun reportZxsjsDialogDoubleCk() = reportSimpleEvent("zxsjs.dialog.double.ck")
    fun reportZzxsOk() = reportSimpleEvent("zzxsok.ck")

    fun trackAboutClick() = trackEvent("about_click")
    /**
     * The map is read-only, which is fine here because trackEvent copies values into a new
     * JSONObject instead of editing the map.
     */
    fun trackAdComplete(task: String) = trackEvent("ad_complete", mapOf("task" to task))
    fun trackAdCompleteState(task: String, state: String) =
        trackEvent("ad_complete_state", mapOf("task" to task, "state" to state))
    fun trackAdRewardClick(type: String, task: String) = trackEvent("ad_reward_click", mapOf("type" to type, "task" to task))
    fun trackAvatarClick(element: String) = trackEvent("avatar_click", mapOf("element" to element))
    fun trackBackClick() = trackEvent("back_click")
    fun trackBedEvent(bed: String) = trackEvent("bed_event", mapOf("bed" to bed))
    fun trackCameraClick() = trackEvent("camera_click")
    fun trackChargeEntry(entry: String) = trackEvent("charge_entry", mapOf("entry" to entry))
    fun trackChargeSource(from: String) = trackEvent("charge_source", mapOf("from" to from))
    fun trackContributionClick() = trackEvent("contribution_click")
    fun trackCreateScheduleClicked() = trackEvent("create_schedule_clicked")
    fun trackDailyTaskReward(task: String) = trackEvent("daily_task_reward", mapOf("task" to task))
    fun trackDiamondClick(element: String) = trackEvent("diamond_click", mapOf("element" to element))
    /**
     * A null task becomes "", which trackEvent then drops, so the event carries only "type" in
     * that case.
     */
    fun trackDirectReward(type: String, task: String?) =
        trackEvent("direct_reward", mapOf("type" to type, "task" to (task ?: "")))
    fun trackDoubleReward(type: String, task: String) = trackEvent("double_reward", mapOf("type" to type, "task" to task))
    fun trackEmojiClick() = trackEvent("emoji_click")
    fun trackExtendMenuClick(menu: String) = trackEvent("extend_menu_click", mapOf("menu" to menu))
    fun trackExtendsClick() = trackEvent("extends_click")
    fun trackFenroVioClick() = trackEvent("fenro_vio_click")
    fun trackFirstTaskReward(task: String) = trackEvent("first_task_reward", mapOf("task" to task))
    fun trackGoTask(task: String, type: String) = trackEvent("go_task", mapOf("task" to task, "type" to type))
    /**
     * The seconds argument is sent under the key "duration", not "seconds".
     */
    fun trackImportDuration(school: String, seconds: String) =
        trackEvent("import_duration", mapOf("school" to school, "duration" to seconds))
    fun trackJustAdTask() = trackEvent("just_ad_task")
    fun trackMallClick() = trackEvent("mall_click")
    fun trackMineShow() = trackEvent("mine_show")
    fun trackNewbieReward() = trackEvent("newbie_reward")
    fun trackNotePageShow() = trackEvent("note_page_show")
    fun trackPageShow() = trackEvent("page_show")
    fun trackPanelClick() = trackEvent("panel_click")
    fun trackPaperClick() = trackEvent("paper_click")
    fun trackPaperSource(from: String) = trackEvent("paper_source", mapOf("from" to from))
    fun trackParseClicked() = trackEvent("parse_clicked")
    fun trackParseFailed(school: String) = trackEvent("parse_failed", mapOf("school" to school))
    fun trackParseFailedDialog(action: String) = trackEvent("parse_failed_dialog", mapOf("action" to action))
    fun trackParseSucceeded(school: String) = trackEvent("parse_succeeded", mapOf("school" to school))
    fun trackPostVisibility(visible: String) = trackEvent("post_visibility", mapOf("visible" to visible))
    fun trackRepairAdComplete() = trackEvent("repair_ad_complete")
    fun trackRepairSign() = trackEvent("repair_sign")
    fun trackRoomShow(vip: String) = trackEvent("room_show", mapOf("vip" to vip))
    fun trackSaveNote() = trackEvent("save_note")
    fun trackScheduleCreated() = trackEvent("schedule_created")
    fun trackScheduleSelected() = trackEvent("schedule_selected")
    fun trackSignClick() = trackEvent("sign_click")
    fun trackSignDay(day: String, type: String) = trackEvent("sign_day", mapOf("day" to day, "type" to type))
    fun trackSignReward(type: String) = trackEvent("sign_reward", mapOf("type" to type))
    fun trackStatisticsClick(element: String) = trackEvent("statistics_click", mapOf("element" to element))
    fun trackStudyVideoClick(from: String) = trackEvent("study_video_click", mapOf("from" to from))
    fun trackTagSelected() = trackEvent("tag_selected")
    fun trackTaskEntry(entry: String) = trackEvent("task_entry", mapOf("entry" to entry))
    fun trackTaskReward(task: String) = trackEvent("task_reward", mapOf("task" to task))
    /**
     * With the default "", the "element" key is dropped by trackEvent, so the event goes out with
     * an empty property object.
     */
    fun trackToolbarClick(element: String = "") = trackEvent("toolbar_click", mapOf("element" to element))
    fun trackUserInfoSource(from: String) = trackEvent("user_info_source", mapOf("from" to from))
    fun trackUserPicClick() = trackEvent("user_pic_click")
    /**
     * Both values are strings, so an empty vipStatus or element removes that key from the sent
     * properties.
     */
    fun trackVipBannerClick(vipStatus: String, element: String) =
        trackEvent("vip_banner_click", mapOf("vip_status" to vipStatus, "element" to element))
    fun trackVipBedClick(bed: String) = trackEvent("vip_bed_click", mapOf("bed" to bed))
    fun trackWatchAd(task: String) = trackEvent("watch_ad", mapOf("task" to task))
    /**
     * No map is passed, so trackEvent takes its null branch and calls TDAnalytics.track with the
     * name alone.
     */
    fun trackWidgetClick() = trackEvent("widget_click")
}
