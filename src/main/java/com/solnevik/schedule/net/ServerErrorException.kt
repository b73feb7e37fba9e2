/*
 * Signals a server-side failure; only the cause-taking constructor supplies a default message.
 */
package com.solnevik.schedule.net

import java.io.IOException

class ServerErrorException : IOException {
    constructor(message: String) : super(message)

    constructor(message: String = "服务器升级中，请耐心等候~", cause: Throwable) : super(message, cause)
}
