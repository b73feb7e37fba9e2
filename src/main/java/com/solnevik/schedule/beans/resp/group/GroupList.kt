package com.solnevik.schedule.beans.resp.group

/**
 * 群组详情
 */
data class GroupList(
    var clockTotal : Int? = null,
    var userId : Int? = null,
    var code : String? = null,
    var campaignStatus : Int? = null,
    var icon : String? = null,
    var id : Int?,
    var joinStatus : Boolean? = null,
    var lastClockText : LastClockText? = null,
    var name : String? = null,
    var passwordStatus : Boolean? = null,
    var userNumber: Int? = null,
){
    override fun equals(other: Any?): Boolean {
        if(null == other){
            return super.equals(other)
        }
        if(other !is GroupList){
            return super.equals(other)
        }else{
            // Equality depends only on a non-null id, so two groups with the same id match even when their
            // names, counts or status differ; without an id, only the same instance matches.
            return if (id == null) other === this else other.id == id
        }
    }

    override fun hashCode(): Int {
        // Without an id, the hash falls back to the instance's identity hash.
        return id?:super.hashCode()
    }
}
