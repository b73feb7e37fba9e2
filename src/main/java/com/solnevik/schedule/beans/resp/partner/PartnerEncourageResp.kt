package com.solnevik.schedule.beans.resp.partner

/**
 * Encouragement record whose equals and hashCode use only id, so records with the same id count as
 * equal even if other fields differ; a null id hashes to 0.
 */
data class PartnerEncourageResp(
	var Nickname: String? = null,
	var createdTime: Long? = null,
	var id: Int?,
	var isAnswer: Int? = null,
	var type: Int? = null,
	var userHeadimgurl: String? = null,
	var pairId: String? = null,
	var userId: Int? = null,
){
	override fun equals(other: Any?): Boolean {
		return other is PartnerEncourageResp && other.id == id
	}

	override fun hashCode(): Int {
		return id ?: 0
	}

}
