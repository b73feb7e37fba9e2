/*
 * Request body sent with fastjson that carries an image string together with the school's type,
 * code and name.
 */
package com.solnevik.schedule.beans.req

import com.alibaba.fastjson.annotation.JSONField

/**
 * Each JSONField name repeats the capitalized property name as its JSON key.
 */
data class IdentifyReqData(
    @JSONField(name = "Img")
    var Img: String,
    @JSONField(name = "SchoolType")
    var SchoolType: Int,
    @JSONField(name = "SchoolCode")
    var SchoolCode: String, // 学校代码
    @JSONField(name = "SchoolName")
    var SchoolName: String, // 学校名字
)
