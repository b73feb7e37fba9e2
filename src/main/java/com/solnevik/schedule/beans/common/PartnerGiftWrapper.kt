/*
 * Holds the data for one gift animation or gift message: the animation URL, a start and end frame
 * range, who the gift concerns, a count and optional purchase details. The companion's constants
 * are values for giftType. Its cover getter builds a placeholder with giftType set to the cover
 * mode and giftId set to -1.
 */
package com.solnevik.schedule.beans.common

data class PartnerGiftWrapper(
    val tacit: Int,
    val message: String,
    val giftSvgaUrl: String,
    val giftType: Int,
    var nickName: String,
    val userId: String,
    val outSideCancel: Boolean,
    val framesStart: Int,
    val framesEnd: Int,
    val number: Int,
    var giftId: Int,
    val showClose: Boolean,
    val giftTitle: String? = null,
    val purchaseType: Int? = null,
    val credit: Int? = null,
    val diamond: Int? = null,
    val isVipGift: Boolean? = null,
    var createdTime: Long? = null

){
    /**
     * Returns true only when purchaseType is exactly 0; the default null purchaseType gives false.
     */
    fun isCoin(): Boolean {
        return purchaseType == 0
    }

    /**
     * Each cover access returns a separate object, so setting its var fields does not carry over
     * to the next access.
     */
    companion object {
        //1 对象收到礼物 0自己礼物飞行动效
        const val GIFT_RECEIVE = 1
        const val GIFT_SEND = 0

        /**
         * 2 VIP礼物次数耗尽
         */
        const val GIFT_VIP_EXHAUST = 2

        /**用户营建余额不足 常规礼品的飞行	*/
        const val GIFT_NORMAL_SEND = 3

        /** 礼物封面动效*/
        const val GIFT_GIFT_COVER = 4

        // Builds a new cover instance on every access
        val cover: PartnerGiftWrapper
            get() = PartnerGiftWrapper(
                tacit = 0,
                message = "",
                giftSvgaUrl = "",
                nickName = "",
                userId = "",
                outSideCancel = false,
                number = 1,
                framesEnd = 0,
                framesStart = 0,
                showClose = false,
                giftType = GIFT_GIFT_COVER,
                giftId = -1
            )
    }
}
