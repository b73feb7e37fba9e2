/*
 * Turns app actions into named analytics events and keeps page-related state that event code can
 * read. Each log or report method builds a new LinkedHashMap of properties, so keys keep the order
 * they were put in. It then hands that map, with a fixed event name, to EventTracker.trackTdEvent.
 * Optional values are dropped in two ways that differ from method to method: nullable parameters
 * are skipped when null, and some String parameters are skipped when empty. The mutable fields
 * live on one object, so every caller shares them. logSelfStudyEnd reads studyTypeName, and
 * logPostOp and logCommentOp pick a value from the activity stack.
 */
package app.push

import com.solnevik.schedule.activities.UserInfoActivity
import com.solnevik.schedule.activities.feeds.FeedsCommentDetailActivity
import java.util.LinkedHashMap

/**
 * 埋点事件上报，并缓存部分页面相关属性
 */
object EventLogger {
    // Callers reach this object as EventLogger.instance (and as Analytics) too.
    @JvmStatic
    val instance: EventLogger get() = this


    // 关键事件属性缓存
    var pendingSource: String? = null
    var learning = false
    var lastPath: String? = null
    var mainTitle: String = ""
    var studyMode: String = ""
    var planName = ""
    var courseName = ""
    /**
     * The default is the same label logPostOp reports as from when UserInfoActivity is on the
     * stack, but logPostOp builds that label itself and does not read this field.
     */
    var homeTabTitle: String = "个人主页"
    var ownerName: String = ""
    var groupTitle: String = ""
    var roomTitle: String = ""
    var classTitle: String = ""
    /**
     * This is the only field read by the methods here. logSelfStudyEnd sends it as study_type and
     * leaves the key out while it still holds the empty default, so set it before that call.
     */
    var studyTypeName = ""
    var timetableName = ""
    var noteTitle = ""
    var memoTitle = ""
    var todoTitle = "待办"
    var pairTitle = ""
    var seatName = ""
    var classroomName = ""

    var cardName = ""

    var currentTab = ""
    var currentPosition = ""

    /**
     * 独家教室相关事件
     */
    fun logExclusiveClassroomOp(
        action: String,
        payment: String,
        period: String?,
        capacity: String,
        theme: String
    ) {
        // A new map is made for each call, so properties appear in the order written below and
        // nothing carries over from an earlier event.
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        props["payment"] = payment
        // A null period drops its key, while capacity and theme below are dropped when empty. For
        // example, ("buy", "p", null, "", "math") sends action, payment and theme only.
        period?.let { props["period"] = it }
        if (capacity.isNotEmpty()) {
            props["capacity"] = capacity
        }
        if (theme.isNotEmpty()) {
            props["theme"] = theme
        }
        EventTracker.trackTdEvent("exclusive_classroom_op", props)
    }

    /**
     * 自习操作
     */
    fun logSelfStudyOp(mode: String) {
        val props = LinkedHashMap<String, Any>()
        // Unlike logSelfStudyEnd, the study type is passed in here rather than read from
        // studyTypeName, and it is sent even when empty.
        props["study_type"] = mode
        EventTracker.trackTdEvent("selfstudy_op", props)
    }

    /**
     * 自习结束
     */
    fun logSelfStudyEnd(
        isFinished: Boolean,
        duration: Int
    ) {
        // The map is typed Any? like several later ones, but every value put into it here is
        // non-null.
        val props = LinkedHashMap<String, Any?>()
        if (studyTypeName.isNotEmpty()) {
            props["study_type"] = studyTypeName
        }
        // Both values are always sent. duration goes in as an Int, so 1500 is sent as a number,
        // not as text.
        props["is_study_finished"] = isFinished
        props["study_duration"] = duration
        EventTracker.trackTdEvent("selfstudy_end", props)
    }

    /**
     * 背卡相关
     */
    fun logStudyCardOp(
        action: String,
        from: String?
    ) {
        val props = LinkedHashMap<String, Any?>()
        props["action"] = action
        from?.let { props["from"] = it }
        EventTracker.trackTdEvent("studycard_op", props)
    }

    /**
     * 学习设置
     */
    fun logStudySettingOp(capacity: String, new_card_limit: Int?, review_card_limit: Int?) {
        val props = LinkedHashMap<String, Any?>()
        props["capacity"] = capacity
        // Each limit is sent only when non-null. Only null is filtered, so a limit of 0 is still
        // sent.
        new_card_limit?.let { props["new_card_limit"] = it }
        review_card_limit?.let { props["review_card_limit"] = it }
        EventTracker.trackTdEvent("study_setting_op", props)
    }

