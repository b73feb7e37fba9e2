/*
 * Mutable holder for theme settings; unset ids default to 0 and the other fields to null.
 */
package com.solnevik.schedule.beans.req

class ThemeSettingBody(
    //主题id
    var themeId: Int = 0,
    //背景id列表
    var bgExtraData: String ?= null,
    //字体id列表
    var fontExtraData: String ?= null,
    //透明度
    var transparency:Int?=null,
    //自律id
    var curriculumId:Int =0
)
