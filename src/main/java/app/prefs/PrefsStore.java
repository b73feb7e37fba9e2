/*
 * Stores the app's settings through SPUtils in three places: the "app_prefs" file for per-user
 * values, the "app_device" file for values tied to the device, and AppConfig, to which the first
 * group of accessors delegates unchanged. Each own setting is a getter and setter pair on one
 * fixed key, and the getter returns the default written in its code when the key is absent. Some
 * keys carry a schedule id, several values are JSON strings that callers parse, and two helpers
 * create private folders on demand. Web page addresses are built by appending a path to
 * AppConfig's help link.
 */
package app.prefs;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.solnevik.schedule.beans.resp.ScheduleData;
import com.solnevik.schedule.beans.resp.config.CommonConfig;
import com.solnevik.schedule.configs.AppConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The settings behind {@link AppPrefs}, kept in the "app_prefs" SharedPreferences file. Written in
 * Java so that Kotlin callers may use each setting both as a property ({@code AppPrefs.themeId})
 * and through its accessor ({@code AppPrefs.getThemeId()}), as they do. Settings that
 * {@link AppConfig} already keeps are read and written there.
 */
public class PrefsStore {

    /**
     * Fetched on each call instead of held in a field. Every setting that does not use device()
     * goes through this file, so these are the values that clearAll wipes.
     */
    private SPUtils sp() {
        return SPUtils.getInstance("app_prefs");
    }

    /** Settings of the device rather than the user, kept when a user logs out. */
    private SPUtils device() {
        return SPUtils.getInstance("app_device");
    }

    /**
     * A missing string key reads as an empty string rather than null.
     */
    private String str(String key) {
        return sp().getString(key, "");
    }

    /** Wipes the user's settings (logout); the device settings and AppConfig's files stay. */
    public void clearAll() {
        // Only app_prefs is cleared, so settings read through device() or AppConfig keep their
        // values.
        sp().clear();
    }

    // ---- kept in AppConfig ----

    public String[] getStageNames() {
        // None of this section's values are kept in app_prefs. Each reads or writes through
        // AppConfig or its files, so clearAll leaves them as they are.
        return AppConfig.INSTANCE.getStage();
    }

    public String getStageName(Integer stage) {
        return AppConfig.INSTANCE.getStageName(stage);
    }

    public String getThemeId() {
        return AppConfig.INSTANCE.getThemeId();
    }

    /**
     * The font code is AppConfig's fontClick value under another name, so setFontCode and
     * AppConfig.setFontClick write the same setting.
     */
    public String getFontCode() {
        return AppConfig.INSTANCE.getFontClick();
    }

    public void setFontCode(String code) {
        AppConfig.INSTANCE.setFontClick(code);
    }

    public String getNoteHistoryFont() {
        return AppConfig.INSTANCE.getNoteHistoryFont();
    }

    public void setNoteHistoryFont(String code) {
        AppConfig.INSTANCE.setNoteHistoryFont(code);
    }

    public boolean isScheduleIsCenter() {
        return AppConfig.INSTANCE.getScheduleIsCenter();
    }

    public void setScheduleIsCenter(boolean center) {
        AppConfig.INSTANCE.setScheduleIsCenter(center);
    }

    public int getKeyboardHeight() {
        return AppConfig.INSTANCE.getKeyboardHeight();
    }

    public void setKeyboardHeight(int height) {
        AppConfig.INSTANCE.setKeyboardHeight(height);
    }

    /** The stored theme background height (the screen height until one is saved). */
    public int getHeight() {
        return AppConfig.INSTANCE.getThemeBgHeight();
    }

    public void setHeight(int height) {
        AppConfig.INSTANCE.setThemeBgHeight(height);
    }

    public String getHomeDesc() {
        return AppConfig.INSTANCE.getHomeDesc();
    }

    public void setHomeDesc(String json) {
        AppConfig.INSTANCE.setHomeDesc(json);
    }

    public String getAppVersion() {
        return AppConfig.INSTANCE.getAppVersion();
    }

