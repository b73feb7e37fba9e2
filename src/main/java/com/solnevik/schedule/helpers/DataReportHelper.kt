/*
 * Sends named user-interaction events to the MobclickAgent analytics SDK, and writes each one to
 * the log under the UMENG_LOG tag just before sending it. init must run first. It stores the
 * Context that every later send passes along, and it switches on automatic page collection. Apart
 * from init's page-mode call, only the two reportData overloads and the two onEvent overloads
 * touch MobclickAgent. Most other methods are fixed-name wrappers around one of them, some with a
 * label, so screens record events without holding event strings. onEventHaveData and reportOpenApp
 * first check login and schedule state through UserHelper, and send nothing when a check fails.
 */
package com.solnevik.schedule.helpers

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.solnevik.schedule.configs.AppConfig

object DataReportHelper {
    /**
     * Every generic sender logs through LogHelper.error with this tag, so all outgoing events can
     * be filtered from the log as one stream.
     */
    private const val TAG = "UMENG_LOG"
    /**
     * Null until init stores a Context. Until then every send hands null to MobclickAgent.
     * Whatever Context init receives is kept here for as long as the object lives.
     */
    private var appContext: Context? = null

    /**
     * 初始化，设置页面采集模式
     */
    fun init(ctx: Context) {
        // Must run before any event method, otherwise the sends below receive a null context.
        appContext = ctx
        // AUTO lets the SDK record page views by itself, which is why no page start or end calls
        // appear anywhere in this object.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * 数据报告
     */
    fun reportData(eventName: String) {
        // The event name is logged before the send, so it shows in the log whatever the SDK call
        // then does.
        LogHelper.error("eventName=${eventName}", TAG)
        MobclickAgent.onEvent(appContext, eventName)
    }

    /**
     * 数据报告
     */
    fun reportData(eventName: String, label: String) {
        // Works like the one-argument form but attaches label as the event's single label value.
        // The name and the label are logged together on one line, separated by dashes.
        LogHelper.error("eventName=${eventName}----lable=${label}", TAG)
        MobclickAgent.onEvent(appContext, eventName, label)
    }


    /**
     * 上报事件
     * @param name 事件名
     * @param label 标签
     */
    fun onEvent(name: String, label: String? = null) {
        // A null or empty label takes the no-label send, so callers holding an optional String can
        // use this instead of choosing a reportData overload. For example, onEvent("x", "") sends
        // "x" with no label.
        when {
            label.isNullOrEmpty() -> {
                LogHelper.error("eventName=${name}", TAG)
                MobclickAgent.onEvent(appContext, name)
            }
            else -> {
                LogHelper.error("eventName=${name}----lable=${label}", TAG)

                MobclickAgent.onEvent(appContext, name, label)
            }
        }
    }

    fun onEvent(event: String, map: Map<String, String?>) {

        // The whole map is logged through its toString, so null values appear in the log as the
        // word null.
        LogHelper.error("eventName=${event}----lable=${map}", TAG)

        // Sends the map as the event's attributes rather than a single label. reportOpenApp is the
        // caller here that builds such a map.
        MobclickAgent.onEvent(appContext, event, map)
    }

    //start
    //============================================================
    fun showSplash() {
        reportData("qdy.im")
    }

    fun clickWechat() {
        reportData("wechat.ck")
    }

    fun clickQQ() {
        reportData("QQ.ck")
    }

    fun showProtocol() {
        reportData("usertk.im")
    }

    fun agreeProtocol() {
        reportData("usertkok.ck")
    }

    fun rejectProtocol() {
        reportData("usertkno.ck")
    }

    fun showStudentInfo() {

        reportData("txxj.im")
    }

    fun selectedSex(sex: Int) {
        // Only the value 2 maps to the girl label. Every other value, including 0 or any unknown
        // code, is sent as boy.
        reportData("xj.ck", if (sex == 2) "girl" else "boy")
    }

    fun confirmStudentInfo() {
        reportData("txxj.ck")
    }


    fun showTheme() {
        reportData("ztxz.im")
    }

    fun selectTheme() {
        reportData("ztszkcb.ck")
    }

    fun showScan() {
        reportData("scanQR.im")
    }

    fun nextGuide(lable: String) {
        // The caller's string becomes the label, so all guide steps share one event name and are
        // split by that label.
        reportData("newnext.ck", lable)
    }

    fun goSetting() {
        reportData("qsz.ck")
    }

    fun showGuide(lable: String) {

        reportData("newkcb.im", lable)
    }

    fun showHome(status: String) {
        // status is forwarded unchanged as the label, so one event name counts home views split by
        // status.
        reportData("home.im", status)
    }

    fun clickNote() {

        reportData("homenote.ck")
    }

    fun recordNote() {

        reportData("homewrite.ck")
    }


    fun showMine() {

        reportData("mine.im")
    }

    fun goEvaluate() {

        reportData("5stat.ck")
    }

    fun aboutUs() {
        reportData("aboutus.ck")
    }

    fun userReport() {

        reportData("yhfk.ck")
    }

    fun copyWechat() {

        reportData("wechatcopy.ck")
    }

    fun joinQQGroup() {

        reportData("QQjoin.ck")
    }

    fun showAboutUs() {
        reportData("aboutus.im")
    }


    fun privacy() {
        reportData("yszc.ck")
    }

    fun userProtocol() {
        reportData("uhyy.ck")
    }

    fun shareQRCodeMethod(label: String) {
        reportData("setQRshareX.ck", label)
    }


    fun onEventHaveData() {
        // Three guards must all pass before anything is sent: the user is logged in, schedule data
        // is stored, and it holds at least one course entry. Any miss returns silently.
        if (UserHelper.isNotLogin) {
            return
        }
        // The Elvis return stops here when no schedule is stored, so the emptiness check below
        // never sees a null schedule.
        val scheduleData = UserHelper.getScheduleData() ?: return
        if (scheduleData.detailsData.isNullOrEmpty()) {
            return
        }
        // Goes through onEvent with its default null label, so the event is sent without a label.
        onEvent("qidong.im")
    }

    fun reportOpenApp(context: Context) {
        // Nothing is reported for logged-out users.
        if (UserHelper.isNotLogin) {
            return
        }
        // Any of the three values may be null. openId is read through a safe call, and nulls are
        // kept in the map because its value type is String?.
        HashMap<String, String?>().let {
            it["userid"] = UserHelper.getUser()?.openId
            it["deviceid"] = AppConfig.getDeviceId()
            it["imei"] = AppConfig.getIMEI(context)
            // Uses the map overload, so the three ids arrive as separate attributes of one event
            // instead of being packed into a label.
            onEvent("BDKCB.Customize_Lanch", it)
        }
    }

    //end


    //start
    //================添加课表=============================

    fun addLesson() {

        // Calls from here on qualify reportData with the object name. Inside the object this
        // resolves to the same method as the unqualified calls above.
        DataReportHelper.reportData("kcbadd.ck")
    }

    fun fromCamera() {

        DataReportHelper.reportData("addphoto.ck")
    }

    fun addSelf() {

        DataReportHelper.reportData("addinput.ck")
    }

    fun showCamera() {

        DataReportHelper.reportData("addphoto.im")
    }

    fun showAlbum() {

        DataReportHelper.reportData("addalbum.ck")
    }

    fun showSlectSchool() {

        DataReportHelper.reportData("addschool.im")
    }

    fun startIdentify() {
        DataReportHelper.reportData("addkssb.ck")
    }

    fun selectSchool(lable: String) {

        DataReportHelper.reportData("addschool.ck", lable)
    }

    fun showIdentify() {

        DataReportHelper.reportData("addsbz.im")
    }


    fun showIdentifySucess() {
        DataReportHelper.reportData("addsuccess.im")
    }

    fun cannotUse() {

        DataReportHelper.reportData("addsuccessno.ck")
    }

    fun import_() {

        DataReportHelper.reportData("addsuccessok.ck")
    }

    fun identifyFail() {

        DataReportHelper.reportData("addfail.im")
    }

    fun reCamera() {

        DataReportHelper.reportData("addfailre.ck")
    }


    //end
    //======================================================

    fun showCropBg() {

        DataReportHelper.reportData("addpicture.im")
    }

    //start
//=================小组件===============================
    fun selectWidget() {

        DataReportHelper.reportData("mywidget.ck")
    }

    fun selectContribute() {

        DataReportHelper.reportData("mywriting.ck")
    }

    fun selectSign() {

        DataReportHelper.reportData("mylearning.ck")
    }

    fun copyWX() {
        DataReportHelper.reportData("learningwech.ck")
    }

    fun showWidgetList() {

        DataReportHelper.reportData("mywidget.im")
    }


    fun selectLittleWidget() {

        DataReportHelper.reportData("mysmallwidget.ck")
    }

    fun selectMiddleWidget() {

        DataReportHelper.reportData("mymiddwidget.ck")
    }

    fun selectHowSettingWidget() {

        DataReportHelper.reportData("myhowset.ck")
    }


    fun showWidgetSetting() {

        DataReportHelper.reportData("mywidgetset.im")
    }

    fun confirmWidgetSetting() {
        DataReportHelper.reportData("mywidgetok.ck")
    }


    //  end
    //======================================================

    fun selectFromCamera() {

        DataReportHelper.reportData("bookphoto.ck")
    }
    //==========自习室==================================

    fun showStudyRoom() {

        DataReportHelper.reportData("zxs.im")
    }

    fun clickUser() {

        DataReportHelper.reportData("zxsuse.ck")
    }

    fun clickEmptySeat() {

        DataReportHelper.reportData("zxskong.ck")
    }

    fun wishLand() {

        DataReportHelper.reportData("zxsxy.ck")
    }

    fun findMe() {

        DataReportHelper.reportData("zxsdww.ck")
    }

    fun studyRoomStudy() {

        DataReportHelper.reportData("zxsyjzx.ck")
    }

    fun studyRoomFinishStudy() {

        DataReportHelper.reportData("zxsjs.ck")
    }

    fun studyRoomFinishStudyDialogShow() {
        DataReportHelper.reportData("zxsjs.im")

    }

    fun studyRoomFocusPlanDialogShow() {

        DataReportHelper.reportData("zxszz.im")
    }

    /**
     * One method covers both buttons of the finish-plan dialog. sure decides which of the two
     * event names is sent.
     */
    fun studyRoomFinishFocusPlanDialogClick(sure: Boolean) {

        if (sure) {
            DataReportHelper.reportData("zxsjsqrok.ck")
        } else {
            DataReportHelper.reportData("zxsjsqrno.ck")

        }
    }

    fun studyRoomFinishFocusPlanDialogShow() {

        DataReportHelper.reportData("zxsjsqr.im")
    }

    fun userInfoDialogShow() {

        DataReportHelper.reportData("zxsuser.im")
    }

    fun paiUserHead() {

        DataReportHelper.reportData("zxsuserpp.ck")
    }

    fun sendScripClick() {

        DataReportHelper.reportData("zxsuserzt.ck")
    }

    fun sendScripDialogShow() {

        DataReportHelper.reportData("zxsczt.im")
    }

    fun sendClick() {

        DataReportHelper.reportData("zxsztfs.ck")
    }

    fun scripListShow() {

        DataReportHelper.reportData("minezt.im")
    }

    fun scripItemClick() {

        DataReportHelper.reportData("zt.ck")
    }

    fun scripItemDialogShow() {

        DataReportHelper.reportData("zttk.im")
    }

    fun sendScrip() {

        DataReportHelper.reportData("zttkfs.ck")
    }

    fun deleteScrip() {

        DataReportHelper.reportData("ztdelete.ck")
    }

    fun wishShow() {

        DataReportHelper.reportData("zxsxy.im")
    }

    fun wish() {

        DataReportHelper.reportData("xy.button.ck")
    }

    fun wishDialogShow() {

        DataReportHelper.reportData("zxsxytk.im")
    }

    fun wishDialogConfirm() {

        DataReportHelper.reportData("zxsxytkok.ok")
    }

    //===========自主学习==========================

    fun studyTabClick() {

        DataReportHelper.reportData("zxs.ck")
    }

    fun studyBuildingShow(label: String) {
        DataReportHelper.reportData("zxl.im", label)
    }

    fun studyBuildingQuickStudyClick(label: String?) {

        // Unlike its neighbours this goes through onEvent, because label is nullable: a null or
        // empty label sends the event without one. studyRoomStudy sends the same event name with
        // no label, so both callers are counted under one event.
        DataReportHelper.onEvent("zxsyjzx.ck", label)
    }

    fun studyBuildingItemClick(label: String) {

        DataReportHelper.reportData("zxzxs.ck", label)
    }

    fun studyFocusShow() {

        DataReportHelper.reportData("zz.im")
    }

    fun studyPauseClick() {

        DataReportHelper.reportData("zzzt.ck")
    }

    fun studyStopClick() {

        DataReportHelper.reportData("zzjs.ck")
    }

    fun showMusicClick() {

        DataReportHelper.reportData("zzbzy.ck")
    }

    fun studyStopShow() {

        DataReportHelper.reportData("zzjszx.im")
    }

    fun pushPermissionShow() {

        DataReportHelper.reportData("zzts.im")
    }

    fun pushPermissionConfirmClick() {

        DataReportHelper.reportData("zztsok.ck")
    }

    fun chooseMusicClick() {

        DataReportHelper.reportData("zzbzyok.ck")
    }

    fun studyRelaxClick() {

        DataReportHelper.reportData("zzxs.ck")
    }

    fun relaxTimeShow() {

        DataReportHelper.reportData("zzxstk.im")
    }

    fun relaxTimeConfirmClick() {

        DataReportHelper.reportData("zzxsok.ck")
    }

    fun relaxStatusShow() {

        DataReportHelper.reportData("zzsxx.im")
    }


    fun continueStudyClick() {

        DataReportHelper.reportData("zzsxxjx.ck")
    }

    fun studyPlanShow() {
        DataReportHelper.reportData("zzsxjzz.im")
    }

    fun studyStartClick() {

        DataReportHelper.reportData("zzskszx.ck")
    }

    fun relaxFinishStudyStopClick() {

        DataReportHelper.reportData("zzsjs.ck")
    }

    fun studyPauseShow() {

        DataReportHelper.reportData("zzszt.im")

    }

    fun continueClick() {

        DataReportHelper.reportData("zzsjx.ck")
    }

    fun pauseStopClick() {

        DataReportHelper.reportData("zzsztjs.ck")
    }


    //======我的==============
    fun mineScripClick() {
        DataReportHelper.reportData("minezt.ck")
    }

    fun mineStatisticsClick() {
        DataReportHelper.reportData("minetj.ck")
    }

    fun appShareClick() {
        DataReportHelper.reportData("mine8d.ck")
    }

    fun appShareDialogShow() {
        DataReportHelper.reportData("mineshare.im")
    }

    fun appShareChannelClick(label: String) {
        // The channel string is sent as the label, so a single event name is split by share
        // channel.
        DataReportHelper.reportData("mineshare.ck", label)
    }

    fun userStatisticsShow() {
        DataReportHelper.reportData("minetj.im")
    }

    fun userStatisticsShareClick() {
        DataReportHelper.reportData("minetjsh.ck")
    }

    fun userStatisticsShareShow() {
        DataReportHelper.reportData("minetjsh.im")
    }

    fun userStatisticsShareChannelClick(label: String) {
        DataReportHelper.reportData("minetjshare.ck", label)
    }


    fun noteShowWallPaperClick() {
        reportData("Note.Bj.CK")
    }

    fun noteWallPaperShow(label: String) {
        reportData("Note.Bj.IM", label)
    }

    fun sxClick() {
        reportData("Zxs.Sxl.CK")
    }

    fun zhClick() {
        reportData("Zxs.Zhl.CK")
    }

    fun sceneOneKeyLearnClick(label: String) {
        reportData("Zxs.Yjzx.CK", label)
    }

    fun xqClick() {
        reportData("Zxs.Xy.CK")
    }

    fun unfinishedBuildingClick() {
        reportData("Zxs.Jsz.CK")
    }

    fun gglClick() {
        reportData("Zxs.Ggl.CK")
    }

    fun activitiesListClick(label: String) {
        reportData("Zxs.Ggl.Banner.CK", label)
    }

    fun activitiesDialogShow() {
        reportData("Zxs.Ggl.IM")
    }

    fun mineJDClick() {
        // Sends the same event name as stageMineClick, so calls to either method are counted
        // together.
        reportData("My.Phase.CK")
    }


    fun helpShow() {
        reportData("My.Help.CK")
    }

    //设置页
    fun stageClick() {
        reportData("Start.Phase.CK")
    }

    fun stageMineClick() {
        reportData("My.Phase.CK")
    }

    fun stageWindowClick(stage: String) {
        // stage is passed as the label, keeping one event name for the window and splitting its
        // counts by the chosen stage.
        reportData("Start.Phase.Window.CK", stage)
    }

    fun stageMineWindowClick(stage: String) {
        reportData("My.Phase.Window.CK", stage)
    }

    fun schoolClickMust() {
        reportData("Start.School.CK")
    }

    fun schoolMineClick() {
        reportData("My.School.CK")
    }

    fun majorClickMust() {
        reportData("Start.Major.CK")
    }

    fun majorMineClick() {
        reportData("My.Major.CK")
    }

    fun classClickMust() {
        reportData("Start.Class.CK")
    }

    fun classMineClick() {
        reportData("My.Class.CK")
    }

    fun selectClass(classStr: String) {
        // The chosen class string becomes the label under a single window event. selectMineClass
        // does the same under its own event name.
        reportData("Start.Class.Window.CK", classStr)
    }

    fun selectMineClass(classStr: String) {
        reportData("My.Class.Window.CK", classStr)
    }

    fun saveMineStage() {
        reportData("My.Yes.CK")
    }


    //选择页
    fun schoolClick() {
        reportData("Start.School.2.CK")

    }

    fun majorClick() {
        reportData("Start.Major.2.CK")
    }

    fun classClick() {
        reportData("Start.Class.2.CK")
    }

    fun stageConfirm() {
        reportData("Start.Yes.CK")
    }

//=================


    fun showStage() {
        reportData("Home.Phase.IM")
    }

    fun goStage() {
        reportData("Home.Phase.Yes.CK")
    }

    fun closeStageTips() {
        reportData("Home.Phase.Close.CK")
    }

    fun goNote() {
        reportData("Home.Note.2.CK")
    }

    fun likeDesc() {
        reportData("Home.Quotes.Praise.CK")
    }

    fun selectAlWeek() {
        reportData("Start.Weeks.CK")
    }

    fun clickStartDay() {
        reportData("Start.School.Time.CK")
    }

    fun inputStudentInfoSucess() {
        reportData("Start.Win.Yes.CK")
    }



    /*======================================================

                        新手引导部分数据上报

    ======================================================*/

    /**
     * 新手引导过程中上报错误信息
     */
    fun reportGuideError(errorMessage: String) {
        // Unlike the other wrappers, the caller's text becomes the event name itself, not a label,
        // so each distinct message is recorded as a separate event.
        reportData(errorMessage)
    }

    /**
     * 上报扫描异常
     */
    fun startoScanError() {
        // Sends a fixed event name with no label.
        reportData("扫描异常")
    }

    /**
     * 上报创建文件失败的信息
     */
    fun createFileError(message: String) {
        // The event name is the literal word message and the caller's text travels as the label,
        // so every reported failure falls under one event.
        reportData("message", message)
    }


}
