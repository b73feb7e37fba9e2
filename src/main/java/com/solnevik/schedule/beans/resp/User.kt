/*
 * Holds a user profile that is read from and written to JSON through a Moshi adapter obtained from
 * MoshiHelper. The getters turn the server's numeric codes into booleans or display text, and
 * Kotlin defaults fill fields that are left out.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass
import com.solnevik.schedule.helpers.MoshiHelper

/**
 * Moshi generates the adapter for this class at build time, and absent JSON properties take the
 * constructor defaults below.
 */
@JsonClass(generateAdapter = true)
data class User(
    var headimgurl: String,
    var id: Int,
    var level: Int?,
    var loginType: Int,
    var nickName: String,
    var openId: String,
    var sex: Int,
    var token: String?,
    var isBasicInfo: Boolean = false, //是否填写基础信息
    var tokenValidTime: String?, //token过期时间
    var stage: Int? = null, //用户学段
    var schoolId: Long? = null,//用户学校id
    var schoolName: String? = "",//用户学校名称
    var specialtyId: Long? = null, //用户专业id
    var specialtyName: String? = "",//用户专业名称
    var `class`: String? = "",//用户班级名称
    var labels: List<Label>?,  //用户身份标签
    var isSchoolInfo: Boolean? = null,//是否有学校信息
    var phone: String? = null, //手机号，可能为空
    var signature: String? = null, //个性签名
    var preview: String? = null, // 预览图
    var credit: Int? = null,//信用分
    var diamond: Int? = null,//小黑板积分
    var vipState: Int? = 0,//会员状态： 1：vip 0非vip;
    var vipLevel: String? = null, //Forever 永久用户
    var vipExpiration: String? = null, //vip过期时间
    var roomId: Int? = 0,//用户创建的房间号
    var warnState: Int? = 0, //被禁言状态（0：可讨论，1：禁言)
    var hasAgreePrivacy: Boolean?,//是否同意过隐私协议
    var bindOpenId: Int? = -1 // 绑定的账号(1: 微信)
) {
    fun bindAccount(): Boolean {
        // Only codes 1 and 2 count as a bound account, so the default of -1 and a null value both
        // give false.
        return bindOpenId == 1 || bindOpenId == 2
    }

    fun bindWeChat(): Boolean {
        return bindOpenId == 1
    }

    val sexStr
        get() = if (sex == 1) "男" else "女"

    /**
     * The match is exact and case-sensitive.
     */
    val isForever: Boolean get() = vipLevel == "Forever"

    val isMute: Boolean
        get() = warnState == 1

    val isVip: Boolean
        get() = vipState == 1


    fun toJson(): String {
        return MoshiHelper.getAdapter(User::class.java).toJson(this)
    }

    companion object {

        /**
         * 1 微信
         * 2 QQ
         */
        const val WECHAT_LOGIN = 1
        const val QQ_LOGIN = 2
        const val GX_LOGIN = 5
        const val PHONE_LOGIN = 6
        const val VISITOR_LOGIN = 10 //游客

        fun fromJson(json: String): User? {
            // This can return null, and malformed JSON makes Moshi throw instead.
            return MoshiHelper.getAdapter(User::class.java).fromJson(json)
        }

        /**
         * Applies the same rule as the isVip property to a raw state value without needing a User.
         */
        fun isVip(state: Int): Boolean {
            return state == 1
        }

    }
}
