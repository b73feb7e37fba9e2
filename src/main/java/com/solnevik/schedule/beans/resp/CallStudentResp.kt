/*
 * Nullable student record for a recall list, with stage and status fields.
 */
package com.solnevik.schedule.beans.resp

data class CallStudentResp(

    var avatar: String?,

    var userId: String?,

    var nickname: String?,

    var recalled: Boolean?,

    //0表示不在学习中；1-5 表示对应的阶段
    var stage: Int?,

    var emptyDesc:String = "",

    var status: Int? = 0

) {

    /**
     * True only when status is 20007; a null status gives false.
     */
    fun isStudding():Boolean{
        return status?.let { return it == 20007 }?:false
    }
}
