package com.solnevik.schedule.beans.resp.partner

data class TargetInfo(
    var avatar: String?,//头像
    var imId: String?,//imId
    var id: Int?,//id
    var isStudy: Boolean?,//是否在学习
    var isNotice: Boolean?,//是否提醒过
    var isEncourage: Boolean?,//是否鼓励过
    var nickname: String?,//昵称
    var preview: String?,//留言
    var studyTime: Int?,//学习时长
    var todo: Todo?//todo
)
