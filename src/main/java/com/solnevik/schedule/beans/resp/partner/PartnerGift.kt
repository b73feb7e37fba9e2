package com.solnevik.schedule.beans.resp.partner

/**
 * pos: 学习搭子发送礼物
 */
data class PartnerGift(
	val icon: String? = null,
	val id: Int? = null,
	val num: Int? = null,
	val title: String? = null
)
