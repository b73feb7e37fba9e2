/*
 * Declares the app's HTTP API as a Retrofit service interface, one suspend method per endpoint,
 * almost all under the relative path api/Main. Relative paths resolve against the base URL of the
 * Retrofit instance that builds the implementation. Requests are typed request beans, string-keyed
 * maps or query values, and responses are parsed into a BaseResp envelope around the payload type,
 * except the paged note list, which uses BaseListResp. The methods cover login and account,
 * timetable creation, editing and conflict checks, notes, the self-study session, and the personal
 * center. The interface holds no state of its own.
 */
package com.solnevik.schedule.net

import com.solnevik.schedule.beans.item.NoteClassNamesResp
import com.solnevik.schedule.beans.req.CheckConflictClassNumBody
import com.solnevik.schedule.beans.req.CheckConflictWeekNumBody
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.req.DelAccountBody
import com.solnevik.schedule.beans.req.DelCurriculumBody
import com.solnevik.schedule.beans.req.DelNoteBody
import com.solnevik.schedule.beans.req.EditCurrentClassBody
import com.solnevik.schedule.beans.req.GetNewTokenData
import com.solnevik.schedule.beans.req.GetScheduleBody
import com.solnevik.schedule.beans.req.IdRequestBody
import com.solnevik.schedule.beans.req.IdentifyReqData
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.PostNoteBody
import com.solnevik.schedule.beans.req.PostStudyInfo
import com.solnevik.schedule.beans.req.ReportBody
import com.solnevik.schedule.beans.req.ReportScheduleReqData
import com.solnevik.schedule.beans.req.SceneBuildingBean
import com.solnevik.schedule.beans.req.SetTheme
import com.solnevik.schedule.beans.req.SetWidgetThemeParams
import com.solnevik.schedule.beans.req.SettingScheduleBody
import com.solnevik.schedule.beans.req.StickerSettingReq
import com.solnevik.schedule.beans.req.ThemeSettingBody
import com.solnevik.schedule.beans.req.UpdateCurriculumTimeBody
import com.solnevik.schedule.beans.req.WishReq
import com.solnevik.schedule.beans.resp.ActivitiesBean
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.beans.resp.AutoSelfStudyResp
import com.solnevik.schedule.beans.resp.BaseListResp
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.CheckConflictClassNumResp
import com.solnevik.schedule.beans.resp.HomeContentResp
import com.solnevik.schedule.beans.resp.HomeSchedule
import com.solnevik.schedule.beans.resp.IdentifyData
import com.solnevik.schedule.beans.resp.IdentifyResultData
import com.solnevik.schedule.beans.resp.LessonConflictResp
import com.solnevik.schedule.beans.resp.LikeResp
import com.solnevik.schedule.beans.resp.MaterialResp
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.beans.resp.PaiResp
import com.solnevik.schedule.beans.resp.Policy
import com.solnevik.schedule.beans.resp.PutFileResp
import com.solnevik.schedule.beans.resp.QRCodeData
import com.solnevik.schedule.beans.resp.ScanConfigResp
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.beans.resp.SchoolOrMajorResp
import com.solnevik.schedule.beans.resp.SchoolsData
import com.solnevik.schedule.beans.resp.ScripIsReadedResp
import com.solnevik.schedule.beans.resp.ScripNoteResp
import com.solnevik.schedule.beans.resp.ScripTalkItem
import com.solnevik.schedule.beans.resp.ServiceResp
import com.solnevik.schedule.beans.resp.StudyBuildingDetailResp
import com.solnevik.schedule.beans.resp.StudyBuildingResp
import com.solnevik.schedule.beans.resp.StudyMusicResp
import com.solnevik.schedule.beans.resp.StudyRoomResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.beans.resp.UserBaseInfo
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.beans.resp.UserStatisticsResp
import com.solnevik.schedule.beans.resp.UserStudyResp
import com.solnevik.schedule.beans.resp.WetherInputInfoRes
import com.solnevik.schedule.beans.resp.WishList
import com.solnevik.schedule.helpers.CalendarHelper

