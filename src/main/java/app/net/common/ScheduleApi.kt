package app.net.common

import com.dravevik.friend.bean.FriendResp
import com.dravevik.friend.bean.FriendServerSyncResp
import com.solnevik.schedule.beans.common.SaveRoomReq
import com.solnevik.schedule.beans.database.TodoEntity
import com.solnevik.schedule.beans.item.NoteClassNamesResp
import com.solnevik.schedule.beans.req.ActivateReportReq
import com.solnevik.schedule.beans.req.AddNewSignInReq
import com.solnevik.schedule.beans.req.AddTodoReq
import com.solnevik.schedule.beans.req.AfterStudyDoubleCoinReq
import com.solnevik.schedule.beans.req.BuyStoreDressReq
import com.solnevik.schedule.beans.req.CallStudentReq
import com.solnevik.schedule.beans.req.ChangeNoteOrderReq
import com.solnevik.schedule.beans.req.CheckConflictClassNumBody
import com.solnevik.schedule.beans.req.CheckConflictWeekNumBody
import com.solnevik.schedule.beans.req.CheckPayWhetherSuccess
import com.solnevik.schedule.beans.req.CreateCurriculumBody
import com.solnevik.schedule.beans.req.CreateNewSignGroupReq
import com.solnevik.schedule.beans.req.CreateOrderReqData
import com.solnevik.schedule.beans.req.DelAccountBody
import com.solnevik.schedule.beans.req.DelCurriculumBody
import com.solnevik.schedule.beans.req.DelNoteBody
import com.solnevik.schedule.beans.req.DeleteCountDownReq
import com.solnevik.schedule.beans.req.DonateReq
import com.solnevik.schedule.beans.req.EditCountDownTimeReq
import com.solnevik.schedule.beans.req.EditCurrentClassBody
import com.solnevik.schedule.beans.req.EditNoteBookPasswordReq
import com.solnevik.schedule.beans.req.EditNoteBookReq
import com.solnevik.schedule.beans.req.EditRoomReq
import com.solnevik.schedule.beans.req.EmergencyReq
import com.solnevik.schedule.beans.req.ExitFromGroupReq
import com.solnevik.schedule.beans.req.FavoriteCommentReq
import com.solnevik.schedule.beans.req.GetNewTokenData
import com.solnevik.schedule.beans.req.GetScheduleBody
import com.solnevik.schedule.beans.req.HandleTodoReq
import com.solnevik.schedule.beans.req.HeadUpdateReq
import com.solnevik.schedule.beans.req.IdReq
import com.solnevik.schedule.beans.req.IdRequestBody
import com.solnevik.schedule.beans.req.IdentifyReqData
import com.solnevik.schedule.beans.req.ImportScheduleDataReq
import com.solnevik.schedule.beans.req.InvitedInfoReq
import com.solnevik.schedule.beans.req.JoinGroupReq
import com.solnevik.schedule.beans.req.LoginBody
import com.solnevik.schedule.beans.req.NickRequestBody
import com.solnevik.schedule.beans.req.PhoneVerification
import com.solnevik.schedule.beans.req.PostLessonsBean
import com.solnevik.schedule.beans.req.PostNoteBody
import com.solnevik.schedule.beans.req.PostPublishReq
import com.solnevik.schedule.beans.req.PostStudyInfo
import com.solnevik.schedule.beans.req.PraiseReq
import com.solnevik.schedule.beans.req.ReplayCommentReq
import com.solnevik.schedule.beans.req.ReportBody
import com.solnevik.schedule.beans.req.ReportScheduleReqData
import com.solnevik.schedule.beans.req.ReportSpecialRoomReq
import com.solnevik.schedule.beans.req.SaveStoreDressReq
import com.solnevik.schedule.beans.req.SceneBuildingBean
import com.solnevik.schedule.beans.req.ScheduleApplyReq
import com.solnevik.schedule.beans.req.SetTheme
import com.solnevik.schedule.beans.req.SetWidgetThemeParams
import com.solnevik.schedule.beans.req.SettingScheduleBody
import com.solnevik.schedule.beans.req.SettingSleepingBgmReq
import com.solnevik.schedule.beans.req.SignInReq
import com.solnevik.schedule.beans.req.SpecialCreateBody
import com.solnevik.schedule.beans.req.StartFocusReq
import com.solnevik.schedule.beans.req.StickerSettingReq
import com.solnevik.schedule.beans.req.ThemeSettingBody
import com.solnevik.schedule.beans.req.TodoOrderReq
import com.solnevik.schedule.beans.req.TodoPostReq
import com.solnevik.schedule.beans.req.UpdateCurriculumTimeBody
import com.solnevik.schedule.beans.req.UpdateTodoReq
import com.solnevik.schedule.beans.req.UpgradeSpecialReq
import com.solnevik.schedule.beans.req.WishReq
import com.solnevik.schedule.beans.resp.ActivitiesBean
import com.solnevik.schedule.beans.resp.AdvertiseInfoResp
import com.solnevik.schedule.beans.resp.AllScheduleListWrapperData
import com.solnevik.schedule.beans.resp.AllWishResp
import com.solnevik.schedule.beans.resp.AnalysisTextBean
import com.solnevik.schedule.beans.resp.AppVersionResp
import com.solnevik.schedule.beans.resp.AutoSelfStudyResp
import com.solnevik.schedule.beans.resp.BaseListResp
import com.solnevik.schedule.beans.resp.BaseResp
import com.solnevik.schedule.beans.resp.CallStudentWrapper
import com.solnevik.schedule.beans.resp.CheckConflictClassNumResp
import com.solnevik.schedule.beans.resp.CheckPaySuccessResp
import com.solnevik.schedule.beans.resp.CommentResp
import com.solnevik.schedule.beans.resp.ConstraintStudyResp
import com.solnevik.schedule.beans.resp.CountDownBgResp
import com.solnevik.schedule.beans.resp.CountDownTimeResp
import com.solnevik.schedule.beans.resp.CreateAliPayOrderWrapperResp
import com.solnevik.schedule.beans.resp.CreateWxOrderWrapperResp
import com.solnevik.schedule.beans.resp.DataBean
import com.solnevik.schedule.beans.resp.DiamondResp
import com.solnevik.schedule.beans.resp.DressStoreConfig
import com.solnevik.schedule.beans.resp.DressStoreResp
import com.solnevik.schedule.beans.resp.EmImTokenResp
import com.solnevik.schedule.beans.resp.EmergencyBean
import com.solnevik.schedule.beans.resp.FeedsMsgResp
import com.solnevik.schedule.beans.resp.FetchTopicResp
import com.solnevik.schedule.beans.resp.FocusPauseResumeResp
import com.solnevik.schedule.beans.resp.FriendConfigResp
import com.solnevik.schedule.beans.resp.GetUpOrSleepResp
import com.solnevik.schedule.beans.resp.GoodsBean
import com.solnevik.schedule.beans.resp.GoodsBeanWrapper
import com.solnevik.schedule.beans.resp.HomeContentResp
import com.solnevik.schedule.beans.resp.HomeSchedule
import com.solnevik.schedule.beans.resp.HomeV227Resp
import com.solnevik.schedule.beans.resp.IdentifyData
import com.solnevik.schedule.beans.resp.IdentifyResultData
import com.solnevik.schedule.beans.resp.ImportSchoolResp
import com.solnevik.schedule.beans.resp.InvitedCodeData
import com.solnevik.schedule.beans.resp.LabelsResp
import com.solnevik.schedule.beans.resp.LessonConflictResp
import com.solnevik.schedule.beans.resp.LikeResp
import com.solnevik.schedule.beans.resp.MaterialResp
import com.solnevik.schedule.beans.resp.MineCommentResp
import com.solnevik.schedule.beans.resp.MineRedResp
import com.solnevik.schedule.beans.resp.MonthStudyStatisticResp
import com.solnevik.schedule.beans.resp.MySignInListResp
import com.solnevik.schedule.beans.resp.NoteListItem
import com.solnevik.schedule.beans.resp.PaiResp
import com.solnevik.schedule.beans.resp.ParkOfSignResp
import com.solnevik.schedule.beans.resp.PartnerStatisticResp
import com.solnevik.schedule.beans.resp.Policy
import com.solnevik.schedule.beans.resp.QRCodeData
import com.solnevik.schedule.beans.resp.RoomHonorUserResp
import com.solnevik.schedule.beans.resp.ScheduleData
import com.solnevik.schedule.beans.resp.ScheduleListResp
import com.solnevik.schedule.beans.resp.SchoolOrMajorResp
import com.solnevik.schedule.beans.resp.SchoolStatisticsResp
import com.solnevik.schedule.beans.resp.SchoolsData
import com.solnevik.schedule.beans.resp.ScripIsReadedResp
import com.solnevik.schedule.beans.resp.ScripNoteResp
import com.solnevik.schedule.beans.resp.SignInListResp
import com.solnevik.schedule.beans.resp.SignInShareResp
import com.solnevik.schedule.beans.resp.SignStatisticResp
import com.solnevik.schedule.beans.resp.SignSuccessResp
import com.solnevik.schedule.beans.resp.SpecialClassRoomResp
import com.solnevik.schedule.beans.resp.SpecialCreateConfigResp
import com.solnevik.schedule.beans.resp.SpecialRoomPersonRankResp
import com.solnevik.schedule.beans.resp.SpecialRoomTagResp
import com.solnevik.schedule.beans.resp.SplashResp
import com.solnevik.schedule.beans.resp.StarReportResp
import com.solnevik.schedule.beans.resp.StartStudyResp
import com.solnevik.schedule.beans.resp.StudyBuildingDetailResp
import com.solnevik.schedule.beans.resp.StudyBuildingResp
import com.solnevik.schedule.beans.resp.StudyMusicResp
import com.solnevik.schedule.beans.resp.StudyRoomResp
import com.solnevik.schedule.beans.resp.StudyStopResp
import com.solnevik.schedule.beans.resp.SubjectPieResp
import com.solnevik.schedule.beans.resp.SystemMsgResp
import com.solnevik.schedule.beans.resp.TakeRewardResp
import com.solnevik.schedule.beans.resp.TapListBean
import com.solnevik.schedule.beans.resp.TaskListResp
import com.solnevik.schedule.beans.resp.TecentOssResp
import com.solnevik.schedule.beans.resp.ThemeData
import com.solnevik.schedule.beans.resp.TotalStudyStatisticResp
import com.solnevik.schedule.beans.resp.TryFinishWithSelfStudyResp
import com.solnevik.schedule.beans.resp.TypeBean
import com.solnevik.schedule.beans.resp.UpgradeDateResp
import com.solnevik.schedule.beans.resp.User
import com.solnevik.schedule.beans.resp.UserBaseInfo
import com.solnevik.schedule.beans.resp.UserData
import com.solnevik.schedule.beans.resp.UserDynamicResp
import com.solnevik.schedule.beans.resp.UserInfoResp
import com.solnevik.schedule.beans.resp.UserScoreResp
import com.solnevik.schedule.beans.resp.UserStatisticsResp
import com.solnevik.schedule.beans.resp.UserStudyResp
import com.solnevik.schedule.beans.resp.WetherInputInfoRes
import com.solnevik.schedule.beans.resp.WishList
import com.solnevik.schedule.beans.resp.anki.PackageCoverResp
import com.solnevik.schedule.beans.resp.board.BoardMenuResp
import com.solnevik.schedule.beans.resp.fenroVio.FenroVioResp
import com.solnevik.schedule.beans.resp.config.CommonConfig
import com.solnevik.schedule.beans.resp.config.DialogConfigResp
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsCommentResp
import com.solnevik.schedule.beans.resp.feeds.FeedsDetailResp
import com.solnevik.schedule.beans.resp.feeds.FeedsResp
import com.solnevik.schedule.beans.resp.feeds.HomeTopicResp
import com.solnevik.schedule.beans.resp.feeds.PostPublishResultBean
import com.solnevik.schedule.beans.resp.feeds.TopicsResp
import com.solnevik.schedule.beans.resp.group.AfterCreateSignGroupResp
import com.solnevik.schedule.beans.resp.group.AvailableSignResp
import com.solnevik.schedule.beans.resp.group.CreateSignGroupResp
import com.solnevik.schedule.beans.resp.group.GroupCategoryResp
import com.solnevik.schedule.beans.resp.group.GroupList
import com.solnevik.schedule.beans.resp.group.GroupMemberResp
import com.solnevik.schedule.beans.resp.group.JoinGroupResp
import com.solnevik.schedule.beans.resp.group.MyGroupDataResp
import com.solnevik.schedule.beans.resp.group.SignGroupDetailResp
import com.solnevik.schedule.beans.resp.group.SignGroupLogResp
import com.solnevik.schedule.beans.resp.group.SpecialRoomMasterGroupResp
import com.solnevik.schedule.beans.resp.note.EditNotBookResp
import com.solnevik.schedule.beans.resp.note.NoteBookResp
import com.solnevik.schedule.beans.resp.note.NoteCover
import com.solnevik.schedule.beans.resp.partner.AgreePartnerResp
import com.solnevik.schedule.beans.resp.partner.Buddy
import com.solnevik.schedule.beans.resp.partner.GiftGoodsResp
import com.solnevik.schedule.beans.resp.partner.MyGiftResp
import com.solnevik.schedule.beans.resp.partner.PartnerAdConfigResp
import com.solnevik.schedule.beans.resp.partner.PartnerDetailResp
import com.solnevik.schedule.beans.resp.partner.PartnerEncourageResp
import com.solnevik.schedule.beans.resp.partner.PartnerRequireResp
import com.solnevik.schedule.beans.resp.partner.PartnerVisitResp
import com.solnevik.schedule.beans.resp.partner.SquareListResp
import com.solnevik.schedule.beans.resp.partner.StudyPartnerResp
import com.solnevik.schedule.beans.resp.partner.StudyPartnerUnRedResp
import com.solnevik.schedule.beans.resp.room.CollectRoomBean
import com.solnevik.schedule.beans.resp.room.DressBean
import com.solnevik.schedule.beans.resp.room.FreeGoodsResp
import com.solnevik.schedule.beans.resp.room.GetGoodsResp
import com.solnevik.schedule.beans.resp.room.RoomBagGoods
import com.solnevik.schedule.beans.resp.room.RoomBagParent
import com.solnevik.schedule.beans.resp.room.RoomBagTitle
import com.solnevik.schedule.beans.resp.room.SaveFreeGoodsResp
import com.solnevik.schedule.beans.resp.sleep.BedRoomDetailResp
import com.solnevik.schedule.beans.resp.sleep.BedRoomItemResp
import com.solnevik.schedule.beans.resp.sleep.EndSleepResp
import com.solnevik.schedule.beans.resp.sleep.OneKeySleepResp
import com.solnevik.schedule.beans.resp.sleep.SleepConfigResp
import com.solnevik.schedule.beans.resp.sleep.SleepRuleStatisticResp
import com.solnevik.schedule.beans.resp.sleep.SleepStatisticResp
import com.solnevik.schedule.beans.resp.sleep.SleepingBgmResp
import com.solnevik.schedule.beans.resp.sleep.SleepingInfoResp

