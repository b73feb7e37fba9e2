/*
 * Pairs the maximum number of importable courses with the number already imported.
 */
package com.solnevik.schedule.beans.resp

data class IdentifyData(
    //可导入的最大课程量
    var maxNum:Int,
    //当前已导入的课程量
    var nowNum:Int
)