import java.util.Date

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Because every method is suspend with a plain return type, Retrofit performs the call when it is
 * awaited and throws on a non-2xx HTTP status instead of returning a value, so callers must run
 * these methods in a coroutine and catch failures.
 */
interface Apis {

    @GET("api/Main/GetSysConfig")
    suspend fun getScanConfig(): BaseResp<ScanConfigResp>

    @POST("api/Main/PutFile")
    @Multipart
    suspend fun putFile(@PartMap map: Map<String, @JvmSuppressWildcards RequestBody>):BaseResp<PutFileResp>

    /**
     * Posts to the Login endpoint but declares the payload as Any, so the converter's generic
     * result is returned and callers must pick out any token themselves.
     */
    @POST("api/Main/Login")
    suspend fun getNewToken(@Body params: GetNewTokenData):BaseResp<Any>

    /**
     * An absolute URL makes Retrofit ignore the base URL for this call alone, and the key is fixed
     * in the query string rather than passed in.
     */
    @GET("https://agreement.example/api/Main/GetUserAgreement?key=mooda")
    suspend fun getPolicy():BaseResp<Policy>

    @GET("api/Main/GetMySelfStudy")
    suspend fun getMySelfStudy():BaseResp<UserData>

    /**
     * Only the numeric UserId is sent, as a query parameter.
     */
    @GET("api/Main/GetOtherSelfStudyDetails")
    suspend fun getOtherSelfStudyDetails(@Query("UserId") userId:Int):BaseResp<UserStudyResp>

    @GET("api/Main/GetSharePicture")
    suspend fun getQRCode():BaseResp<QRCodeData>

    /**
     * Uses the same body type as a share-acceptance request, and the payload is left untyped.
     */
    @POST("api/Main/AcceptShare")
    suspend fun getScheduleFromQRCode(@Body params: GetScheduleBody):BaseResp<Any>

    /**
     * When no id is passed, curriculumId is sent as 0.
     */
    @GET("api/Main/GetCurriculumDetails")
    suspend fun getScheduleData(@Query("curriculumId") curriculumId:Int=0):BaseResp<ScheduleData>

    /**
     * Takes the same ScheduleData type that getScheduleData returns, so a fetched or recognized
     * timetable can be posted back without conversion.
     */
    @POST("api/Main/SetCurriculumByImg")
    suspend fun createSchedule(@Body params: ScheduleData):BaseResp<Any>

    /**
     * Returns its count as IdentifyData and sends no parameters, unlike identifyPicture below.
     */
    @GET("api/Main/GetCurriculumImgNum")
    suspend fun getIdentifyNumber():BaseResp<IdentifyData>

    @POST("api/Main/GetCurriculumByImg")
    suspend fun identifyPicture(@Body params: IdentifyReqData): BaseResp<IdentifyResultData>

    /**
     * Shares PostStudyInfo with postStudyInfo, but posts to the SetSchool path.
     */
    @POST("api/Main/SetSchool")
    suspend fun setSchoolInfo(@Body params: PostStudyInfo):BaseResp<Any>

    @GET("api/Main/GetIsBasicInfo")
    suspend fun wetherInputInfo():BaseResp<WetherInputInfoRes>

    /**
     * Hits the same GetSchool path as getSchools but with the lowercase key "name" and a different
     * response type, so the two methods are not interchangeable.
     */
    @GET("api/Main/GetSchool")
    suspend fun getSchool(@Query("name") name:String):BaseResp<List<SchoolOrMajorResp>>

    /**
     * The school id goes in as a Long, while most other ids in this interface are Int.
     */
    @GET("api/Main/GetSpecialty")
    suspend fun getSchoolMajor(@Query("schoolId") schoolId:Long):BaseResp<List<SchoolOrMajorResp>>

    /**
     * Capitalized "Name" key; when no name is passed, the empty default is still sent as a query
     * parameter.
     */
    @GET("api/Main/GetSchool")
    suspend fun getSchools(@Query("Name") name: String=""):BaseResp<List<SchoolsData>>

    /**
     * The map body is passed to the converter unchecked, so its key names and value types are not
     * verified at compile time.
     */
    @POST("api/Main/Logout")
    suspend fun logout(@Body map:Map<String,@JvmSuppressWildcards Any>):BaseResp<Any>

