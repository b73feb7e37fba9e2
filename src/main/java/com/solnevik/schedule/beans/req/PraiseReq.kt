/*
 * Its defaults let a request be built without arguments and filled in later.
 */
package com.solnevik.schedule.beans.req

class PraiseReq {
    var postId = 0
    var content = ""
}