import java.util.Date

import com.solnevik.schedule.helpers.CalendarHelper

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * A Kotlin default argument here, such as nowData in getHomeSchedule, is filled in by the caller
 * before Retrofit's proxy sees the call, so it is computed again on every call. For example,
 * getHomeSchedule() with no argument sends today's date as formatted by
 * CalendarHelper.df_yyyy_MM_dd at the moment of the call, not a value fixed when the client was
 * built. Methods that share a path, such as the two GetNotesClassName calls or the two
 * StartSelfStudy calls, differ only in their parameters and in how the converter reads the reply.
 */
interface ScheduleApi {


    //获取后台配置的启动页
    @GET("api/v2/countdown/open")
    suspend fun getCountdownOpen(): BaseResp<SplashResp>


    //埋点触发推送接口
    @POST("api/v2/home/getuiPn")
    suspend fun reportGetuiPn(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<String>

    //首页课表数据
    @GET("api/Main/GetHomePageData")
    suspend fun getHomeSchedule(
        @Query("NowData") nowData: String = CalendarHelper.df_yyyy_MM_dd.format(Date())
    ): BaseResp<HomeSchedule>

    //首页文案
    @GET("api/Main/GetHomePageCopyData")
    suspend fun getHomePageCopy(): BaseResp<HomeContentResp>

    //刷新首页文案
    @GET("api/Main/RefreshHomePageCopyData")
    suspend fun refreshHomePageCopy(): BaseResp<HomeContentResp>

    //首页待办和倒计时
    @GET("api/v2/home/todoAndCd")
    suspend fun getHomeTodoAndCd(@Query("getTodo") getTodo: Boolean): BaseResp<HomeV227Resp>

    //首页倒计时
    @GET("api/v2/home/countDown")
    suspend fun getHomeCountdown(): BaseResp<CountDownTimeResp>

    //活动横幅
    @GET("api/v2/Main/GetActivityBanner")
    suspend fun getActivityBanner(): BaseResp<List<ActivitiesBean>>

    /**
     * Carries no parameters, and the payload is a bare Int inside BaseResp, so callers read the
     * count directly from the envelope.
     */
    @GET("api/v2/Main/entry")
    suspend fun getEntryCount(): BaseResp<Int>

    //分享图片
    @GET("api/Main/GetSharePicture")
    suspend fun getSharePicture(): BaseResp<QRCodeData>

    //获取学霸群列表
    @GET("api/v2/clockGroup")
    suspend fun getClockGroupList(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResp<List<GroupList>>

    //创建学霸群
    @POST("api/v2/clockGroup")
    suspend fun createSignGroup(@Body params: CreateNewSignGroupReq): BaseResp<AfterCreateSignGroupResp>


    //创建学霸群所需信息
    @GET("api/v2/clockGroup/createInfo")
    suspend fun getCreateSignGroupInfo(): BaseResp<CreateSignGroupResp>


    //学霸群详情
    @GET("api/v2/clockGroup/{groupId}")
    suspend fun getSignGroupDetail(@Path("groupId") path: String): BaseResp<SignGroupDetailResp>


    //学霸群成员
    @GET("api/v2/clockGroup/member")
    suspend fun getClockGroupMembers(@QueryMap params: Map<String, String>): BaseResp<List<GroupMemberResp>>


    /**
     * Shares the String-only query map shape of getClockGroupMembers and returns the same
     * GroupMemberResp list type, so both can feed one member list; only the path differs.
     */
    @GET("api/v2/clockGroup/memberWarmList")
    suspend fun getGroupWarmMembers(@QueryMap params: Map<String, String>): BaseResp<List<GroupMemberResp>>


    //退出学霸群
    @HTTP(method = "DELETE", path = "api/v2/clockGroup/member", hasBody = true)
    suspend fun exitGroup(@Body params: ExitFromGroupReq): BaseResp<Boolean>


    //学霸群帖子列表
    @GET("api/v2/clockGroup/log/{groupId}")
    suspend fun getSignGroupLog(
        @Path("groupId") path: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<List<SignGroupLogResp>>


    //发布帖子
    @POST("api/v2/clockGroup/log/{groupId}")
    suspend fun postGroupLog(
        @Path("groupId") path: String,
        @Body params: Map<String, String>
    ): BaseResp<Boolean>


    //学霸成员提醒
    @POST("api/v2/clockGroup/warn/{groupId}")
    suspend fun warnGroup(
        @Path("groupId") path: String,
        @Body params: Map<String, Int>
    ): BaseResp<Boolean>


    //修改学霸群文字状态
    @PUT("api/v2/clockGroup/textStatus/{groupId}")
    suspend fun updateGroupTextStatus(
        @Path("groupId") path: String,
        @Body params: Map<String, Boolean>
    ): BaseResp<Boolean>


    //修改学霸群加密模式
    @PUT("api/v2/clockGroup/{password}/{groupId}")
    suspend fun updateGroupPassword(
        @Path("groupId") path: String,
        @Path("password") password: String,
        @Body params: Map<String, String>
    ): BaseResp<Boolean>


    //加入分类群
    @POST("api/v2/clockGroup/bandGroup")
    suspend fun bindGroup(@Body params: Map<String, Int>): BaseResp<Any>


    //热门群组
    @GET("api/v2/clockGroup/hot")
    suspend fun getHotGroups(): BaseResp<List<GroupList>>


    //删除学霸群
    @DELETE("api/v2/clockGroup/{groupId}")
    suspend fun deleteGroup(
        @Path("groupId") path: String
    ): BaseResp<Boolean>


    //搜索/加入学霸群
    @POST("api/v2/clockGroup/{groupId}")
    suspend fun joinGroup(
        @Path("groupId") path: String,
        @Body params: JoinGroupReq,
    ): BaseResp<JoinGroupResp>


    //加入活动学霸群
    @POST("api/v2/clockGroup/campaignMsg/{id}")
    suspend fun joinCampaignMsg(
        @Path("id") id: Int,
    ): BaseResp<JoinGroupResp>


    //获取候选群
    @GET("api/v2/clockGroup/bandGroup")
    suspend fun getBandedMasterGroups(): BaseResp<SpecialRoomMasterGroupResp>

    //更新组队群
    @PUT("api/v2/clockGroup/{groupId}")
    suspend fun updateGroup(
        @Path("groupId") path: String,
        @Body params: Map<String, Boolean>,
    ): BaseResp<Boolean>


    //我的学霸群
    @GET("api/v2/clockGroup/mine")
    suspend fun getMyGroups(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResp<MyGroupDataResp>


    //获取学霸群分类
    @GET("api/v2/clockGroup/category")
    suspend fun getGroupCategories(): BaseResp<List<GroupCategoryResp>>


    //使用分类
    @GET("api/v2/clockGroup/usefulCategory")
    suspend fun getUsefulCategory(): BaseResp<AvailableSignResp>


    //获取考勤分类详情
    @GET("api/v2/clock2/getCategoryById")
    suspend fun getSignCategoryById(@Query("id") path: Int): BaseResp<AddNewSignInReq>


    //获取考勤分类
    @GET("api/v2/clock2/getCategoryConfig")
    suspend fun getSignCategoryConfig(): BaseResp<List<SignInListResp>>


    /**
     * Reuses AddNewSignInReq as the element type of the reply, the same type that addSignIn and
     * editSignIn send, so a fetched category can be edited and posted back without conversion.
     */
    @GET("api/v2/clock2/getCategory")
    suspend fun getSignCategories(): BaseResp<List<AddNewSignInReq>>


    //添加新考勤
    @POST("api/v2/clock2/add")
    suspend fun addSignIn(@Body params: AddNewSignInReq): BaseResp<AddNewSignInReq>


    //打卡
    @POST("api/v2/clock2")
    suspend fun signIn(@Body params: SignInReq): BaseResp<SignSuccessResp>


    //删除考勤
    @HTTP(method = "DELETE", path = "api/v2/clock2", hasBody = true)
    suspend fun deleteUserClock(@Body param: Map<String, Int>): BaseResp<Any>


    //修改考勤时间
    @POST("api/v2/clock2/edit")
    suspend fun editSignIn(@Body params: AddNewSignInReq): BaseResp<Any>


    //获取我的打卡列表
    @GET("api/v2/clock2/getCategoryList")
    suspend fun getSignInList(): BaseResp<MySignInListResp>


    //某天的打卡记录
    @GET("api/v2/clock2/getRecord")
    suspend fun fetchUserClockRecord(@Query("day") day: String): BaseResp<List<ParkOfSignResp>>


    //打卡统计
    @GET("api/v2/clock2/getStatistic")
    suspend fun getSignParkStatisticData(
        @Query("t") t: Int,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String = ""
    ): BaseResp<List<SignStatisticResp>>


    //v2获取课程冲突
    @POST("api/Main/V2/GetConflictData")
    suspend fun getV2ConflictData(@Body params: PostLessonsBean): BaseResp<LessonConflictResp>


    //创建课程表信息
    @POST("api/Main/V2/CreateOrUpdateCurriculum")
    suspend fun createOrUpdateCurriculumV2(@Body params: PostLessonsBean): BaseResp<Any?>


    //创建学生信息
    @POST("api/Main/CreateStudentInfo")
    suspend fun createStudentInfo(@Body params: PostStudyInfo): BaseResp<Any?>


    @POST("api/Main/BindingUToken")
    suspend fun bindUToken(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any?>


    /**
     * The value type is String, so no wildcard annotation is needed; the map is sent as the JSON
     * body as built by the caller.
     */
    @POST("api/Main/BindingGeTuiCid")
    suspend fun bindGeTuiCid(@Body map: Map<String, String>): BaseResp<Any>


    //获取课程表数据
    @GET("api/TimeTable")
    suspend fun getTimeTable(): BaseResp<AllScheduleListWrapperData>

    //删除课表
    @HTTP(method = "DELETE", path = "api/TimeTable", hasBody = true)
    suspend fun deleteTimeTable(@Body params: ScheduleListResp): BaseResp<Boolean>


    /**
     * Posts a whole ScheduleListResp, and the server's reply is read back into the same type, so
     * the returned object is the one to keep rather than the one that was sent.
     */
    @POST("api/TimeTable")
    suspend fun postTimeTable(@Body params: ScheduleListResp): BaseResp<ScheduleListResp>

    /**
     * Uses the same path and body type as postTimeTable but the PUT verb, which is what tells the
     * server to update rather than create.
     */
    @PUT("api/TimeTable")
    suspend fun updateTimeTable(@Body params: ScheduleListResp): BaseResp<ScheduleListResp>

    //设置默认课表
    @POST("api/TimeTable/Default")
    suspend fun setDefaultTimeTable(@Body params: ScheduleListResp): BaseResp<Boolean>


    //获取课程详情
    @GET("api/Main/GetCurriculumDetails")
    suspend fun getScheduleData(
        @Query("curriculumId") curriculumId: Int = 0,
        @Query("culumUp") culumUp: Long = 0L
    ): BaseResp<ScheduleData>


    //上报课表图片
    @POST("api/Main/ReportCurriculumImg")
    suspend fun reportCurriculumImg(@Body params: ReportScheduleReqData): BaseResp<Any>


    //获取课表模板使用次数
    @GET("api/Main/GetCurriculumImgNum")
    suspend fun getCurriculumImgNum(): BaseResp<IdentifyData>


    //获取识别课表结果
    @POST("api/Main/GetCurriculumByImg")
    suspend fun getCurriculumByImg(@Body params: IdentifyReqData): BaseResp<IdentifyResultData>

    //设置导入课表
    @POST("api/Main/SetCurriculumByImg")
    suspend fun setCurriculumByImg(@Body params: ScheduleData): BaseResp<Any>


    //获取来源学校
    @GET("api/Teaching")
    suspend fun getImportSchools(@Query("name") name: String): BaseResp<List<ImportSchoolResp>>


    /**
     * Relative form of the Teaching post, sent to the configured base URL; postTeachingRemote uses
     * the same path but an absolute URL.
     */
    @POST("api/Teaching")
    suspend fun postTeaching(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Boolean>

    //预约接口
    @POST("api/Teaching/Apply")
    suspend fun applyTeaching(@Body params: ScheduleApplyReq): BaseResp<Boolean?>


    /**
     * The absolute URL in the annotation overrides the Retrofit base URL, so this call reaches a
     * separate host over plain http and is the only Teaching call here with a nullable Any
     * payload.
     */
    @POST("http://203.0.113.10:6911/api/Teaching")
    suspend fun postTeachingRemote(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any?>

    //获取解析脚本
    @GET("api/Teaching/GetJs")
    suspend fun getTeachingJs(@Query("id") id: Int): BaseResp<AnalysisTextBean>

    //导入课表
    @POST("api/Teaching/Import")
    suspend fun importTeaching(@Body params: ImportScheduleDataReq): BaseResp<Boolean>

    //导入课表统计
    @GET("api/Teaching/Statistic")
    suspend fun getTeachingStatistic(): BaseResp<SchoolStatisticsResp>


    //获取学校
    @GET("api/Main/GetSchool")
    suspend fun getSchools(@Query("Name") name: String = ""): BaseResp<List<SchoolsData>>

    //获取学校或者专业
    @GET("api/Main/GetSchool")
    suspend fun getSchoolOrMajorsByName(@Query("name") name: String): BaseResp<List<SchoolOrMajorResp>>

    //获取专业
    @GET("api/Main/GetSpecialty")
    suspend fun getSpecialties(@Query("schoolId") schoolId: Long): BaseResp<List<SchoolOrMajorResp>>


    //获取核对信息
    @GET("api/Main/GetIsBasicInfo")
    suspend fun getBasicInfoStatus(): BaseResp<WetherInputInfoRes>


    //上传学校 班级信息
    @POST("api/Main/SetSchool")
    suspend fun setSchool(@Body params: PostStudyInfo): BaseResp<Any?>


    //执行课程表的删除
    @POST("api/Main/DeleteCurriculum")
    suspend fun deleteCurriculum(@Body body: DelCurriculumBody): BaseResp<Any?>


    //获取课表冲突
    @POST("api/Main/GetUpdateCurriculumTimeConflict")
    suspend fun getUpdateTimeConflict(@Body body: CheckConflictClassNumBody): BaseResp<CheckConflictClassNumResp>


    //执行变更
    @POST("api/Main/UpdateCurriculumTime")
    suspend fun updateCurriculumTime(@Body body: UpdateCurriculumTimeBody): BaseResp<Any>


    //执行课程表编辑创建
    @POST("api/Main/CreateOrUpdateCurriculum")
    suspend fun createOrUpdateCurriculum(@Body body: CreateCurriculumBody): BaseResp<Any?>


    //设置当前左右周
    @POST("api/Main/SetNowWeeks")
    suspend fun setNowWeeks(@Body params: EditCurrentClassBody): BaseResp<Any?>


    //获取冲突
    @POST("api/Main/GetSetRemindConflict")
    suspend fun getSetRemindConflict(@Body body: CheckConflictWeekNumBody): BaseResp<CheckConflictClassNumResp>


    //设置提醒时间
    @POST("api/Main/SetRemind")
    suspend fun setRemind(@Body body: SettingScheduleBody): BaseResp<Any>


    //获取课程冲突
    @POST("api/Main/GetConflictData")
    suspend fun getConflictData(@Body body: CreateCurriculumBody): BaseResp<LessonConflictResp>


    //课表分享执行者接口
    @POST("api/Main/AcceptShare")
    suspend fun getScheduleByShareCode(@Body params: GetScheduleBody): BaseResp<Any?>


    //课表主题记录
    @GET("api/Main/GetCurriculumTopicRecord")
    suspend fun getCurriculumTopicRecord(): BaseResp<List<ThemeData>>


    //购买课表主题
    @POST("api/Main/PurchaseCurriculumTopic")
    suspend fun purchaseCurriculumTopic(@Body params: IdRequestBody): BaseResp<Any>


    /**
     * Sends a ThemeSettingBody and ignores the payload type, so callers can only check the
     * BaseResp envelope for success.
     */
    @POST("api/Main/SetPeSettings")
    suspend fun setPeSettings(@Body body: ThemeSettingBody): BaseResp<Any>


    //获取课程名称
    @GET("api/Main/GetNotesClassName")
    suspend fun getAllNotesClassNames(): BaseResp<NoteClassNamesResp>


    /**
     * 笔记模块
     */
    @GET("api/Main/GetNotesClassName")
    suspend fun getNotesClassName(@Query("curriculumId") curriculumId: Int): BaseResp<NoteClassNamesResp>


    //历史笔记清单
    @GET("api/Main/GetNotesList")
    suspend fun getNoteList(
        @Query("className") className: String = "",
        @Query("Page") page: Int = 1,
        @Query("Rows") rows: Int = 10,
        @Query("curriculumId") curriculumId: Long = 0L
    ): BaseListResp<NoteListItem>


    //获取笔记
    @GET("api/Main/GetNotes")
    suspend fun getNotes(): BaseResp<Unit>


    //删除笔记
    @POST("api/Main/DeleteNotes")
    suspend fun deleteNotes(@Body body: DelNoteBody): BaseResp<Any?>


    //新版笔记本
    @GET("api/v2/note/book")
    suspend fun getNoteBook(@Query("type") type: Int): BaseResp<NoteBookResp?>

    //笔记本封面
    @GET("api/v2/note/bookCover")
    suspend fun getNoteBookCovers(): BaseResp<List<NoteCover>>

    //笔记本数据
    @GET("api/v2/note/mainData")
    suspend fun getNoteMainData(@QueryMap query: Map<String, String>): BaseResp<List<NoteListItem>>


    //编辑
    @POST("api/v2/note/book")
    suspend fun editNoteBook(@Body params: EditNoteBookReq): BaseResp<Int>

    //顺序
    @POST("api/v2/note/bookSort")
    suspend fun sortNoteBooks(@Body params: ChangeNoteOrderReq): BaseResp<Any>

    //删除
    @HTTP(method = "DELETE", path = "api/v2/note/book", hasBody = true)
    suspend fun deleteNoteBook(@Body id: IdReq): BaseResp<Any>


    //发布
    @POST("api/v2/note/mainData")
    suspend fun postNoteMainData(@Body body: PostNoteBody): BaseResp<Any?>


    //删除
    @HTTP(method = "DELETE", path = "api/v2/note/mainData", hasBody = true)
    suspend fun deleteNoteMainData(@Body params: IdReq): BaseResp<Any?>


    //修改
    @PUT("api/v2/note/mainData")
    suspend fun updateNoteMainData(@Body params: Map<String, Int>): BaseResp<Any?>


    //获取用户协议
    @GET("https://agreement.example/api/Main/GetUserAgreement?key=mooda")
    suspend fun getUserAgreement(): BaseResp<Policy>


    //设置密码
    @POST("api/v2/note/userPassword")
    suspend fun setNoteBookPasswordFromMap(@Body params: Map<String, String>): BaseResp<EditNotBookResp>

    //设置密码
    @POST("api/v2/note/userPassword")
    suspend fun setNoteBookPassword(@Body params: EditNoteBookPasswordReq): BaseResp<EditNotBookResp>


    //待办列表
    @GET("api/v2/todo")
    suspend fun getTodos(): BaseResp<List<TodoEntity>>

    //某天的待办
    @GET("api/v2/todo/day")
    suspend fun getTodoByDay(@Query("day") day: String, @Query("isStudy") isStudy: Int): BaseResp<List<TodoEntity>>

    //添加待办
    @POST("api/v2/todo")
    suspend fun addTodo(@Body req: AddTodoReq): BaseResp<Int>

    //待办排序
    @POST("api/v2/todo")
    suspend fun sortTodos(@Body req: TodoOrderReq): BaseResp<Any>

    //修改待办
    @PUT("api/v2/todo")
    suspend fun updateTodo(@Body req: UpdateTodoReq): BaseResp<Any>

    //删除待办
    @HTTP(method = "DELETE", path = "api/v2/todo", hasBody = true)
    suspend fun deleteTodo(@Body req: HandleTodoReq): BaseResp<Any>

    //完成待办
    @POST("api/v2/todo/done")
    suspend fun markTodoDone(@Body req: HandleTodoReq): BaseResp<Int>

    //取消完成待办
    @POST("api/v2/todo/canceltodo")
    suspend fun cancelTodo(@Body req: HandleTodoReq): BaseResp<Any>


    //创建自习室笔记
    @POST("api/Main/CreateSelfStudyNote")
    suspend fun createSelfStudyNote(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any?>

    //删除某条笔记
    @POST("api/Main/DeleteSetSelfStudyNote")
    suspend fun deleteSelfStudyNote(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any?>

    //获取自习室笔记列表
    @GET("api/Main/GetSelfStudyNoteList")
    suspend fun getSelfStudyNoteList(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): BaseResp<ScripNoteResp>


    //从自习室返回后检测是否有新笔记
    @GET("api/Main/GetSelfStudyNoteIsRead")
    suspend fun getNoteReadStatus(): BaseResp<ScripIsReadedResp>


    //获取我的自习时间
    @GET("api/Main/GetMySelfStudy")
    suspend fun getMySelfStudy(): BaseResp<UserData>


    //自动签到专注
    @POST("api/v2/SelfStudy/autoCheckIn")
    suspend fun autoCheckIn(@Body param: Map<String, Int>): BaseResp<AutoSelfStudyResp>


    //自习室数据
    @GET("api/Main/GetSelfStudyFloorData")
    suspend fun getSelfStudyFloorData(): BaseResp<List<StudyBuildingResp>>


    //场景大楼
    @GET("api/Main/GetSelfStudyFloorData")
    suspend fun getSceneBuilding(): BaseResp<SceneBuildingBean>


    //详情楼层详情
    @GET("api/Main/GetSelfStudyFloorDetails")
    suspend fun getSelfStudyFloorDetails(@Query("Id") buildingId: Int): BaseResp<StudyBuildingDetailResp>

    //获取自习室数据
    @GET("api/Main/GetSelfStudyRoomData")
    suspend fun getSelfStudyRoomData(
        @Query("FloorId") floorId: Int,
        @Query("RoomId") roomId: Int,
        @Query("Page") page: Int,
        @Query("Rows") rows: Int
    ): BaseResp<StudyRoomResp>


    //获取长效心愿
    @GET("api/Main/GetSelfStudyWishList")
    suspend fun getSelfStudyWishList(
        @Query("Page") page: Int,
        @Query("Rows") rows: Int,
        @Query("floorId") floorId: Int
    ): BaseResp<WishList>

    //快速入座自习室
    @POST("api/Main/SeatSelfStudy")
    suspend fun seatSelfStudy(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>

    //开始自习室
    @POST("api/Main/StartSelfStudy")
    suspend fun startSelfStudy(@Body param: StartFocusReq): BaseResp<StartStudyResp>


    //上传我的心愿
    @POST("api/Main/CreateSelfStudyWish")
    suspend fun createSelfStudyWish(@Body params: WishReq): BaseResp<Any>


    //继续自习室
    @POST("api/Main/ContinueSelfStudy")
    suspend fun continueSelfStudy(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<FocusPauseResumeResp>


    //尝试结束自习
    @GET("api/Main/TryFinishwithSelfStudy")
    suspend fun tryFinishSelfStudy(
        @Query("SelfStudyId") selfStudyId: String,
        @Query("SelfStudyTime") selfStudyTime: Long
    ): BaseResp<TryFinishWithSelfStudyResp>


    //暂停高专注
    @POST("api/Main/PauseSelfStudy")
    suspend fun pauseSelfStudy(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<FocusPauseResumeResp>

    //休息高专注
    @POST("api/Main/RestSelfStudy")
    suspend fun restSelfStudy(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>


    //检查自习状态
    @GET("api/v2/SelfStudy/check")
    suspend fun getSelfStudyCheck(): BaseResp<Int>

    //结束自习
    @POST("api/Main/FinishwithSelfStudy")
    suspend fun finishSelfStudy(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<StudyStopResp>


    //自习室背景音乐
    @GET("api/Main/GetSelfStudySoundData")
    suspend fun selfStudySounds(): BaseResp<List<StudyMusicResp>>


    //更换自习室提示音
    @POST("api/Main/UpdateSelfStudyHintSound")
    suspend fun updateSelfStudyHintSound(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any?>


    //设置皮肤
    @POST("api/Main/SetTheme")
    suspend fun setTheme(@Body params: SetTheme): BaseResp<Any?>


    //设置时间贴纸
    @POST("api/Main/SetStickers")
    suspend fun saveStickerSetting(@Body params: StickerSettingReq): BaseResp<Any?>

    //获取自习室素材
    @GET("api/Main/GetMaterial")
    suspend fun getMaterial(
        @Query("Type") type: Int = 3,
        @Query("Key") key: String,
    ): BaseResp<MaterialResp>

    //获取自己的统计时间
    @GET("api/Main/GetSelfStudyStatistical")
    suspend fun getSelfStudyStatistical(@Query("time") currentTime: String): BaseResp<UserStatisticsResp>


    //预约自习室时间
    @POST("api/Main/PaiSelfStudy")
    suspend fun paiSelfStudy(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<PaiResp>


    //获取预约记录
    @GET("api/Main/GetPaiLog")
    suspend fun getPaiLog(
        @Query("page") page: Int,
        @Query("rows") rows: Int,
    ): BaseResp<TapListBean>


    //获取自习室数据
    @GET("api/Main/GetOtherSelfStudyDetails")
    suspend fun getOtherSelfStudy(
        @Query("UserId") userId: Int
    ): BaseResp<UserStudyResp>


    //获取指定用户自习室的数据
    @GET("api/v2/SelfStudy/logInfo")
    suspend fun getSelfStudyLogInfo(@Query("userId") userId: Int): BaseResp<UserData>


    //累计自习统计
    @GET("api/v2/statistics/selfstudy/cumulate")
    suspend fun getTotalStudyStatistic(@Query("statisticChecked") statisticChecked: Int): BaseResp<TotalStudyStatisticResp>

    //月自习统计
    @GET("api/v2/statistics/selfstudy/monthtime")
    suspend fun getMonthStudyStatistic(@Query("date") date: String): BaseResp<List<MonthStudyStatisticResp>>

    //获取分类统计
    @GET("api/v2/statistics/selfstudy/classify")
    suspend fun getClassifyStatistics(
        @QueryMap params: Map<String, @JvmSuppressWildcards String>
    ): BaseResp<SubjectPieResp>


    /**
     * The query map's String values are sent as they are, one query parameter per entry; an empty
     * map sends the path with no query string.
     */
    @GET("api/v2/statistics/selfstudy/clocktime")
    suspend fun getClockTimeStatistics(
        @QueryMap params: Map<String, @JvmSuppressWildcards String>
    ): BaseResp<List<GetUpOrSleepResp>>


    /**
     * Takes the same String query map shape as the two statistics calls around it, so one helper
     * can build the parameters for all three.
     */
    @GET("api/v2/sleep/datetimeCensus")
    suspend fun getSleepDatetimeCensus(
        @QueryMap params: Map<String, @JvmSuppressWildcards String>
    ): BaseResp<List<SleepRuleStatisticResp>>


    /**
     * Shares its parameter shape with getSleepDatetimeCensus but returns SleepStatisticResp items,
     * so the two sleep census calls are not interchangeable on the reply side.
     */
    @GET("api/v2/sleep/census")
    suspend fun getSleepCensus(
        @QueryMap params: Map<String, @JvmSuppressWildcards String>
    ): BaseResp<List<SleepStatisticResp>>


    //窗口小部件
    @POST("api/Main/SetWidgetTheme")
    suspend fun setWidgetTheme(@Body params: SetWidgetThemeParams): BaseResp<Any?>


    //获取短信验证码
    @POST("api/v2/smsCode")
    suspend fun sendSmsCode(@Body param: PhoneVerification): BaseResp<Any>


    //绑定手机号
    @POST("api/Main/BindPhone")
    suspend fun bindPhone(@Body param: Map<String, String>): BaseResp<Any?>

    //校验手机号
    @POST("api/Main/VerifyPhone")
    suspend fun verifyPhone(@Body param: Map<String, String>): BaseResp<Any?>

    //绑定openId
    @POST("api/v2/userInfo/bindOpenId")
    suspend fun bindOpenId(@Body params: Map<String, String>): BaseResp<Any>

    //获取腾讯云配置
    @GET("api/v2/Main/tencent/token")
    suspend fun getTencentToken(): BaseResp<TecentOssResp>


    //更新我的头像
    @POST("api/Main/UpdateHeadimgurl")
    suspend fun updateHeadImage(@Body params: HeadUpdateReq): BaseResp<Any>


    //更新我的昵称
    @POST("api/Main/UpdateNickName")
    suspend fun updateNickName(@Body params: NickRequestBody): BaseResp<User>


    /**
     * Fetches the config as a FriendConfigResp, the very type that setFriendConfig posts back, so
     * a read, edit and write cycle needs no mapping.
     */
    @GET("api/Profile/FriendConfig")
    suspend fun getFriendConfig(): BaseResp<FriendConfigResp>

    /**
     * Posts the full FriendConfigResp, so fields the caller leaves unchanged are resent as they
     * were fetched.
     */
    @POST("api/Profile/FriendConfig")
    suspend fun setFriendConfig(@Body param: FriendConfigResp): BaseResp<Any?>

    //设置个性签名
    @POST("api/Profile/Signature")
    suspend fun setSignature(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any?>


    //获取用户个人资料
    @GET("api/Profile")
    suspend fun getProfile(@Query("userId") userId: Int): BaseResp<UserInfoResp>


    //获取用户自己的动态信息
    @GET("api/Profile/Dynamic")
    suspend fun getProfileDynamic(
        @Query("userId") userId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<UserDynamicResp>


    //获取用户的心愿
    @GET("api/Profile/Wish")
    suspend fun getProfileWish(
        @Query("userId") userId: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<UserDynamicResp>


    //移除自己的心愿
    @POST("api/Profile/RemoveWish")
    suspend fun removeWish(@Body map: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>


    //获取用户自己的标签信息
    @GET("api/Profile/GetLabels")
    suspend fun getLabels(): BaseResp<List<LabelsResp>>


    //设置用户自己的标签信息
    @POST("api/Profile/SetUserLabels")
    suspend fun setUserLabels(@Body params: LabelsResp): BaseResp<Boolean>


    //更新资料配置
    @POST("api/Profile/Config")
    suspend fun updateProfileConfig(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>


    //获取用户信息
    @GET("api/Main/GetUser")
    suspend fun getUser(): BaseResp<UserBaseInfo>


    //我的页面红点
    @GET("api/Main/GetRed")
    suspend fun red(): BaseResp<MineRedResp>


    //获取用户积分
    @GET("api/Main/GetUserCredit")
    suspend fun getUserCredit(): BaseResp<UserScoreResp>


    //捐赠积分
    @GET("api/Main/DonateCredit")
    suspend fun donateCredit(@Query("type") type: Int): BaseResp<Any>


    //小组件上传积分/专注时间
    @POST("api/Main/AddCreditOnWidget")
    suspend fun addCreditOnWidget(): BaseResp<Any?>


    //注销帐号
    @POST("api/Main/Cancellation")
    suspend fun delAccount(@Body body: DelAccountBody = DelAccountBody()): BaseResp<Any>


    //第一次快速注册
    @POST("api/Main/CreateOrUpdateUser")
    suspend fun createOrUpdateUser(@Body body: LoginBody): BaseResp<User>


    //意见反馈
    @POST("api/Main/CreateFeedback")
    suspend fun createFeedback(@Body content: ReportBody): BaseResp<Any>


    /**
     * Sends only an id in IdRequestBody and gets a LikeResp back, which lets the caller update the
     * like state from the server's reply.
     */
    @POST("api/Main/PraiseHomePageData")
    suspend fun praiseHomePageData(@Body params: IdRequestBody): BaseResp<LikeResp>


    /**
     * Distinct from bindPhone on api/Main; this one lives under api/v2/home, takes a free-form map
     * and returns a String payload.
     */
    @POST("api/v2/home/bindPhone")
    suspend fun bindHomePhone(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<String>

    /**
     * Reads a buddy pair by its Int id from the query string; the payload is a plain String rather
     * than a structured type.
     */
    @GET("api/v2/buddyPair/getPair")
    suspend fun getBuddyPairById(@Query("id") id: Int): BaseResp<String>


    /**
     * Same id-in-query shape as getBuddyPairById, but the payload is read as an Int.
     */
    @GET("api/v2/buddyPair/todoMoment")
    suspend fun getBuddyTodoMoment(@Query("id") id: Int): BaseResp<Int>


    //赠送礼物
    @POST("api/v2/buddyPair/gift")
    suspend fun giftBuddy(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>


    /**
     * Free-form map body with the wildcard suppressed on the Any values; the payload is untyped,
     * so success is judged from the envelope alone.
     */
    @POST("api/v2/buddyPair/giftOpen")
    suspend fun openReceivedGift(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>


    /**
     * Same body and result shape as openReceivedGift, on the giftOpenPair path.
     */
    @POST("api/v2/buddyPair/giftOpenPair")
    suspend fun giftOpenPair(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>

    /**
     * 学霸街
     * */

    //检测好友同步
    @GET("api/v2/friendship/sync")
    suspend fun syncFriends(): BaseResp<List<FriendResp>>

    //检测好友同步
    @GET("api/v2/friendship")
    suspend fun getFriendshipSync(
        @Query("updateAt") updateAt: Long,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<FriendServerSyncResp>


    //添加好友
    @POST("api/v2/friendship")
    suspend fun addFriendship(@Body param: Map<String, Int>): BaseResp<Any>


    //删除好友
    @HTTP(method = "DELETE", path = "api/v2/friendship", hasBody = true)
    suspend fun deleteFriendship(@Body param: Map<String, Int>): BaseResp<Any>


    //添加屏蔽
    @POST("api/v2/friendship/black")
    suspend fun blackFriend(@Body param: Map<String, Int>): BaseResp<Int>


    //更新备注
    @PUT("api/v2/friendship/nickname")
    suspend fun updateFriendNickname(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>


    //获取默认包间中的商品
    @GET("api/v2/furnish/getDefaultGoods")
    suspend fun getDefaultGoods(): BaseResp<FreeGoodsResp>


    //领取免费的
    @GET("api/v2/furnish/getFreeGoods")
    suspend fun getFreeGoods(): BaseResp<Any>


    //获取家具表信息
    @GET("api/v2/furnish/getTable")
    suspend fun getFurnishTable(): BaseResp<List<RoomBagTitle>>


    //购买家具
    @POST("api/v2/furnish/pay")
    suspend fun payFurnish(@Body params: RoomBagTitle): BaseResp<GetGoodsResp>

    //获取商品表
    @GET("api/v2/furnish/getBagGoods")
    suspend fun getBagGoods(): BaseResp<List<RoomBagParent>>


    //获取家具表商品
    @GET("api/v2/furnish/getTableGoods")
    suspend fun getTableGoods(@QueryMap params: Map<String, String>): BaseResp<List<RoomBagGoods>>


    //获取默认装扮
    @GET("api/v2/furnish/getDefaultOutfit")
    suspend fun getDefaultOutfit(): BaseResp<List<DressBean>>


    //保存默认装扮
    @POST("api/v2/furnish/saveDefaultOutfit")
    suspend fun saveDefaultOutfit(@Body params: SaveRoomReq): BaseResp<Any>


    //查询免费使用的商品id
    @GET("api/v2/furnish/queryFreeGoods")
    suspend fun queryFurnishFreeGoods(): BaseResp<SaveFreeGoodsResp>


    //保存默认商品
    @GET("api/v2/furnish/saveDefaultGoods")
    suspend fun saveDefaultGoods(): BaseResp<SaveFreeGoodsResp>


    //获取任务
    @GET("api/v2/new/task")
    suspend fun getNewTasks(): BaseResp<TaskListResp>


    //领取任务
    @POST("api/v2/new/task")
    suspend fun takeTaskReward(@Body param: Map<String, String>): BaseResp<TakeRewardResp>


    //补领任务奖励
    @POST("api/v2/task/reissue")
    suspend fun reissueTask(@Body param: Map<String, String>): BaseResp<TakeRewardResp>


    ///APP信息
    @GET("api/Main/GetVersionControl")
    suspend fun getVersionControl(): BaseResp<AppVersionResp>


    //退出登录
    @POST("api/Main/Logout")
    suspend fun logout(@Body param: Map<String, @JvmSuppressWildcards Any?>): BaseResp<Any>


    //获取环信的token
    @GET("api/Main/GetEasemobToken")
    suspend fun getEasemobToken(): BaseResp<EmImTokenResp>


    //获取基础配置
    @GET("api/v2/baseConfig")
    suspend fun getBaseConfig(@Query("updateAt") updateAt: Long): BaseResp<CommonConfig>


    //登录
    @POST("api/Main/Login")
    suspend fun login(@Body params: GetNewTokenData): BaseResp<Any>


    //获取邀请码
    @GET("api/v2/pullnew")
    suspend fun getInvitedCode(): BaseResp<InvitedCodeData>


    //填邀请码
    @POST("api/v2/pullnew")
    suspend fun pullNew(@Body params: InvitedCodeData): BaseResp<Any>


    //付费购买奖励
    @POST("api/v3/wechat/donate")
    suspend fun donateWechat(@Body params: CheckPayWhetherSuccess): BaseResp<CheckPaySuccessResp>

    //付费购买奖励
    @POST("api/v3/alipay/donate")
    suspend fun donateAlipay(@Body params: CheckPayWhetherSuccess): BaseResp<CheckPaySuccessResp>

    //付费购买奖励
    @POST("api/v3/scan/donate")
    suspend fun donateScan(@Body params: CheckPayWhetherSuccess): BaseResp<CheckPaySuccessResp>


    //首充
    @POST("api/v3/pay/firstCharge")
    suspend fun getFirstChargeDonate(@Body params: NickRequestBody = NickRequestBody("")): BaseResp<Any>


    /**
     * The reply is an UpgradeDateResp, the same type extendSpecial returns, so room creation and
     * extension can share one result handler.
     */
    @POST("api/Special")
    suspend fun createSpecial(@Body buildCreateBody: SpecialCreateBody): BaseResp<UpgradeDateResp>


    /**
     * Join, quit and dissolve each take a String-to-String map, so the caller sets the room key
     * itself; none of them returns a typed payload.
     */
    @POST("api/Special/Join")
    suspend fun joinSpecial(@Body param: Map<String, String>): BaseResp<Any>


    /**
     * Same body shape as joinSpecial on the Quit path; only the path tells the server which action
     * to take.
     */
    @POST("api/Special/Quit")
    suspend fun quitSpecial(@Body param: Map<String, String>): BaseResp<Any>

    /**
     * Takes a typed UpgradeSpecialReq, the same request type upgradeSpecial sends, and returns a
     * new UpgradeDateResp.
     */
    @POST("api/Special/Extend") //延长
    suspend fun extendSpecial(@Body param: UpgradeSpecialReq): BaseResp<UpgradeDateResp>


    /**
     * Same String map body as join and quit; the reply payload is untyped.
     */
    @POST("api/Special/Dissolve")//解散
    suspend fun dissolveSpecial(@Body param: Map<String, String>): BaseResp<Any>


    /**
     * Returns a Boolean payload, unlike most room actions here, which return Any.
     */
    @POST("api/Special/Donate")
    suspend fun donateSpecial(@Body req: DonateReq): BaseResp<Boolean>


    //连麦唤醒
    @POST("api/Special/Recall")
    suspend fun call(@Body params: CallStudentReq): BaseResp<Boolean>

    /**
     * String map body like the other room membership calls; the payload is untyped.
     */
    @POST("api/Special/Evict")
    suspend fun evictSpecial(@Body params: Map<String, String>): BaseResp<Any>

    /**
     * The room id travels as a String query value named id, and the room comes back as a DataBean.
     */
    @GET("api/Special")
    suspend fun getSpecialById(@Query("id") roomId: String): BaseResp<DataBean>

    /**
     * Has no parameters; the joined rooms are the same DataBean type that getSpecialById returns
     * for a single room.
     */
    @GET("api/Special/JoinedRoom")
    suspend fun getJoinedRooms(): BaseResp<List<DataBean>>


    /**
     * Text and labels go as plain query strings, and pageIndex and pageSize drive paging; the
     * server's page comes back as one SpecialClassRoomResp.
     */
    @GET("api/Special/Page")
    suspend fun getSpecialPage(
        @Query("text") text: String,
        @Query("labels") labels: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<SpecialClassRoomResp>


    /**
     * type defaults to 0 when the caller leaves it out, and that 0 is still sent as a query
     * parameter.
     */
    @GET("api/v2/special/urank")
    suspend fun getSpecialRoomPersonRank(
        @Query("roomId") roomId: String,
        @Query("type") type: Int = 0
    ): BaseResp<SpecialRoomPersonRankResp>

    /**
     * Same parameters and default as getSpecialRoomPersonRank and the same reply type, so the
     * qualified and unqualified lists can share one renderer; only the path differs.
     */
    @GET("api/v2/special/unqualified")
    suspend fun getSpecialRoomPersonUnqualifiedRank(
        @Query("roomId") roomId: String,
        @Query("type") type: Int = 0
    ): BaseResp<SpecialRoomPersonRankResp>


    /**
     * The room id is sent as a String query value, and the reply is a list of RoomHonorUserResp.
     */
    @GET("api/Special/YesterdayTop3")
    suspend fun getYesterdayTop3(@Query("roomId") roomId: String): BaseResp<List<RoomHonorUserResp>>


    /**
     * Same roomId query as getYesterdayTop3, but the list comes wrapped in CallStudentWrapper
     * rather than as a bare list.
     */
    @GET("api/Special/RecallList")
    suspend fun getRecallList(@Query("roomId") roomId: String): BaseResp<CallStudentWrapper>


    //举报
    @POST("api/v2/report")
    suspend fun reportSpecial(@Body params: ReportSpecialRoomReq): BaseResp<Any>


    //获取支付选项
    @GET("api/v3/pay/options")
    suspend fun getPayOptions(): BaseResp<DiamondResp>


    //获取标签
    @GET("api/Special/Labels")
    suspend fun getSpecialLabels(): BaseResp<List<SpecialRoomTagResp>>


    //编辑房间
    @PUT("api/Special")
    @Headers("Content-Type: application/json")
    suspend fun updateSpecial(@Body param: EditRoomReq): BaseResp<Boolean>


    //获取配置的奖励
    @GET("api/Special/ConfigLog")
    suspend fun getSpecialConfigLog(): BaseResp<SpecialCreateConfigResp>


    //升级房间
    @POST("api/Special/Upgrade")
    suspend fun upgradeSpecial(@Body req: UpgradeSpecialReq): BaseResp<Boolean>


    //获取商品
    @GET("api/v2/coser/goods_type")
    suspend fun getCoserGoodsType(@Query("type") type: Int, @Query("classifyType") classifyType: Int): BaseResp<List<TypeBean>>

    /**
     * All three values are sent as query parameters as given; the reply is a DressStoreResp for
     * the chosen type and mallChecked.
     */
    @GET("api/v2/coser/goods")
    suspend fun getCoserGoods(
        @Query("t") t: Long,
        @Query("type") type: Int,
        @Query("mallChecked") mallChecked: Int
    ): BaseResp<DressStoreResp>


    /**
     * Paging and filters come entirely from the caller's String query map, so the keys must match
     * what the server expects.
     */
    @GET("api/v2/coser/page_goods")
    suspend fun getCoserPageGoods(@QueryMap params: Map<String, String>): BaseResp<GoodsBeanWrapper>


    /**
     * Returns a DressStoreConfig, the same type that updateCoserSex returns after a change.
     */
    @GET("api/v2/coser/user")
    suspend fun getCoserUser(): BaseResp<DressStoreConfig>


    /**
     * The Headers annotation sets the JSON content type on this PUT, and the reply is the
     * refreshed DressStoreConfig.
     */
    @PUT("api/v2/coser/sex")
    @Headers("Content-Type: application/json")
    suspend fun updateCoserSex(@Body params: Map<String, Int>): BaseResp<DressStoreConfig>


    /**
     * Declares the JSON content type like updateCoserSex, and returns the confirmed GoodsBean
     * list.
     */
    @PUT("api/v2/coser/confirm")
    @Headers("Content-Type: application/json")
    suspend fun confirmCoserDress(@Body params: SaveStoreDressReq): BaseResp<List<GoodsBean>>


    /**
     * Posts a BuyStoreDressReq; the payload is untyped, so success is read from the envelope.
     */
    @POST("api/v2/coser/pay")
    suspend fun payCoserDress(@Body params: BuyStoreDressReq): BaseResp<Any>


    /**
     * GET on api/v2/creditCat. postCreditCat and speedUpCreditCat return the same FenroVioResp, so
     * all three can refresh one view.
     */
    @GET("api/v2/creditCat")
    suspend fun getFenroVioInfo(): BaseResp<FenroVioResp>


    /**
     * pageSize defaults to 30 when omitted, so getPackageCover(2) asks for the second page of 30
     * covers.
     */
    @GET("api/v2/studyCards/bagImage")
    suspend fun getPackageCover(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int = 30
    ): BaseResp<List<PackageCoverResp>>


    /**
     * Free-form map body; the Any values need the wildcard suppression so Retrofit accepts the
     * parameter type.
     */
    @POST("api/v2/studyCards/correct")
    suspend fun correctStudyCards(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>


    /**
     * The room number is substituted into the path segment, so room 5 requests
     * api/v2/sleep/room/5.
     */
    @GET("api/v2/sleep/room/{room}")
    suspend fun getSleepRoom(@Path("room") room: Int): BaseResp<BedRoomDetailResp>



    /**
     * uid is a String query value here, while most user ids in this interface are Int.
     */
    @GET("api/v2/sleep/info")
    suspend fun getSleepInfo(@Query("uid") uid: String): BaseResp<SleepingInfoResp>


    /**
     * Map body with Int values; the reply is a OneKeySleepResp.
     */
    @POST("api/v2/sleep/checkin")
    suspend fun checkinSleep(@Body params: Map<String, @JvmSuppressWildcards Int>): BaseResp<OneKeySleepResp>


    /**
     * Has no parameters and returns the list of SleepingBgmResp entries that setSleepSound chooses
     * from.
     */
    @GET("api/v2/sleep/sound")
    suspend fun getSleepSounds(): BaseResp<List<SleepingBgmResp>>


    /**
     * Posts a SettingSleepingBgmReq and reads the payload as a Long.
     */
    @POST("api/v2/sleep/sound")
    suspend fun setSleepSound(@Body params: SettingSleepingBgmReq): BaseResp<Long>


    /**
     * String map body; the Boolean payload reports the result of starting sleep.
     */
    @POST("api/v2/sleep/start")
    suspend fun startSleep(@Body params: Map<String, String>): BaseResp<Boolean>


    /**
     * A POST with no parameters, so Retrofit sends it with an empty body.
     */
    @POST("api/v2/sleep/checkout")
    suspend fun checkoutSleep(): BaseResp<Boolean>


    /**
     * page is written into the path segment rather than the query string, so page 2 requests
     * api/v2/sleep/floor/2.
     */
    @GET("api/v2/sleep/floor/{page}")
    suspend fun getSleepFloor(@Path("page") page: Int): BaseResp<List<BedRoomItemResp>>


    /**
     * Takes no parameters and returns a single SleepConfigResp.
     */
    @GET("api/v2/sleep/floorConfig")
    suspend fun getSleepFloorConfig(): BaseResp<SleepConfigResp>


    /**
     * A POST with no parameters, sent with an empty body; the reply is an EndSleepResp.
     */
    @POST("api/v2/sleep/finish")
    suspend fun finishSleep(): BaseResp<EndSleepResp>


    /**
     * String map body; the payload is read as an Int.
     */
    @POST("api/v2/sleep/doubleCredit")
    suspend fun doubleSleepCredit(@Body params: Map<String, String>): BaseResp<Int>


    /**
     * Same String map body and Boolean payload as subscribeSleep, so the two can share one toggle
     * handler.
     */
    @POST("api/v2/sleep/cancelSubscribe")
    suspend fun cancelSubscribeSleep(@Body params: Map<String, String>): BaseResp<Boolean>


    /**
     * Mirror of cancelSubscribeSleep on the subscribe path with the same body and payload types.
     */
    @POST("api/v2/sleep/subscribe")
    suspend fun subscribeSleep(@Body params: Map<String, String>): BaseResp<Boolean>


    /**
     * Hits the same path as startSelfStudy but sends a free-form map instead of StartFocusReq and
     * discards the typed StartStudyResp, reading the payload as Any.
     */
    @POST("api/Main/StartSelfStudy")
    suspend fun startSelfStudyByMap(@Body params: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>


    /**
     * Both ids are always sent as query parameters, since neither has a default.
     */
    @GET("api/v2/learn/index")
    suspend fun getLearnIndex(@Query("preId") preId: Int, @Query("nextId") nextId: Int): BaseResp<HomeTopicResp>


    /**
     * Query map with Any values under wildcard suppression; each value is turned into a query
     * string by the converter.
     */
    @GET("api/v2/learn/fetchPost")
    suspend fun fetchPost(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResp<FeedsResp>


    /**
     * Same query map shape as fetchPost, but the reply is a FetchTopicResp.
     */
    @GET("api/v2/learn/fetchTopic")
    suspend fun fetchTopic(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResp<FetchTopicResp>


    /**
     * Query map shape as in fetchPost; the reply is a single TopicsResp.
     */
    @GET("api/v2/learn/getTopicById")
    suspend fun getTopicById(@QueryMap param: Map<String, @JvmSuppressWildcards Any>): BaseResp<TopicsResp>


    /**
     * String map body; the created topic comes back as a TopicsResp, the same type getTopicById
     * returns.
     */
    @POST("api/v2/learn/topic")
    suspend fun createTopic(@Body param: Map<String, String>): BaseResp<TopicsResp>


    /**
     * Same parameter and reply types as fetchPost, so hot and regular listings can share one
     * adapter.
     */
    @GET("api/v2/learn/fetchPostByHot")
    suspend fun fetchPostByHot(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResp<FeedsResp>


    /**
     * Values are Int only, so no wildcard annotation is needed; the reply is the same FeedsResp as
     * the other post listings.
     */
    @GET("api/v2/learn/fetchPraisedPost")
    suspend fun getPraisedPosts(@QueryMap params: Map<String, Int>): BaseResp<FeedsResp>


    /**
     * Posts a PraiseReq and reads an Int payload.
     */
    @POST("api/v2/learn/praise")
    suspend fun praiseLearn(@Body params: PraiseReq): BaseResp<Int>


    /**
     * Int query map; the reply type is shared with fetchReply.
     */
    @GET("api/v2/learn/fetchComment")
    suspend fun fetchComment(@QueryMap params: Map<String, Int>): BaseResp<FeedsCommentResp>


    /**
     * Same parameter and reply types as fetchComment on the reply path.
     */
    @GET("api/v2/learn/fetchReply")
    suspend fun fetchReply(@QueryMap params: Map<String, Int>): BaseResp<FeedsCommentResp>


    /**
     * Reuses PraiseReq as the request type and returns the new comment as a
     * FeedsCommentDetailResp.
     */
    @POST("api/v2/learn/comment")
    suspend fun commentLearn(@Body params: PraiseReq): BaseResp<FeedsCommentDetailResp>


    /**
     * A DELETE without a body, so the id travels in the query string rather than a JSON body.
     */
    @HTTP(method = "DELETE", path = "api/v2/learn/comment")
    suspend fun deleteLearnComment(@Query("id") id: Int): BaseResp<Any>


    /**
     * Same bodiless DELETE shape as deleteLearnComment, with the post id in the query string.
     */
    @HTTP(method = "DELETE", path = "api/v2/learn/post")
    suspend fun deleteLearnPost(@Query("id") id: Int): BaseResp<Any>


    /**
     * The String parameter is sent as the rid query value.
     */
    @GET("api/v2/mboard")
    suspend fun getMboardComment(@Query("rid") params: String): BaseResp<CommentResp>


    /**
     * The absolute URL overrides the base URL, so this log report goes to a separate host rather
     * than the main API.
     */
    @POST("https://log.example/userLog/placeLogReport")
    suspend fun reportPlaceLog(@Body param: Map<String, @JvmSuppressWildcards Any>): BaseResp<Any>


    /**
     * String map body; the payload is untyped.
     */
    @POST("api/v2/discipline/found")
    suspend fun foundDiscipline(@Body param: Map<String, String>): BaseResp<Any>


    /**
     * Int map body; the payload is untyped.
     */
    @POST("api/v2/discipline/getReward")
    suspend fun getDisciplineReward(@Body param: Map<String, Int>): BaseResp<Any>


    /**
     * Has no parameters and returns a ConstraintStudyResp.
     */
    @GET("api/v2/discipline/homeData")
    suspend fun getDisciplineHome(): BaseResp<ConstraintStudyResp>


    /**
     * Has no parameters and returns a DialogConfigResp.
     */
    @GET("api/v2/popConfig")
    suspend fun getPopConfig(): BaseResp<DialogConfigResp>


    /**
     * Int map body. Returns the updated FenroVioResp.
     */
    @POST("api/v2/creditCat")
    suspend fun postCreditCat(@Body param: Map<String, Int>): BaseResp<FenroVioResp>


    /**
     * Bodiless POST, sent with an empty body. Returns the updated FenroVioResp.
     */
    @POST("api/v2/creditCat/speedUp")
    suspend fun speedUpCreditCat(): BaseResp<FenroVioResp>


    /**
     * Has no parameters and returns the full list of CountDownTimeResp entries.
     */
    @GET("api/v2/countdown")
    suspend fun getCountdowns(): BaseResp<List<CountDownTimeResp>>

    /**
     * The id goes as a query parameter on a GET; the payload is untyped, so only the envelope
     * tells the caller whether it worked.
     */
    @GET("api/v2/countdown/top")
    suspend fun setCountdownTop(@Query("id") id: Int): BaseResp<Any>

    /**
     * Create and update both send EditCountDownTimeReq and both return the saved
     * CountDownTimeResp.
     */
    @POST("api/v2/countdown")
    suspend fun addCountdown(@Body params: EditCountDownTimeReq): BaseResp<CountDownTimeResp>


    /**
     * Same body and reply types as addCountdown; the PUT verb is what selects update over create.
     */
    @PUT("api/v2/countdown")
    suspend fun updateCountdown(@Body params: EditCountDownTimeReq): BaseResp<CountDownTimeResp>


    /**
     * A DELETE with hasBody set to true, so the DeleteCountDownReq is sent as a JSON body.
     */
    @HTTP(method = "DELETE", path = "api/v2/countdown", hasBody = true)
    suspend fun deleteCountdown(@Body params: DeleteCountDownReq): BaseResp<Any>


    /**
     * Has no parameters and returns the CountDownBgResp list.
     */
    @GET("api/Main/GetCountDownDefaultMaterial")
    suspend fun getCountdownDefaultBgs(): BaseResp<List<CountDownBgResp>>


    /**
     * The path has no api prefix, so it resolves under the base URL outside the api tree.
     */
    @GET("activity/adinfo/A")
    suspend fun getAdInfo(): BaseResp<AdvertiseInfoResp>


    /**
     * Has no parameters and returns a PartnerAdConfigResp.
     */
    @GET("api/v2/home/appAdvertNew")
    suspend fun getAppAdvert(): BaseResp<PartnerAdConfigResp>


    //紧急通知
    @GET("api/v4/notice")
    suspend fun getEmergency(): BaseResp<EmergencyBean>


    /**
     * Shares its path with getEmergency; the POST verb and the EmergencyReq body select the write.
     */
    @POST("api/v4/notice")
    suspend fun postEmergencyNotice(@Body param: EmergencyReq): BaseResp<Any>


    /**
     * Has no parameters and returns a StudyPartnerResp.
     */
    @GET("api/v2/buddyPair")
    suspend fun getBuddyPair(): BaseResp<StudyPartnerResp>


    //解除搭子
    @HTTP(method = "DELETE", path = "api/v2/buddyPair", hasBody = true)
    suspend fun deleteBuddyPair(@Body params: Map<String, String>): BaseResp<Any>


    /**
     * Returns a PartnerRequireResp, the same type updateBuddyInfo sends back on the same path.
     */
    @GET("api/v2/buddyPair/info")
    suspend fun getBuddyPartnerInfo(): BaseResp<PartnerRequireResp>

    /**
     * Puts the whole PartnerRequireResp, so fields the caller does not change are resent as
     * fetched.
     */
    @PUT("api/v2/buddyPair/info")
    suspend fun updateBuddyInfo(@Body params: PartnerRequireResp): BaseResp<Any>


    /**
     * isSelf is sent as a boolean query value together with the paging values.
     */
    @GET("api/v2/buddyPair/moment")
    suspend fun getBuddyMoments(
        @Query("isSelf") isSelf: Boolean,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<List<FeedsDetailResp>>


    @POST("api/v2/buddyPair/moment")
    suspend fun postBuddyMoment(@Body params: TodoPostReq): BaseResp<Any>


    /**
     * A DELETE with hasBody set to true, so the Int map is sent as a JSON body.
     */
    @HTTP(method = "DELETE", path = "api/v2/buddyPair/moment", hasBody = true)
    suspend fun deleteBuddyMoment(@Body params: Map<String, Int>): BaseResp<Any>


    /**
     * Paged by pageIndex and pageSize, and returns a list of PartnerEncourageResp.
     */
    @GET("api/v2/buddyPair/encourage")
    suspend fun getBuddyEncourage(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<List<PartnerEncourageResp>>


    /**
     * Int map body; the payload is untyped.
     */
    @POST("api/v2/buddyPair/encourageAnswer")
    suspend fun encourageAnswer(@Body params: Map<String, Int>): BaseResp<Any>


    /**
     * id is substituted into the path, so id 7 requests api/v2/buddyPair/visit/7.
     */
    @GET("api/v2/buddyPair/visit/{id}")
    suspend fun getBuddyVisit(@Path("id") id: Int): BaseResp<Buddy>


    /**
     * Same paging pair as getBuddyEncourage; the reply is a list of PartnerVisitResp.
     */
    @GET("api/v2/buddyPair/visitOrPraise")
    suspend fun getBuddyVisits(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<List<PartnerVisitResp>>


    /**
     * Paged like the other buddy lists; the reply items are Buddy, the same type getBuddyVisit and
     * searchBuddyByInvite return.
     */
    @GET("api/v2/buddyPair/apply")
    suspend fun getBuddyApplies(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResp<List<Buddy>>


    /**
     * The code goes in the query string, and the matches come back as a list of Buddy.
     */
    @GET("api/v2/buddyPair/search")
    suspend fun searchBuddyByInvite(@Query("inviteCode") inviteCode: String): BaseResp<List<Buddy>>


    /**
     * Int map body; the payload is untyped.
     */
    @POST("api/v2/buddyPair/praise")
    suspend fun praiseBuddy(@Body params: Map<String, Int>): BaseResp<Any>


    /**
     * Same Int map body shape as praiseBuddy on the apply path.
     */
    @POST("api/v2/buddyPair/apply")
    suspend fun applyBuddy(@Body params: Map<String, Int>): BaseResp<Any>


    /**
     * Posts an InvitedInfoReq and reads a String payload.
     */
    @POST("api/v2/team/work")
    suspend fun teamWork(@Body params: InvitedInfoReq): BaseResp<String>


    /**
     * String map body; the payload is read as an Int.
     */
    @POST("api/v2/buddyPair/encourage")
    suspend fun encourageBuddy(@Body params: Map<String, String>): BaseResp<Int>


    /**
     * Has no parameters and returns a StudyPartnerUnRedResp.
     */
    @GET("api/v2/buddyPair/momentNews")
    suspend fun getMomentNews(): BaseResp<StudyPartnerUnRedResp>


    /**
     * String map body; the payload is untyped.
     */
    @POST("api/v2/buddyPair/noticeRead")
    suspend fun noticeRead(@Body params: Map<String, String>): BaseResp<Any>


    /**
     * Has no parameters and returns a GiftGoodsResp.
     */
    @GET("api/v2/buddyPair/gift")
    suspend fun getBuddyGift(): BaseResp<GiftGoodsResp>


    /**
     * Int map body; the reply is an AgreePartnerResp.
     */
    @POST("api/v2/buddyPair/confirm")
    suspend fun confirmBuddy(@Body params: Map<String, Int>): BaseResp<AgreePartnerResp>


    /**
     * String map body; the payload is read as an Int.
     */
    @POST("api/v2/buddyPair/notice")
    suspend fun noticeBuddy(@Body params: Map<String, String>): BaseResp<Int>


    /**
     * Pages by lastId and lastTime from the previous page instead of a page index, so the caller
     * passes values taken from the last item it received.
     */
    @GET("api/v2/buddyPair/userGift")
    suspend fun getUserGifts(
        @Query("lastId") lastId: Int,
        @Query("pageSize") pageSize: Int,
        @Query("lastTime") lastTime: Long
    ): BaseResp<List<MyGiftResp>>


    /**
     * Has no parameters and returns a SquareListResp.
     */
    @GET("api/v2/buddyPair/square")
    suspend fun getBuddySquare(): BaseResp<SquareListResp>


    /**
     * Both day bounds are sent as plain query strings, so their format is up to the caller.
     */
    @GET("api/v2/buddyPair/statistics")
    suspend fun getBuddyStatistics(
        @Query("startDay") startDay: String,
        @Query("endDay") endDay: String
    ): BaseResp<PartnerStatisticResp>


    /**
     * The id is a String path segment here, whereas getBuddyVisit takes an Int.
     */
    @GET("api/v2/buddyPair/pairInfo/{id}")
    suspend fun getBuddyPairDetail(@Path("id") id: String): BaseResp<PartnerDetailResp>


    /**
     * type defaults to 0, and the reply is the same SquareListResp as getBuddySquare, so a refresh
     * can replace the square list.
     */
    @GET("api/v2/buddyPair/squareRefresh")
    suspend fun refreshPartnerSquare(@Query("type") type: Int = 0): BaseResp<SquareListResp>


    /**
     * String map body; the payload is untyped.
     */
    @POST("api/v2/buddyPair/noticeTodo")
    suspend fun noticeTodo(@Body params: Map<String, String>): BaseResp<Any>


    /**
     * The user id is sent as the uId query value, and the payload is a plain String.
     */
    @GET("api/v2/userInfo/ipAddress")
    suspend fun getIpAddress(@Query("uId") uId: Int): BaseResp<String>


    //创建支付宝订单
    @POST("api/v3/alipay/createOrder")
    suspend fun createAlipayOrder(@Body params: CreateOrderReqData): BaseResp<CreateAliPayOrderWrapperResp>


    //创建微信订单
    @POST("api/v3/wechat/createOrder")
    suspend fun createWxOrder(@Body params: CreateOrderReqData): BaseResp<CreateWxOrderWrapperResp>


    //绑定链接
    @GET("api/v2/home/link")
    suspend fun bindHomeLink(@Query("Code") param: String): BaseResp<Any>

    //获取我的心愿
    @GET("api/v2/SelfStudy/wishData")
    suspend fun getWishData(): BaseResp<List<AllWishResp>>


    //收藏自习室
    @POST("api/v2/SelfStudy/collect")
    suspend fun collectSelfStudy(@Body params: Map<String, Int>): BaseResp<Any>


    //获取收藏的自习室
    @GET("api/v2/SelfStudy/collect")
    suspend fun getCollectRooms(): BaseResp<List<CollectRoomBean>>


    //取消收藏自习室
    @HTTP(method = "DELETE", path = "api/v2/SelfStudy/collect", hasBody = true)
    suspend fun deleteSelfStudyCollect(@Body params: Map<String, Int>): BaseResp<Any>


    //自习室双倍积分
    @POST("api/v2/SelfStudy/DoubleCredit")
    suspend fun doubleStudyCredit(@Body params: AfterStudyDoubleCoinReq): BaseResp<Int>


    //激活上报
    @POST("api/v2/starReport")
    suspend fun postStarReport(@Body params: ActivateReportReq): BaseResp<StarReportResp>


    //////////////消息中心
    //获取我的消息列表
    @GET("api/v2/report/getReportNotify")
    suspend fun getReportNotify(
        @Query("pageIndex") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("noteCount") unreadCount: Int,
    ): BaseResp<SystemMsgResp>


    /**
     * Praise, comment and mention logs all take the same Any query map and return a FeedsMsgResp,
     * so one paging helper can drive all three.
     */
    @GET("api/v2/learn/fetchPraiseLog")
    suspend fun fetchPraiseLog(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResp<FeedsMsgResp>


    /**
     * Same parameter and reply types as fetchPraiseLog on the comment log path.
     */
    @GET("api/v2/learn/fetchCommentLog")
    suspend fun fetchCommentLog(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResp<FeedsMsgResp>


    /**
     * Same parameter and reply types as fetchPraiseLog on the mention log path.
     */
    @GET("api/v2/learn/fetchAtLog")
    suspend fun fetchAtLog(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): BaseResp<FeedsMsgResp>


    /**
     * All three ids are required query values; the reply is a MineCommentResp.
     */
    @GET("api/v2/learn/getLogDetail")
    suspend fun getLearnLogDetail(
        @Query("postId") postId: Int,
        @Query("commentId") commentId: Int,
        @Query("from") from: Int,
    ): BaseResp<MineCommentResp>


    //回复评论
    @POST("api/v2/learn/reply")
    suspend fun replyComment(@Body params: ReplayCommentReq): BaseResp<FeedsCommentDetailResp>


    //获取打卡分享
    @GET("api/v2/clock2/getShare")
    suspend fun getSignInShare(): BaseResp<SignInShareResp>

    //赞评论
    @POST("api/v2/learn/praiseComment")
    suspend fun praiseComment(@Body params: FavoriteCommentReq): BaseResp<Int>


    //获取问题详情 id
    @GET("api/v2/learn/post")
    suspend fun getLearnPostDetail(@Query("id") id: Int): BaseResp<FeedsDetailResp>


    //发布有问必答
    @POST("api/v2/learn/post")
    suspend fun publishLearnPost(@Body postPublishReq: PostPublishReq): BaseResp<PostPublishResultBean>


    //获取首页看板
    @GET("api/v2/home/mainBoard")
    suspend fun getMainBoard(): BaseResp<BoardMenuResp>


    //更新首页看板
    @POST("api/v2/home/mainBoard")
    suspend fun updateMainBoard(@Body params: BoardMenuResp): BaseResp<Any>

}