    //首页
    @GET("api/Main/GetHomePageCopyData")
    suspend fun getHomeDesc():BaseResp<HomeContentResp>

    /**
     * The default value is evaluated on each call that omits the date, giving the current date as
     * formatted by CalendarHelper.df_yyyy_MM_dd.
     */
    @GET("api/Main/GetHomePageData")
    suspend fun getHomeSchedule(@Query("NowData") date:String=CalendarHelper.df_yyyy_MM_dd.format(Date())):BaseResp<HomeSchedule>

    /**
     * Only the LikeResp payload comes back, parsed from the envelope.
     */
    @POST("api/Main/PraiseHomePageData")
    suspend fun like(@Body params: IdRequestBody):BaseResp<LikeResp>

    /**
     * Its conflicts can be checked with checkConflictWeekNum, whose path names the same remind
     * setting.
     */
    @POST("api/Main/SetRemind")
    suspend fun settingSchedule(@Body params: SettingScheduleBody):BaseResp<Any>


    //创建/修改课表
    @POST("api/Main/CreateOrUpdateCurriculum")
    suspend fun createOrUpdateCurriculum(@Body body:CreateCurriculumBody):BaseResp<Any>

    //修改课表作息时间
    @POST("api/Main/UpdateCurriculumTime")
    suspend fun updateCurriculumTime(@Body body:UpdateCurriculumTimeBody):BaseResp<Any>

    //删除课表
    @POST("api/Main/DeleteCurriculum")
    suspend fun delCurriculum(@Body params: DelCurriculumBody):BaseResp<Any>

    /**
     * 课程表的课程冲突数量
     */
    @POST("api/Main/GetUpdateCurriculumTimeConflict")
    suspend fun checkConflictClassNum(@Body params: CheckConflictClassNumBody):BaseResp<CheckConflictClassNumResp>

    /**
     * Reuses CheckConflictClassNumResp, so week and class conflict checks are read the same way.
     */
    @POST("api/Main/GetSetRemindConflict")
    suspend fun checkConflictWeekNum(@Body params: CheckConflictWeekNumBody):BaseResp<CheckConflictClassNumResp>

    /**
     * Takes the same CreateCurriculumBody as createOrUpdateCurriculum, so a timetable body can be
     * checked for conflicts with the identical payload that would save it.
     */
    @POST("api/Main/GetConflictData")
    suspend fun checkLessonConflict(@Body params: CreateCurriculumBody):BaseResp<LessonConflictResp>

    /**
     * 选择当前第几周
     */
    @POST("api/Main/SetNowWeeks")
    suspend fun  editCurrentWeek(@Body params: EditCurrentClassBody):BaseResp<Any>

    /**
     * The result is untyped, so callers only see the envelope.
     */
    @POST("api/Main/DeleteNotes")
    suspend fun delNote(@Body params: DelNoteBody):BaseResp<Any>

    /**
     * curriculumId defaults to 0, matching the default in getNoteList.
     */
    @GET("api/Main/GetNotesClassName")
    suspend fun getNoteClassNames(@Query("curriculumId") curriculumId:Long=0):BaseResp<NoteClassNamesResp>

    //获取便签列表
    @GET("api/Main/GetNotesList")
    suspend fun getNoteList(@Query("className") className: String="",@Query("Page") page: Int=1,@Query("Rows") rows: Int=10,@Query("curriculumId") curriculumId: Long=0):BaseListResp<NoteListItem>

    /**
     * 完善用户信息
     */
    @POST("api/Main/CreateStudentInfo")
    suspend fun postStudyInfo(@Body params:PostStudyInfo):BaseResp<Any>

    /**
     * 创建/修改备忘录
     */
    @POST("api/Main/CreateOrUpdateNotes")
    suspend fun postNote(@Body params:PostNoteBody):BaseResp<Any>

    //上报课表识别数据
    @POST("api/Main/ReportCurriculumImg")
    suspend fun reportSchedule(@Body params: ReportScheduleReqData):BaseResp<Any>

