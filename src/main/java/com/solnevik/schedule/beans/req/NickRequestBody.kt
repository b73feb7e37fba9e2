/*
 * Plain, non-data class that wraps a single read-only nickName for a request.
 */
package com.solnevik.schedule.beans.req

class NickRequestBody (val nickName:String)
