/*
 * Carries a default message asking the user to log in again.
 */
package com.solnevik.schedule.net

import java.io.IOException

/**
 * 登录超时异常
 */
class LogTimeOutException : IOException {
    constructor(message: String = "登录过期，请重新登录") : super(message)

    /**
     * To keep the default message, callers must pass `cause` by name.
     */
    constructor(message: String = "登录过期，请重新登录", cause: Throwable) : super(message, cause)
}
