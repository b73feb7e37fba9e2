/*
 * Holds a generic server reply; loginTimeOut is true only when status is 401.
 */
package com.solnevik.schedule.beans.resp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RespStatus(var status: Int?, var msg: String?, var data:Any?) {

    fun loginTimeOut():Boolean{
        return status == 401
    }

}
