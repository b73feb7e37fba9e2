package com.solnevik.schedule.beans.resp

/**
 * The envelope of every server reply: {"status": 200, "msg": "...", "data": ...}. Read by Moshi
 * (reflection) and Gson alike, through the three fields below; the checks are plain functions so
 * neither converter sees them.
 */
open class BaseResp<T> {
    var data: T? = null
    var msg: String? = null
    var status: Int = 0

    /** Callers read this both as a property and as a call. */
    val isSuccessful: Boolean
        @JvmName("isSuccessfulValue") get() = status == STATUS_OK

    fun isSuccessful(): Boolean = isSuccessful

    fun ok(): Boolean = isSuccessful

    open fun isFailure(): Boolean = !isSuccessful

    val isFailure: Boolean
        @JvmName("isFailureValue") get() = isFailure()

    fun isDefeated(): Boolean = isFailure()

    open fun dataIsNull(): Boolean = data == null

    fun loginTimeOut(): Boolean = status == STATUS_LOGIN_TIME_OUT

    fun userIsKilled(): Boolean = status == STATUS_USER_KILLED

    fun todoGoStudy(): Boolean = status == STATUS_TODO_GO_STUDY

    fun partnerMax(): Boolean = status == STATUS_PARTNER_MAX

    fun partnerRequestToMax(): Boolean = status == STATUS_PARTNER_REQUEST_MAX

    fun showPartnerRequire(): Boolean = status == STATUS_PARTNER_REQUIRE

    fun partnerDelete(): Boolean = status == STATUS_PARTNER_DELETED

    fun userLeaveBedRoom(): Boolean = status == STATUS_LEFT_BED_ROOM

    fun creditNotEnough(): Boolean = status == STATUS_CREDIT_NOT_ENOUGH

    fun diamondNotEnough(): Boolean = status == STATUS_DIAMOND_NOT_ENOUGH

    fun isBooking(): Boolean = status == STATUS_BED_BOOKED

    fun bedIsUsed(): Boolean = status == STATUS_BED_USED

    fun endSleepFail(): Boolean = status == STATUS_SLEEP_ENDED

    companion object {
        const val STATUS_OK = 200
        const val STATUS_LOGIN_TIME_OUT = 401
        /** The account was cancelled (api/Main/Cancellation) and can no longer log in. */
        const val STATUS_USER_KILLED = 403
        /** A todo tied to a focus session can only be done by studying. */
        const val STATUS_TODO_GO_STUDY = 30001
        const val STATUS_PARTNER_MAX = 30002
        const val STATUS_PARTNER_REQUIRE = 30003
        const val STATUS_PARTNER_DELETED = 30004
        const val STATUS_LEFT_BED_ROOM = 30005
        /** The other user has too many partner requests waiting. */
        const val STATUS_PARTNER_REQUEST_MAX = 30006
        /** A gift bought with credit (学分) costs more than the user holds. */
        const val STATUS_CREDIT_NOT_ENOUGH = 30007
        /** A gift bought with diamonds costs more than the user holds. */
        const val STATUS_DIAMOND_NOT_ENOUGH = 30008
        /** Checking in to a bed while one is already booked. */
        const val STATUS_BED_BOOKED = 30009
        /** The bed asked for is taken. */
        const val STATUS_BED_USED = 30010
        /** Ending a sleep that is already over. */
        const val STATUS_SLEEP_ENDED = 30011
    }
}
