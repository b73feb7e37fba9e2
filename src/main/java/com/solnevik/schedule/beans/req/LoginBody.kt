package com.solnevik.schedule.beans.req

/**
 * Every field defaults to null and a null field is left out of the request. The login kind goes
 * as loginType or, from the one-tap and visitor logins, as type; the server reads either.
 */
data class LoginBody constructor(
    var city: String? = null,
    var country: String? = null,
    var headimgurl: String? = null,
    var loginType: Int? = null,
    var nickName: String? = null,
    var openId: String? = null,
    var province: String? = null,
    var sex: Int?=null,
    var unionId: String? = null,
    //手机号登陆
    var phone:String? = null,
    var code:String? = null,
    //一键登录
    var type: Int? = null,
    var platform: Int? = null,
    var gyuid: String? = null
)
