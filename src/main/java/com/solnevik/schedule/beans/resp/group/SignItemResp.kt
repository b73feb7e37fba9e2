/*
 * Data holder whose type defaults to NORMAL; the companion constants EMPTY, ADD and NORMAL are the
 * values type takes.
 */
package com.solnevik.schedule.beans.resp.group

data  class SignItemResp(
    var cumCount: Int? = null,
    var frequencyType: Int? = null,
    var icon: String? = null,
    var id: Int? = null,
    var name: String? = null,
    var isSelect: Boolean? = false,
    var type:Int? = NORMAL      //0-空白，1-新增，-1-普通
){
    companion object{
        const val EMPTY = 0
        const val ADD = 1
        const val NORMAL = -1
    }
}