    /**
     * 课表操作
     */
    fun logTimetableOp(action: String) {
        val props = LinkedHashMap<String, Any?>()
        props["action"] = action
        EventTracker.trackTdEvent("timetable_op", props)
    }

    /**
     * 多课表操作
     */
    fun logMultipleTimetableOp(action: String) {
        val props = LinkedHashMap<String, Any?>()
        props["action"] = action
        EventTracker.trackTdEvent("multiple_timetale_op", props)
    }

    /**
     * 待办列表页操作
     */
    fun logTodolistOp(
        action: String,
        is_self_study: Boolean,
        is_partner_visible: Boolean?,
        is_repeat_setup: Boolean?,
        is_remind_setup: Boolean?,
        from: String?
    ) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        props["is_self_study"] = is_self_study
        // The three nullable flags are independent. Each key appears only when its flag is
        // non-null, so false is sent but null is not, while is_self_study above is always present.
        is_partner_visible?.let { props["is_partner_visible"] = it }
        is_repeat_setup?.let { props["is_repeat_setup"] = it }
        is_remind_setup?.let { props["is_remind_setup"] = it }
        from?.let { props["from"] = it }
        EventTracker.trackTdEvent("todolist_op", props)
    }

    /**
     * 加入独家教室
     */
    fun logExclusiveClassroomJoin(
        isSuccess: Boolean,
    ) {
        val props = LinkedHashMap<String, Any>()
        props["is_success"] = isSuccess
        EventTracker.trackTdEvent("exclusive_classroom_join", props)
    }

    /**
     * 广告事件 (仅在 ad_scenario 不为空时记录)
     * @param action 广告操作类型
     * @param adScenario 广告场景
     * @param adType 广告类型
     * @param adProvider 广告供应商
     * @param adId 广告ID
     */
    fun logAdEvent(
        action: String,
        adScenario: String,
        adType: String,
        adProvider: String,
        adId: String
    ) {
        // 如果 ad_scenario 为空，不记录广告事件
        if (adScenario.isEmpty()) {
            return
        }

        // Once past the guard, all five keys are always present, and adType, adProvider and adId
        // are sent even when they are empty.
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        props["ad_scenario"] = adScenario
        props["ad_type"] = adType
        props["ad_provider"] = adProvider
        props["ad_id"] = adId

        EventTracker.trackTdEvent("ad_event", props)
    }

    /**
     * 新建/编辑随手记
     */
    fun logNotebookEdit(
        action: String,
        type: String,
        cover: String,
        is_private: Boolean,
        from: String?
    ) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        props["type"] = type
        props["cover"] = cover
        props["is_private"] = is_private
        from?.let { props["from"] = it }
        EventTracker.trackTdEvent("notebook_edit", props)
    }

    /**
     * 课表备忘
     */
    fun logTimetableMemoOp(action: String) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        EventTracker.trackTdEvent("timetable_memo_op", props)
    }

    /**
     * 套餐操作
     */
    fun logPackageOp(action: String, from: String?) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        from?.let { props["from"] = it }
        EventTracker.trackTdEvent("package_op", props)
    }

    /**
     * 搭子操作
     */
    fun logPairOp(action: String, responseFrom: String? = null) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        // isNullOrEmpty both filters responseFrom and smart-casts it to String, so null and ""
        // both leave out response_from. logPairOp("accept") sends action only.
        if (!responseFrom.isNullOrEmpty()) {
            props["response_from"] = responseFrom
        }
        EventTracker.trackTdEvent("pair_op", props)
    }

    /**
     * 搭子广场
     */
    fun logPairSquare(refresh: String?, like: String?, invite_from: String?, be_invited_id: Int?, is_refresh_online: Boolean?) {
        // Every argument is optional. With all five null, the event is still tracked with an empty
        // map.
        val props = LinkedHashMap<String, Any>()
        refresh?.let { props["refresh"] = it }
        like?.let { props["like"] = it }
        invite_from?.let { props["invite_from"] = it }
        // be_invited_id goes in as an Int, not a String, so the recorded type depends on this
        // parameter.
        be_invited_id?.let { props["be_invited_id"] = it }
        is_refresh_online?.let { props["is_refresh_online"] = it }
        EventTracker.trackTdEvent("pair_square", props)
    }

    /**
     * 搭子匹配成功
     */
    fun logPairSuccess(pair_count: String) {
        val props = LinkedHashMap<String, Any>()
        // pair_count is a String, so a count of 3 must be passed as "3".
        props["pair_count"] = pair_count
        EventTracker.trackTdEvent("pair_success", props)
    }

    /**
     * 搭子信息操作
     */
    fun logPairInfoOp(is_pairinfo_visible:Boolean,from: String,type:String) {
        val props = LinkedHashMap<String, Any>()
        // All three values are non-null parameters and are always sent, in this key order.
        props["is_pairinfo_visible"] = is_pairinfo_visible
        props["from"] = from
        props["type"] = type
        EventTracker.trackTdEvent("pairinfo_op", props)
    }

    /**
     * 帖子操作
     */
    fun logPostOp(visible :String, type: String) {
        val props = LinkedHashMap<String, Any>()
        props["visible"] = visible
        props["type"] = type
        // 根据当前activity判断from值
        val from = if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(UserInfoActivity::class.java)) {
            "个人主页"
        } else {
            "学习圈"
        }

        // from is always present and callers cannot pass their own value: "个人主页" when com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack
        // returns true for UserInfoActivity, otherwise "学习圈".
        props["from"] = from
        EventTracker.trackTdEvent("post_op", props)
    }

    /**
     * 评论操作
     */
    fun logCommentOp() {
        // This method takes no arguments, so the only property is the one derived from the
        // activity stack below.
        val props = LinkedHashMap<String, Any>()

        // 根据当前activity判断comment_type值
        val commenttype = if (com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack(FeedsCommentDetailActivity::class.java)) {
            "回复他人评论"
        } else {
            "评论帖子"
        }
        // comment_type is always one of two fixed labels picked by com.blankj.utilcode.util.ActivityUtils.isActivityExistsInStack on
        // FeedsCommentDetailActivity: true gives "回复他人评论", anything else "评论帖子".
        props["comment_type"] = commenttype
        EventTracker.trackTdEvent("comment_op", props)
    }

    /**
     * 举报
     */
    fun logReport(from_ui_path: String) {
        val props = LinkedHashMap<String, Any>()
        props["from_ui_path"] = from_ui_path
        EventTracker.trackTdEvent("report", props)
    }

    /**
     * UI点击事件
     * @param path 页面路径
     * @param from 来源路径
     */
    fun logUiClick(path: String, from: String? = null) {
        val props = LinkedHashMap<String, Any>()
        // path is stored under element_path, while logUiLaunch uses ui_path. The optional from
        // goes under from_ui_path, the same key logReport fills.
        props["element_path"] = path
        from?.let { props["from_ui_path"] = it }
        EventTracker.trackTdEvent("ui_click", props)
    }

    /**
     * 添加群聊
     * @param isSuccess 是否成功加入
     */
    fun logAddGroupOp(isSuccess: Boolean) {
        val props = LinkedHashMap<String, Any>()
        props["is_success"] = isSuccess
        EventTracker.trackTdEvent("addgroup_op", props)
    }

    /**
     * 退出登录
     * @param action 退出行为标识
     */
    fun logLogout(action: String) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        EventTracker.trackTdEvent("logout", props)
    }

    /**
     * 登录事件
     * @param action 行为标识
     * @param login_channel 登录渠道
     */
    fun logLogin(action: String, login_channel: String) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        props["login_channel"] = login_channel
        EventTracker.trackTdEvent("login", props)
    }

    /**
     * 绑定手机号
     * @param bindType 绑定方式
     * @param from 触发来源 (可为空)
     */
    fun logBindCellphone(bindType: String, from: String?) {
        val props = LinkedHashMap<String, Any>()
        props["bind_type"] = bindType
        from?.let { props["from"] = it }
        EventTracker.trackTdEvent("bind_cellphone", props)
    }

    /**
     * 动态更新
     * @param typeStr 动态类型
     */
    fun logPostMyUpdates(typeStr: String) {
        val props = LinkedHashMap<String, Any>()
        props["type"] = typeStr
        EventTracker.trackTdEvent("post_my_updates", props)
    }

    /**
     * 看板操作
     * @param plan 看板计划
     * @param is_sentences_display 例句是否展示 (可为空)
     * @param notebook_display 随手记展示 (可为空)
     */
    fun logBoardOp(plan: String, is_sentences_display: Boolean?, notebook_display: String?) {
        val props = LinkedHashMap<String, Any?>()
        props["plan"] = plan
        is_sentences_display?.let { props["is_sentences_display"] = it }
        notebook_display?.let { props["notebook_display"] = it }
        EventTracker.trackTdEvent("board_op", props)
    }

    /**
     * UI启动事件 (页面打开)
     * @param path 页面路径
     * @param from 来源路径
     */
    fun logUiLaunch(path: String, from: String? = null) {
        val props = LinkedHashMap<String, Any>()
        // This has the same shape as logUiClick, but the page path goes under ui_path and is sent
        // with its own event name.
        props["ui_path"] = path
        from?.let { props["from_ui_path"] = it }
        EventTracker.trackTdEvent("ui_lauch", props)
    }

    /**
     * 商城操作，空字符串参数不上报
     * @param mall_type 商城类型
     * @param item_name 商品名称
     * @param item_category 商品类别
     * @param item_id 商品id
     * @param currency 支付币种
     * @param gift_mode 赠送方式
     * @param gift_type 赠送类型
     * @param from 来源
     */
    fun logMallOp(
        mall_type: String,
        item_name: String,
        item_category: String,
        item_id: String,
        currency: String,
        gift_mode: String? = null,
        gift_type: String? = null,
        from: String? = null
    ) {
        val props = LinkedHashMap<String, Any>()
        // The five String arguments are filtered on being empty, but the three optional ones below
        // are filtered on null only. So gift_mode = "" is sent while item_name = "" is not. With
        // every String empty and every option null, the map is empty yet still tracked.
        if (mall_type.isNotEmpty()) props["mall_type"] = mall_type
        if (item_name.isNotEmpty()) props["item_name"] = item_name
        if (item_category.isNotEmpty()) props["item_category"] = item_category
        if (item_id.isNotEmpty()) props["item_id"] = item_id
        if (currency.isNotEmpty()) props["currency"] = currency
        gift_mode?.let { props["gift_mode"] = it }
        gift_type?.let { props["gift_type"] = it }
        from?.let { props["from"] = it }
        EventTracker.trackTdEvent("mall_op", props)
    }

    /**
     * 学习目标页面操作
     * @param numbers 数字
     * @param is_customization 是否自定义
     * @param label_type 标签类别
     * @param label_name 标签名
     */
    fun logLeaningTargetOp(numbers: String, is_customization: Boolean, label_type: String, label_name: String) {
        val props = LinkedHashMap<String, Any>()
        // All four values are always sent. numbers is a String, so numeric input arrives as text.
        props["numbers"] = numbers
        props["is_customization"] = is_customization
        props["label_type"] = label_type
        props["label_name"] = label_name
        EventTracker.trackTdEvent("leaning_target_op", props)
    }

    /**
     * 自律操作
     * @param is_selfstudy_success 是否成功完成自律挑战 (可为空)
     * @param is_payment_info_submit 是否提交支付信息 (可为空)
     */
    fun logSelfDisciplineOp(is_selfstudy_success: Boolean?, is_payment_info_submit: Boolean?) {
        val props = LinkedHashMap<String, Any>()
        // Both flags are optional. Calling with (null, null) still tracks self_discipline_op, but
        // with no properties.
        is_selfstudy_success?.let { props["is_selfstudy_success"] = it }
        is_payment_info_submit?.let { props["is_payment_info_submit"] = it }
        EventTracker.trackTdEvent("self_discipline_op", props)
    }

    /**
     * 收藏教室
     */
    fun logFavoriteClassroom(action: String, from: String?) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        from?.let { props["from"] = it }
        EventTracker.trackTdEvent("favorite_classroom", props)
    }

    /**
     * 倒数日操作
     * @param action 操作
     * @param image 图片名称 (为空不上报)
     * @param open 打开的页面 (为空不上报)
     */
    fun logCountdownOp(action: String, image: String, open: String) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        // image and open take non-null Strings, so the empty string is how a caller marks them
        // absent. action is always sent.
        if (image.isNotEmpty()) props["image"] = image
        if (open.isNotEmpty()) props["open"] = open
        EventTracker.trackTdEvent("countdown_op", props)
    }

    /**
     * 打卡小组行为，空字符串和空值参数不上报
     * @param action 操作
     * @param type 打卡小组类型
     * @param groupsize 打卡小组人数
     * @param is_password_needed 是否设置打卡密码
     * @param payment 是否付费
     * @param content 规则及要求
     * @param is_DND_opened 是否打开自动勿扰
     * @param kickout 是否允许踢出
     * @param is_off 是否关闭
     */
    fun logClockingGroupOp(
        action: String,
        type: String,
        groupsize: String,
        is_password_needed: Boolean?,
        payment: String,
        content: String,
        is_DND_opened: Boolean?,
        kickout: String,
        is_off: Boolean? = null
    ) {
        val props = LinkedHashMap<String, Any>()
        // action is the only key that is always present. Strings drop out when empty and Booleans
        // when null. is_off defaults to null, so callers that omit it send no is_off key.
        props["action"] = action
        if (type.isNotEmpty()) props["type"] = type
        if (groupsize.isNotEmpty()) props["groupsize"] = groupsize
        is_password_needed?.let { props["is_password_needed"] = it }
        // is_off is put in before payment, so when present it comes ahead of payment in key order
        // even though it is the last parameter.
        is_off?.let { props["is_off"] = it }
        if (payment.isNotEmpty()) props["payment"] = payment
        if (content.isNotEmpty()) props["content"] = content
        is_DND_opened?.let { props["is_DND_opened"] = it }
        if (kickout.isNotEmpty()) props["kickout"] = kickout
        EventTracker.trackTdEvent("clockinggroup_op", props)
    }

    /**
     * 双人自习相关事件
     */
    fun logDoubleSelfStudyOp(status: String) {
        val props = LinkedHashMap<String, Any>()
        props["status"] = status
        EventTracker.trackTdEvent("double_selfstudy_op", props)
    }

    /**
     * 笔记编辑
     */
    fun logNoteEdit(
        action: String,
        type: String,
        from: String
    ) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        props["type"] = type
        // from is non-null here and always sent, unlike the optional from in logNotebookEdit.
        props["from"] = from
        EventTracker.trackTdEvent("note_edit", props)
    }


    /**
     * 阁楼操作
     * @param action 操作
     */
    fun logLoftOp(action: String) {
        val props = LinkedHashMap<String, Any>()
        props["action"] = action
        EventTracker.trackTdEvent("loft_op", props)
    }

    /**
     * 独家教室基础信息设置
     * @param is_group_bound 是否绑定打卡群 (可为空)
     * @param action 操作
     * @param keyword 教室关键字
     * @param is_whitelist 是否开启白名单
     * @param is_password_needed 是否设置加入密码
     */
    fun logExclusiveClassroomBasicInfo(
        action: String,
        keyword: String,
        is_whitelist: Boolean,
        is_password_needed: Boolean,
        is_group_bound: Boolean?
    ) {
        val props = LinkedHashMap<String, Any>()
        // This key is inserted before action, so when present it is first in the map's order. A
        // null value drops it, while the other four keys are always sent.
        is_group_bound?.let { props["is_group_bound"] = it }
        props["action"] = action
        props["keyword"] = keyword
        props["is_whitelist"] = is_whitelist
        props["is_password_needed"] = is_password_needed
        EventTracker.trackTdEvent("exclusive_classroom_basicinfo", props)
    }

    /**
     * 独家教室续费
     * @param period 续费时长
     * @param payment 支付方式
     */
    fun logExclusiveClassroomRenewal(period: String, payment: String) {
        val props = LinkedHashMap<String, Any>()
        // Unlike logExclusiveClassroomOp, both values are always sent here, with no empty or null
        // check.
        props["period"] = period
        props["payment"] = payment
        EventTracker.trackTdEvent("exclusive_classroom_renewal", props)
    }

    /**
     * Result of accepting a study room invitation, and where the accepted invitation came from.
     */
    fun reportInviteResult(result: String) {
        val props = LinkedHashMap<String, Any>()
        // Only the result key is sent under invite_result. A source is recorded by
        // reportStudyRoomSource as a separate event.
        props["result"] = result
        EventTracker.trackTdEvent("invite_result", props)
    }

    /**
     * The source string goes under the key from, as in other methods, but in its own
     * studyroom_source event rather than alongside an invitation result.
     */
    fun reportStudyRoomSource(source: String) {
        val props = LinkedHashMap<String, Any>()
        props["from"] = source
        EventTracker.trackTdEvent("studyroom_source", props)
    }
}