    public String getDeviceId() {
        return AppConfig.INSTANCE.getDeviceId();
    }

    public String getPushToken() {
        return AppConfig.INSTANCE.getPushToken();
    }

    public void setPushToken(String token) {
        AppConfig.INSTANCE.setPushToken(token);
    }

    /** The install channel, "测试版" when the package carries none. */
    public String getTestVersionLabel() {
        return AppConfig.INSTANCE.getChannel();
    }

    public boolean isAgreeProtocol() {
        return AppConfig.INSTANCE.getCheckAgreeProtocol();
    }

    public void setAgreeProtocol(boolean agree) {
        AppConfig.INSTANCE.setCheckAgreeProtocol(agree);
    }

    public boolean isNoteGuideShown() {
        return AppConfig.INSTANCE.getNoteEditGuide();
    }

    public void setNoteGuideShown(boolean shown) {
        AppConfig.INSTANCE.setNoteEditGuide(shown);
    }

    public boolean getShowGuide() {
        return AppConfig.INSTANCE.getCanShowGuide();
    }

    public void setShowGuide(boolean show) {
        AppConfig.INSTANCE.setCanShowGuide(show);
    }

    public int getWidgetLittleTheme() {
        return AppConfig.INSTANCE.getWidgetLastLittleTheme();
    }

    public void setWidgetLittleTheme(int theme) {
        AppConfig.INSTANCE.setWidgetLastLittleTheme(theme);
    }

    public int getWidgetMiddleTheme() {
        return AppConfig.INSTANCE.getWidgetLastMiddleTheme();
    }

    public void setWidgetMiddleTheme(int theme) {
        AppConfig.INSTANCE.setWidgetLastMiddleTheme(theme);
    }

    public boolean isHadOpenApp() {
        return AppConfig.INSTANCE.getHadOpenApp();
    }

    public void setHadOpenApp(boolean open) {
        AppConfig.INSTANCE.setHadOpenApp(open);
    }

    public int getWidgetLittleThemeItem() {
        return AppConfig.INSTANCE.getWidgetLastLittleThemeItem();
    }

    public void setWidgetLittleThemeItem(int item) {
        AppConfig.INSTANCE.setWidgetLastLittleThemeItem(item);
    }

    public int getWidgetMiddleThemeItem() {
        return AppConfig.INSTANCE.getWidgetLastMiddleThemeItem();
    }

    public void setWidgetMiddleThemeItem(int item) {
        AppConfig.INSTANCE.setWidgetLastMiddleThemeItem(item);
    }

    /** True while the scene lead still has to be shown; disableSceneLead() ends it. */
    public boolean isDisabledFeature() {
        return AppConfig.INSTANCE.isSceneLeadNeedShow();
    }

    public void disableSceneLead() {
        AppConfig.INSTANCE.doNotShowSceneLead();
    }

    /**
     * Returns AppConfig's own SPUtils objects for home note, tap click and home guide, so callers
     * read and write those keys directly without going through this class.
     */
    public SPUtils getHomeNoteSp() {
        return AppConfig.INSTANCE.getHomeClick();
    }

    public SPUtils getTapClickSp() {
        return AppConfig.INSTANCE.getTapClick();
    }

    public SPUtils getHomeGuideSp() {
        return AppConfig.INSTANCE.getHomeGuide();
    }

    public HashMap<String, Integer> getHistoryMap(String key) {
        return AppConfig.INSTANCE.getHistoryMap(key);
    }

    public ArrayList<String> getHistoryList(String key) {
        return AppConfig.INSTANCE.getHistoryList(key);
    }

    public void saveHistoryItem(String name, int color, String key) {
        AppConfig.INSTANCE.putHistoryMap(name, color, key);
    }

    public void removeHistoryItem(String name, String key) {
        AppConfig.INSTANCE.removeLesson(name, key);
    }