    /**
     * 设置贴纸
     */
    @POST("api/Main/SetStickers")
    suspend fun postStickerJson(@Body params:StickerSettingReq):BaseResp<Any>

    /**
     * Declares Unit as the payload type, so no data beyond the envelope is exposed to callers.
     */
    @GET("api/Main/GetNotes")
    suspend fun getNote():BaseResp<Unit>

    /**
     * Same path as getStudyBuildingData but parsed as a single SceneBuildingBean instead of a
     * list; which one fits depends on the server's JSON.
     */
    @GET("api/Main/GetSelfStudyFloorData")
    suspend fun getSelfStudyFloorData():BaseResp<SceneBuildingBean>

    // ******************************专注 starts********************************************

    /**
     * 获取专注楼栋数据
     */
    @GET("api/Main/GetSelfStudyFloorData")
    suspend fun getStudyBuildingData():BaseResp<List<StudyBuildingResp>>

    /**
     * 获取楼栋详情
     */
    @GET("api/Main/GetSelfStudyFloorDetails")
    suspend fun getStudyBuildingDetailData(@Query("Id") buildingId:Int):BaseResp<StudyBuildingDetailResp>

    /**
     * 获取专注自习室数据
     */
    @GET("api/Main/GetSelfStudyRoomData")
    suspend fun getSelfStudyRoomData(@Query("FloorId") floorId:Int,
                                     @Query("RoomId") roomId:Int,
                                     @Query("Page") page:Int,
                                     @Query("Rows") rows:Int):BaseResp<StudyRoomResp>

    /**
     * 入座
     */
    @POST("api/Main/SeatSelfStudy")
    suspend fun seatSelfStudy(@Body map:Map<String,@JvmSuppressWildcards Any>):BaseResp<Any>

    /**
     * 开始专注
     */
    @POST("api/Main/StartSelfStudy")
    suspend fun startSelfStudy(@Body map: Map<String,@JvmSuppressWildcards Any>):BaseResp<Any>

    /**
     * 结束专注
     */
    @POST("api/Main/FinishwithSelfStudy")
    suspend fun stopStudy(@Body map:Map<String,@JvmSuppressWildcards Any>):BaseResp<StudyStopResp>

    /**
     * Like the other session calls in this section, the body is a raw map whose keys are checked
     * only by the server.
     */
    @POST("api/Main/ContinueSelfStudy")
    suspend fun continueStudy(@Body map:Map<String,@JvmSuppressWildcards Any>):BaseResp<Any>


    /**
     * 开始休息
     */
    @POST("api/Main/RestSelfStudy")
    suspend fun startRelax(@Body map:Map<String,@JvmSuppressWildcards Any>):BaseResp<Any>

    /**
     * 专注拍拍
     */
    @POST("api/Main/PaiSelfStudy")
    suspend fun paiSelfStudy(@Body map:Map<String,@JvmSuppressWildcards Any>):BaseResp<PaiResp>

    /**
     * 暂停专注
     */
    @POST("api/Main/PauseSelfStudy")
    suspend fun pauseStudy(@Body map:Map<String,@JvmSuppressWildcards Any>): BaseResp<Any>

    /**
     * 获取自习中音乐列表
     */
    @GET("api/Main/GetSelfStudySoundData")
    suspend fun getStudyMusicList():BaseResp<List<StudyMusicResp>>

    /**
     * Takes no parameters and returns the banner entries as a list.
     */
    @GET("api/Main/GetActivityBanner")
    suspend fun getActivityBanner():BaseResp<List<ActivitiesBean>>

    /**
     * Each map entry becomes a query parameter through its string form; Retrofit throws if a map
     * value is null.
     */
    @GET("api/Main/GetSelfStudyNoteList")
    suspend fun getSelfStudyNoteList(@QueryMap params:Map<String,@JvmSuppressWildcards Any>):BaseResp<ScripNoteResp>

    /**
     * Same query-map rules as getSelfStudyNoteList, but returns the conversation items as a plain
     * list.
     */
    @GET("api/Main/GetSelfStudyNoteDetailsList")
    suspend fun getScripDetail(@QueryMap params:Map<String,@JvmSuppressWildcards Any>):BaseResp<List<ScripTalkItem>>

