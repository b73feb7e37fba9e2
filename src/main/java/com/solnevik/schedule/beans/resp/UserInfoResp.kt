/*
 * Holds one user's profile as parsed from JSON: visibility flags for clock-in, notes, self-study,
 * wishes and praised posts, plus identity, school, study totals, VIP, friendship, chat limits,
 * questions and labels.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

/**
 * With the generated adapter, selfStudyDays, selfStudySeconds and stage must be present and
 * non-null or parsing throws. A missing clockDays becomes 0, but an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class UserInfoResp(
    val clockDays: Int? = 0,
    /**是否展示打卡信息*/
    val displayClock: Boolean?,
    /**是否展示笔记墙*/
    val displayNote: Boolean?,
    /**自习数据是否共享*/
    val displaySelfStudy: Boolean?,
    /**是否展示被赞记录*/
    val displayPraisedPost: Boolean?,
    /**是否展示公开笔记*/
    val publicNote: Boolean?,
    /**心愿墙是否公开*/
    val displayWish: Boolean?,
    val displaySelfStudyContent: Boolean?,
    val headimgurl: String?,
    val nickname: String?,
    val roomData: SpecialRoomData?,
    val schoolName: String?,
    val selfStudyDays: Int,
    /**累计时长(秒)*/
    val selfStudySeconds: Int,
    val selfStudyPaiNum: Int?,
    /**个性签名*/
    val signature: String?,
    val preview: String?,
    val stage: Int,
    /**是否是VIP*/
    val isVip: Boolean?,
    val studyState: StudyState?,
    val username: String?,
    /** 是否是好友 */
    val isFriend: Boolean?,
    /**
     * 是否只接收好友信息
     */
    val onlyFriendChat: Boolean?,
    /**
     * 公开问题
     */
    val friendQuestions: List<String>?,
    val labels: List<Label>?,
    val level: Int?,
    val lvText: String?,
)
