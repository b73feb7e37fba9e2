/*
 * Holds one schedule response: the class list, a holiday flag, the user's nickname and avatar,
 * praise counts and a theme id, each with a default so missing JSON keys fall back to empty
 * values, false, 0 or themeId "0". fromJson and toJson both go through the adapter MoshiHelper
 * returns for this class.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.helpers.MoshiHelper
import com.squareup.moshi.JsonClass
import com.solnevik.schedule.beans.common.HomeV227BeanImpl
import java.io.IOException

@JsonClass(generateAdapter = true)
data class HomeSchedule(
    // 课程
    var classData: MutableList<ClassData> = mutableListOf(),
    // 是否放假
    var isHoliday: Boolean = false,
    var content: String = "",
    // 用户昵称
    var nickname: String = "",
    // 用户头像
    var avatar: String = "",
    var id: String = "",
    // 被点赞数量
    var praised: Int = 0,
    // 点赞数
    var praisedSelf: Int = 0,
    var themeId: String = "0",

    ) : HomeV227BeanImpl() {

    companion object {

        @Throws(IOException::class)
        fun fromJson(json: String): HomeSchedule? {
            return MoshiHelper.getAdapter(HomeSchedule::class.java).fromJson(json)
        }
    }

    fun toJson(): String = MoshiHelper.getAdapter(HomeSchedule::class.java).toJson(this)
}