    /**
     * Takes no parameters and returns the read state as ScripIsReadedResp.
     */
    @GET("api/Main/GetSelfStudyNoteIsRead")
    suspend fun checkScripIsReaded():BaseResp<ScripIsReadedResp>

    /**
     * Posts its map as the body rather than as query parameters.
     */
    @POST("api/Main/CreateSelfStudyNote")
    suspend fun createSelfStudyNote(@Body params:Map<String,@JvmSuppressWildcards Any>):BaseResp<Any>

    /**
     * All three parameters are required; note the lowercase "floorId" key beside the capitalized
     * paging keys.
     */
    @GET("api/Main/GetSelfStudyWishList")
    suspend fun getWishLish(@Query("Page") page:Int,
                            @Query("Rows") rows:Int,
                            @Query("floorId") floorId:Int):BaseResp<WishList>

    /**
     * WishReq is posted as the body and the result is untyped.
     */
    @POST("api/Main/CreateSelfStudyWish")
    suspend fun wish(@Body params:WishReq):BaseResp<Any>

    /**
     * The new sound choice is sent as a raw map, with keys left to the caller.
     */
    @POST("api/Main/UpdateSelfStudyHintSound")
    suspend fun changeStudyMusic(@Body params:Map<String,@JvmSuppressWildcards Any>):BaseResp<Any>

    /**
     * ThemeSettingBody is posted to SetPeSettings, separate from the setTheme and setWidgetTheme
     * calls below.
     */
    @POST("api/Main/SetPeSettings")
    suspend fun postThemeSetting(@Body body:ThemeSettingBody):BaseResp<Any>

    // ******************************end**********************************************************


    //************************    摩搭个人中心    *******************

    /**
     * 获取个人信息
     */
    @GET("api/Main/GetUser")
    suspend fun getUserInfo():BaseResp<UserBaseInfo>

    /**
     * The time is passed as a preformatted String, so callers own its format.
     */
    @GET("api/Main/GetSelfStudyStatistical")
    suspend fun getUserStatisticsData(@Query("time") currentTime:String):BaseResp<UserStatisticsResp>

    /**
     * The feedback content goes in as a ReportBody, and the result is untyped.
     */
    @POST("api/Main/CreateFeedback")
    suspend fun ideaBack(@Body content: ReportBody):BaseResp<Any>

    /**
     * The raw map body is sent unchanged, with no typed fields.
     */
    @POST("api/Main/BindingUToken")
    suspend fun bindingUToken(@Body content:Map<String,@JvmSuppressWildcards Any>):BaseResp<Any>

    /**
     * Because key has no default and comes after type, using the default Type of 3 requires a
     * named argument, as in getMaterial(key = ...).
     */
    @GET("api/Main/GetMaterial")
    suspend fun getMaterial(@Query("Type") type:Int=3,@Query("Key") key:String):BaseResp<MaterialResp>

    /**
     * Takes no parameters; version data arrives as AppVersionResp.
     */
    @GET("api/Main/GetVersionControl")
    suspend fun checkAppVersion():BaseResp<AppVersionResp>

    /**
     * A fresh DelAccountBody is built for each call that omits the body.
     */
    @POST("api/Main/Cancellation")
    suspend fun delAccount(@Body content:DelAccountBody=DelAccountBody()):BaseResp<Any>

    /**
     * Posts a LoginBody to CreateOrUpdateUser and returns the resulting User.
     */
    @POST("api/Main/CreateOrUpdateUser")
    suspend fun register(@Body content: LoginBody):BaseResp<User>

    //设置小部件主题
    @POST("api/Main/SetWidgetTheme")
    suspend fun setWidgetTheme(@Body content: SetWidgetThemeParams):BaseResp<Any>

    /**
     * 设置主题
     */
    @POST("api/Main/SetTheme")
    suspend fun setTheme(@Body content: SetTheme):BaseResp<Any>

    //获取自动学习开始数据
    @POST("api/Main/AutoSelfStudy")
    suspend fun autoSelfStudy(@Body content: Map<String,@JvmSuppressWildcards Int>):BaseResp<AutoSelfStudyResp>

}
