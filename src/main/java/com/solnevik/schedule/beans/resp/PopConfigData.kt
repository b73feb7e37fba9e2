/*
 * Describes a popup sent by the server, with its media, text, size, target and an order payload,
 * all nullable.
 */
package com.solnevik.schedule.beans.resp

import com.solnevik.schedule.beans.req.CreateOrderReqData

import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds PopConfigDataJsonAdapter from these fields.
 */
@JsonClass(generateAdapter = true)
data class PopConfigData(
    /*
    * code	string	类型. activity 运营活动弹窗
    * */
    var code:String?,
    var gif:String?,
    var rpText:String?,
    var destination:String?,
    var height:Int?,
    var id:Int?,
    var picture:String?,
    var text:String?,
    var url:String?,
    var useTitle:Boolean?,
    var vipShow:Boolean?,
    var width:Int?,
    var extra: CreateOrderReqData?
){
    companion object{
        const val CODE_ACTIVITY = "activity"
    }
}
