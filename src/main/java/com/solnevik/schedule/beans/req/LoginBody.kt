package com.solnevik.schedule.beans.req

/**
 * loginType alone has no default, so every caller must pass it; the rest default to null.
 */
data class LoginBody constructor(
    var city: String? = null,
    var country: String? = null,
    var headimgurl: String? = null,
    var loginType: Int,
    var nickName: String? = null,
    var openId: String? = null,
    var province: String? = null,
    var sex: Int?=null,
    var unionId: String? = null,
    //手机号登陆
    var phone:String? = null,
    var code:String? = null
)
