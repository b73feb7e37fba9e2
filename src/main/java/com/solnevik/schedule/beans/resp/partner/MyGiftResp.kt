/*
 * Holds one gift record from a partner response, with every field nullable and defaulting to null
 * so missing JSON keys leave it unset. Its three checks read only isOpen and type, and they return
 * false when the field is null or holds any value they do not test for.
 */
package com.solnevik.schedule.beans.resp.partner

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyGiftResp(
    var nickname: String? = null,  //名称
    val createdTime: Long? = null,  //创建时间
    val effectUrl: String? = null,
    val icon: String? = null,  //图标
    val id: Int? = null,
    var isOpen: Int? = null,
    val tacit: Int? = null,  //是否默契礼物
    val pairId: String? = null,
    val type: Int? = null,  //赠送类型 0:发送 1:接受
    val userHeadimgurl: String? = null,  //伴侣头像
    val message: String? = null,
    val userId: Int? = null,  //伴侣用户Id
    val framesStart: Int? = null,
    val framesEnd: Int? = null
) {
    //礼物是否已开启（isOpen 为 1）
    fun giftIsOpen(): Boolean {
        return isOpen != null && isOpen == 1
    }

    //判断送出的礼物  0送出 1接收
    fun isSendGift(): Boolean {
        return type != null && type == 0
    }

    //判断接收的礼物  0送出1接收
    fun isReceiveGift(): Boolean {
        return type != null && type == 1
    }


}