    /** Drops a name from the ordered study history that saveHistoryItem keeps. */
    public void removeHistoryStudyName(String name) {
        // ArrayList.remove(Object) drops only the first equal name and leaves the list unchanged
        // when the name is absent.
        ArrayList<String> names = getHistoryList(AppConfig.HISTORY_STUDY);
        names.remove(name);
        // The whole list is written back as JSON straight to the "app_config" file under
        // HISTORY_STUDY + "list", bypassing AppConfig, so this key and AppConfig's storage must
        // stay in step.
        SPUtils.getInstance("app_config").put(AppConfig.HISTORY_STUDY + "list", new Gson().toJson(names));
    }

    public void clearLessonHistory() {
        AppConfig.INSTANCE.removeHistoryLessonName();
    }

    /** The system config JSON, shared with AppConfig's scan switch. */
    public String getSysConfigStr290() {
        return AppConfig.INSTANCE.getSysConfigStr();
    }

    public void setSysConfigStr290(String json) {
        AppConfig.INSTANCE.setSysConfigStr(json);
    }

    /**
     * Parses on every call with no cached object, so callers get a fresh CommonConfig or null each
     * time.
     */
    public CommonConfig getSysConfig() {
        String json = getSysConfigStr290();
        // TextUtils.isEmpty covers both null and an empty string, so when nothing is stored the
        // method returns null before Gson runs.
        if (TextUtils.isEmpty(json)) return null;
        try {
            // Malformed JSON is caught and also yields null, as does the JSON text null, so
            // callers cannot tell a bad config from a missing one.
            return new Gson().fromJson(json, CommonConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- web pages ----

    public String getContributionUrl() {
        return AppConfig.INSTANCE.getContributionUrl();
    }

    private String page(String path) {
        // The path is appended with plain concatenation and no separator is added. For a base
        // ending in "/", the prize page is that base followed by "prize".
        return AppConfig.INSTANCE.getHelpLink() + path;
    }

    public String getCardUrl() {
        // The [from] placeholder is returned literally, and nothing here fills it in.
        return page("card?from=[from]");
    }

    public String getPrizeUrl() {
        return page("prize");
    }

    public String getOfficialCheckinUrl() {
        return page("officialCheckin");
    }

    public String getSleepRankUrl() {
        return page("sleepRank");
    }

    public String getFaqAboutBuddyUrl() {
        // Returned as is, with [from] still a literal placeholder and "userId=" carrying no value.
        return page("faqBuddy?from=[from]&userId=");
    }

    public String getMyQuestionUrl() {
        return page("myQuestion");
    }

    public String getClassScheduleH5Url() {
        return page("widgetFaq");
    }

    public String getTacitRecordUrl() {
        // [pairId] is returned as a literal placeholder.
        return page("tacitRecord?pairId=[pairId]");
    }

    public String getChallengeRecordUrl() {
        return page("challengeRecord");
    }

    public String getStudyPartnerUrl() {
        return page("studyPartner");
    }

    // ---- own settings ----

    public boolean isCalendarOpen() {
        // From here each setting lives under one key in app_prefs, or in app_device where device()
        // is used, and reads its getter's default when the key is absent. For example,
        // isCalendarOpen is false on a fresh install and again after clearAll.
        return sp().getBoolean("isCalendarOpen", false);
    }

    public void setCalendarOpen(boolean open) {
        sp().put("isCalendarOpen", open);
    }

    public boolean isScheduleIsRemind() {
        return sp().getBoolean("scheduleIsRemind", false);
    }

    public void setScheduleIsRemind(boolean remind) {
        sp().put("scheduleIsRemind", remind);
    }

    /** Minutes before a lesson; 10 until changed. */
    public int getScheduleRemindTime() {
        return sp().getInt("scheduleRemindTime", 10);
    }

    public void setScheduleRemindTime(int minutes) {
        // Stored as given. For example, 15 makes getScheduleRemindTime return 15, and after
        // clearAll it reads 10 again.
        sp().put("scheduleRemindTime", minutes);
    }

    public String getCurrentRemindScheduleId() {
        return str("currentRemindScheduleId");
    }

    public void setCurrentRemindScheduleId(String id) {
        sp().put("currentRemindScheduleId", id);
    }

    public int getScheduleId() {
        // Reads 0 when no id is stored.
        return sp().getInt("scheduleId", 0);
    }

    public void setScheduleId(int id) {
        sp().put("scheduleId", id);
    }

    /** Lesson row height in dp for a schedule; 60 until set. */
    public int getScheduleLessonHeight(int scheduleId) {
        // One key per schedule. For example, id 7 uses "scheduleLessonHeight_7", so each schedule
        // keeps its own height and an id with no saved value falls back to the default.
        return sp().getInt("scheduleLessonHeight_" + scheduleId, 60);
    }

    public void setScheduleLessonHeight(int scheduleId, int height) {
        // Writes only this schedule's key, so other schedules keep their heights.
        sp().put("scheduleLessonHeight_" + scheduleId, height);
    }

    public boolean isScheduleWeekendSetting(int scheduleId) {
        // Same per-schedule scheme: id 7 reads "scheduleWeekend_7", and it is false until set.
        return sp().getBoolean("scheduleWeekend_" + scheduleId, false);
    }

    public void setScheduleWeekendSetting(int scheduleId, boolean show) {
        sp().put("scheduleWeekend_" + scheduleId, show);
    }

    public boolean isRoomBgm() {
        // Reads true until it is set to false.
        return sp().getBoolean("isRoomBgm", true);
    }

    public void setRoomBgm(boolean on) {
        sp().put("isRoomBgm", on);
    }

    public boolean isRecommendClose() {
        return sp().getBoolean("isRecommendClose", false);
    }

    public void setRecommendClose(boolean close) {
        sp().put("isRecommendClose", close);
    }

    public boolean isStudyRingOpen() {
        // Ring and shake both read true until turned off.
        return sp().getBoolean("isStudyRingOpen", true);
    }

    public void setStudyRingOpen(boolean open) {
        sp().put("isStudyRingOpen", open);
    }

    public boolean isStudyShakeOpen() {
        return sp().getBoolean("isStudyShakeOpen", true);
    }

    public void setStudyShakeOpen(boolean open) {
        sp().put("isStudyShakeOpen", open);
    }

    /** Seconds studied in the running session, sent when it stops. */
    public long getUserRealStudyTime() {
        // Stored with SPUtils' long put and read with getLong. SharedPreferences throws
        // ClassCastException when a key is read as a different type than it was written, so both
        // sides must stay long.
        return sp().getLong("userRealStudyTime", 0L);
    }

    public void setUserRealStudyTime(long seconds) {
        // An int argument widens to long in Java, so the long put is chosen and getLong can read
        // the value back.
        sp().put("userRealStudyTime", seconds);
    }

    public String getStudyFrom() {
        return str("studyFrom");
    }

    public void setStudyFrom(String from) {
        sp().put("studyFrom", from);
    }

    public String getStudyTimeFailTip() {
        return str("studyTimeFailTip");
    }

    public long getStudyStamp() {
        return sp().getLong("studyStamp", 0L);
    }

    public String getStudyVideoPath() {
        return str("studyVideoPath");
    }

    public void setStudyVideoPath(String path) {
        sp().put("studyVideoPath", path);
    }

    /** Why the running challenge study was interrupted. */
    public String getInterruptReason() {
        return str("interruptReason");
    }

    public void setInterruptReason(String reason) {
        sp().put("interruptReason", reason);
    }

    /** "normal|whitelist" flags, 1 once the focus score notice of that mode was turned off. */
    public String getShowFocusPop() {
        // Two flags joined by '|', with normal mode first. The default "0|0" leaves both notices
        // on, and "1|0" means only the normal-mode notice was turned off.
        return sp().getString("showFocusPop", "0|0");
    }

    public void setShowFocusPop(String flags) {
        sp().put("showFocusPop", flags);
    }

    /** 1 once the focus plan tips were closed. */
    public int getTipsHideState() {
        return sp().getInt("tipsHideState", 0);
    }

    public void setTipsHideState(int state) {
        sp().put("tipsHideState", state);
    }

    /** Seconds of the last SMS code request, signed into it. */
    public long getSmsCodeStamp() {
        return sp().getLong("smsCodeStamp", 0L);
    }

    public void setSmsCodeStamp(long seconds) {
        sp().put("smsCodeStamp", seconds);
    }

    /** Where study videos are recorded. */
    public File getVideoDir() {
        File dir = new File(Utils.getApp().getFilesDir(), "studyVideo");
        // mkdirs makes the folder, with any parents, on first use and does nothing once it exists,
        // and the File is returned in both cases. The folder is under the app's private files dir,
        // which Android does not treat as cache.
        dir.mkdirs();
        return dir;
    }

    /** Where recorded and composed videos are kept until they are used. */
    public File getScheduleTempDir() {
        // Under the cache dir, which Android may empty when storage runs low, so files here can
        // disappear between uses.
        File dir = new File(Utils.getApp().getCacheDir(), "scheduleTemp");
        dir.mkdirs();
        return dir;
    }

    public String getTodoWidget() {
        return str("todoWidget");
    }

    public void setTodoWidget(String json) {
        sp().put("todoWidget", json);
    }

    public String getTodoSort() {
        return str("todoSort");
    }

    public void setTodoSort(String ids) {
        sp().put("todoSort", ids);
    }

    public String getSavedUnPublishPost() {
        return str("savedUnPublishPost");
    }

    public void setSavedUnPublishPost(String json) {
        sp().put("savedUnPublishPost", json);
    }

    public String getOaid() {
        // app_device value, like the ad channel, activation flag, last login type, report IMEI and
        // gtToken below, so logout's clearAll keeps them.
        return device().getString("oaid", "");
    }

    public void setOaid(String oaid) {
        device().put("oaid", oaid);
    }

    /** JSON with a "channel" field, from the activation report. */
    public String getAdChannel() {
        return device().getString("adChannel", "");
    }

    public void setAdChannel(String json) {
        device().put("adChannel", json);
    }

    public boolean isActivateReport() {
        return device().getBoolean("isActivateReport", false);
    }

    public void setActivateReport(boolean reported) {
        device().put("isActivateReport", reported);
    }

    public boolean getAgreeDialogProtocol() {
        return sp().getBoolean("agreeDialogProtocol", false);
    }

    public void setAgreeDialogProtocol(boolean agree) {
        sp().put("agreeDialogProtocol", agree);
    }

    public String getShowComment() {
        return str("showComment");
    }

    public void setShowComment(String show) {
        sp().put("showComment", show);
    }

    public int getShowCount() {
        return sp().getInt("showCount", 0);
    }

    public void setShowCount(int count) {
        sp().put("showCount", count);
    }

    public String getImMessageConfig() {
        return str("imMessageConfig");
    }

    public void setImMessageConfig(String json) {
        sp().put("imMessageConfig", json);
    }

    public ScheduleData.DetailsData getDetailsData() {
        String json = str("detailsData");
        // An empty string means nothing is stored and gives null, and the JSON text null also
        // gives null. Otherwise Gson parses without a try, so malformed JSON reaches the caller as
        // a JsonSyntaxException.
        return json.isEmpty() ? null : new Gson().fromJson(json, ScheduleData.DetailsData.class);
    }

    public void setDetailsData(ScheduleData.DetailsData data) {
        // null is written as an empty string, which getDetailsData turns back into null, so
        // storing null and reading it back agree.
        sp().put("detailsData", data == null ? "" : new Gson().toJson(data));
    }

    public boolean isCanShowAnkiGuide() {
        return sp().getBoolean("canShowAnkiGuide", true);
    }

    public void setCanShowAnkiGuide(boolean show) {
        sp().put("canShowAnkiGuide", show);
    }

    public String getAppWhiteList() {
        return str("appWhiteList");
    }

    public void setAppWhiteList(String json) {
        sp().put("appWhiteList", json);
    }

    public String getSystemAppList() {
        return str("systemAppList");
    }

    public void setSystemAppList(String json) {
        sp().put("systemAppList", json);
    }

    public String getThirdPartAppList() {
        return str("thirdPartAppList");
    }

    public void setThirdPartAppList(String json) {
        sp().put("thirdPartAppList", json);
    }

    public String getBoardData() {
        return str("boardData");
    }

    public void setBoardData(String json) {
        sp().put("boardData", json);
    }

    public String getBoardRecommendRecord() {
        return str("boardRecommendRecord");
    }

    public String getSavedNote() {
        return str("savedNote");
    }

    public void setSavedNote(String json) {
        sp().put("savedNote", json);
    }

    public String getRoomDefault() {
        return str("roomDefault");
    }

    public void setRoomDefault(String json) {
        sp().put("roomDefault", json);
    }

    public void setNoteDraft(String json) {
        sp().put("noteDraft", json);
    }

    public String getNoteFontData() {
        // When nothing is saved the default is the string "-1", not an empty string.
        return sp().getString("noteFontData", "-1");
    }

    public void setNoteFontData(String data) {
        sp().put("noteFontData", data);
    }

    public String getNoteWallpaper() {
        return str("noteWallpaper");
    }

    public void setNoteWallpaper(String json) {
        sp().put("noteWallpaper", json);
    }

    public String getSignGroupSearch() {
        return str("signGroupSearch");
    }

    public void setSignGroupSearch(String json) {
        sp().put("signGroupSearch", json);
    }

    public String getTimeFlag() {
        return str("timeFlag");
    }

    public void setTimeFlag(String flag) {
        sp().put("timeFlag", flag);
    }

    public String getCollectRoom() {
        return str("collectRoom");
    }

    public void setCollectRoom(String json) {
        sp().put("collectRoom", json);
    }

    public String getAppVersionData() {
        return str("appVersionData");
    }

    public void setAppVersionData(String json) {
        sp().put("appVersionData", json);
    }

    public String getSysConfigVersion() {
        return str("sysConfigVersion");
    }

    public void setSysConfigVersion(String version) {
        sp().put("sysConfigVersion", version);
    }

    public long getSysConfigServerUpdateTime() {
        // A long value, 0 when unset. Write it only through the long setter so that getLong can
        // read it back.
        return sp().getLong("sysConfigServerUpdateTime", 0L);
    }

    public void setSysConfigServerUpdateTime(long time) {
        sp().put("sysConfigServerUpdateTime", time);
    }

    public void setLaunchFlag(boolean launched) {
        sp().put("launchFlag", launched);
    }

    public String getSplashPic() {
        return str("splashPic");
    }

    public void setSplashPic(String json) {
        sp().put("splashPic", json);
    }

    public String getMyPartnerInfo() {
        return str("myPartnerInfo");
    }

    public void setMyPartnerInfo(String json) {
        sp().put("myPartnerInfo", json);
    }

    public boolean isMyPartnerNewVersionGuide() {
        // Reads true on a fresh install and again after clearAll, since the key lives in
        // app_prefs.
        return sp().getBoolean("myPartnerNewVersionGuide", true);
    }

    public void setMyPartnerNewVersionGuide(boolean show) {
        sp().put("myPartnerNewVersionGuide", show);
    }

    /** The partner ad config JSON (PartnerAdConfigResp). */
    public String getPartnerConfigStrNew290() {
        return str("partnerConfigStrNew290");
    }

    public void setPartnerConfigStrNew290(String json) {
        sp().put("partnerConfigStrNew290", json);
    }

    public String getGiftCache() {
        return str("giftCache");
    }

    public void setGiftCache(String json) {
        sp().put("giftCache", json);
    }

    public String getCountDownData() {
        return str("countDownData");
    }

    public void setCountDownData(String json) {
        sp().put("countDownData", json);
    }

    public String getCountDownBg() {
        return str("countDownBg");
    }

    public void saveMaterialCache(String json) {
        // Saved under "countDownBg", the same key that getCountDownBg reads, so this is how that
        // value gets set.
        sp().put("countDownBg", json);
    }

    public void saveSecondaryMaterialCache(String json) {
        sp().put("secondaryMaterialCache", json);
    }

    public String getCountDownBannerCloseTime() {
        return str("countDownBannerCloseTime");
    }

    public void setCountDownBannerCloseTime(String day) {
        sp().put("countDownBannerCloseTime", day);
    }

    public String getMainPositionConfig() {
        return str("mainPositionConfig");
    }

    public void saveMainPositionConfig(String json) {
        sp().put("mainPositionConfig", json);
    }

    public void saveActivityStamp(long stamp) {
        sp().put("activityStamp", stamp);
    }

    public String getParkOfSign() {
        return str("parkOfSign");
    }

    public void setParkOfSign(String shown) {
        sp().put("parkOfSign", shown);
    }

    /** JSON list of the calendar event ids of park sign-in reminders. */
    public String getParkOfSignRemindIds() {
        return str("parkOfSignRemindIds");
    }

    public void setParkOfSignRemindIds(String json) {
        sp().put("parkOfSignRemindIds", json);
    }

    public String getParkOfSignShareBg() {
        return str("parkOfSignShareBg");
    }

    public void setParkOfSignShareBg(String path) {
        sp().put("parkOfSignShareBg", path);
    }

    public long getGroupNewTime() {
        return sp().getLong("groupNewTime", 0L);
    }

    public void setGroupNewTime(long time) {
        sp().put("groupNewTime", time);
    }

    public String getComplexMusicStr() {
        return str("complexMusicStr");
    }

    public void setComplexMusicStr(String json) {
        sp().put("complexMusicStr", json);
    }

    public boolean getNoteBookToggle() {
        return sp().getBoolean("noteBookToggle", false);
    }

    public void setNoteBookToggle(boolean grid) {
        sp().put("noteBookToggle", grid);
    }

    public boolean getDiaryBookToggle() {
        return sp().getBoolean("diaryBookToggle", false);
    }

    public void setDiaryBookToggle(boolean grid) {
        sp().put("diaryBookToggle", grid);
    }

    public boolean isOtherStudyGuide() {
        return sp().getBoolean("otherStudyGuide", true);
    }

    public void setOtherStudyGuide(boolean show) {
        sp().put("otherStudyGuide", show);
    }

    public boolean isNeedShowDevicePermissionDialog() {
        // Reads true until it is set to false, and resets to true after clearAll.
        return sp().getBoolean("needShowDevicePermissionDialog", true);
    }

    public void setNeedShowDevicePermissionDialog(boolean show) {
        sp().put("needShowDevicePermissionDialog", show);
    }

    public boolean isShowUserBehaviorRule() {
        return sp().getBoolean("showUserBehaviorRule", true);
    }

    public void setShowUserBehaviorRule(boolean show) {
        sp().put("showUserBehaviorRule", show);
    }

    public boolean isStudyCornerUnRed() {
        return sp().getBoolean("studyCornerUnRed", false);
    }

    public void setStudyCornerUnRed(boolean read) {
        sp().put("studyCornerUnRed", read);
    }

    public boolean isShowSpecialTagDialog() {
        return sp().getBoolean("showSpecialTagDialog", false);
    }

    public String getSpecialTagSaved() {
        return str("specialTagSaved");
    }

    public void setSpecialTagSaved(String tags) {
        sp().put("specialTagSaved", tags);
    }

    public boolean isHxSyncFlag() {
        return sp().getBoolean("hxSyncFlag", false);
    }

    public void setHxSyncFlag(boolean synced) {
        sp().put("hxSyncFlag", synced);
    }

    public boolean isDressVipGuideShown() {
        return sp().getBoolean("dressVipGuideShown", false);
    }

    public void setDressVipGuideShown(boolean shown) {
        sp().put("dressVipGuideShown", shown);
    }

    /** The login type of the last log-in (User.loginType). */
    public int getLastLoginRecord() {
        return device().getInt("lastLoginRecord", 0);
    }

    public void setLastLoginRecord(int loginType) {
        device().put("lastLoginRecord", loginType);
    }

    /** True once the user accepted the privacy policy (also in basic mode). */
    public boolean isUserAgreePrivacy() {
        // Kept in app_prefs, so clearAll makes it read false again, while AppConfig's
        // isAgreeProtocol is left untouched.
        return sp().getBoolean("userAgreePrivacy", false);
    }

    public void setUserAgreePrivacy(boolean agree) {
        sp().put("userAgreePrivacy", agree);
    }

    /** The IMEI sent with reports; "no-imei" once it was found unavailable. */
    public String getImeiForReport() {
        return device().getString("imeiForReport", "");
    }

    public void setImeiForReport(String imei) {
        device().put("imeiForReport", imei);
    }

    public boolean isLabelsUnRed() {
        return sp().getBoolean("labelsUnRed", false);
    }

    public void setLabelsUnRed(boolean read) {
        sp().put("labelsUnRed", read);
    }

    /** The day the room store's free VIP offer was last shown. */
    public String getRoomVipFreeLastTime() {
        return str("roomVipFreeLastTime");
    }

    public void setRoomVipFreeLastTime(String day) {
        sp().put("roomVipFreeLastTime", day);
    }

    /** JSON of board menu ad id to the day it was closed. */
    public String getBoardMenuAdCloseTime() {
        return str("boardMenuAdCloseTime");
    }

    public void setBoardMenuAdCloseTime(String json) {
        sp().put("boardMenuAdCloseTime", json);
    }

    /** The day the store VIP dialog was last shown. */
    public String getDate() {
        return str("date");
    }

    public void setDate(String day) {
        sp().put("date", day);
    }

    /** JSON lists of the teachers and rooms typed for lessons before. */
    public String getTeacherHistory() {
        return str("teacherHistory");
    }

    public void setTeacherHistory(String json) {
        sp().put("teacherHistory", json);
    }

    public String getRoomHistory() {
        return str("roomHistory");
    }

    public void setRoomHistory(String json) {
        sp().put("roomHistory", json);
    }

    public String getMallNew() {
        return str("mallNew");
    }

    public void setMallNew(String seen) {
        sp().put("mallNew", seen);
    }

    public String getStatisticsNew() {
        return str("statisticsNew");
    }

    public void setStatisticsNew(String seen) {
        sp().put("statisticsNew", seen);
    }

    public String getWidgetNew() {
        return str("widgetNew");
    }

    public void setWidgetNew(String seen) {
        sp().put("widgetNew", seen);
    }

    public boolean isAboutRed() {
        return sp().getBoolean("aboutRed", false);
    }

    public void setToShare(boolean share) {
        sp().put("toShare", share);
    }

    public void setGeTuiPushToken(String token) {
        // This setter and getGtToken share the "gtToken" key in the device file, although their
        // names differ.
        device().put("gtToken", token);
    }

    public String getGtToken() {
        return device().getString("gtToken", "");
    }

    public String getVipOfferDate() {
        return str("vipOfferDate");
    }

    public String getVipTime() {
        return str("vipTime");
    }

    public int getDuration() {
        return sp().getInt("duration", 0);
    }

    public boolean getPrefMCode() {
        return sp().getBoolean("prefMCode", false);
    }

    public boolean isDeviceIdEnabled() {
        return sp().getBoolean("deviceIdEnabled", false);
    }

    public String getUserId() {
        // Read from app_prefs, so it reads empty after clearAll.
        return str("userId");
    }

    /** The places the focus notification guide was already shown for, run together. */
    public String getFocusAppVersion() {
        return str("focusAppVersion");
    }

    public void setFocusAppVersion(String places) {
        sp().put("focusAppVersion", places);
    }

    /** The day (yyyy-MM-dd) the school adaptation notice was last shown. */
    public String getAdaptNoticeDialogShow() {
        return str("adaptNoticeDialogShow");
    }

    public void setAdaptNoticeDialogShow(String day) {
        sp().put("adaptNoticeDialogShow", day);
    }

    /**
     * This method has no get prefix, and Kotlin only makes properties from get or is accessors, so
     * Kotlin callers must call savedDate() as a method.
     */
    public String savedDate() {
        return str("savedDate");
    }
}
