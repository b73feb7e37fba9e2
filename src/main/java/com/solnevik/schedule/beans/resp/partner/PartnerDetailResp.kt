/*
 * Holds the partner detail reply with all fields nullable; targetInfo and userInfo share the
 * TargetInfo type.
 */
package com.solnevik.schedule.beans.resp.partner

/**
 * pos: 学习搭子详情
 */
data class PartnerDetailResp(
	var isNoticeTodo: Boolean?,
	var days: Int?,
	var tacit: Int?,//默契值
	var targetInfo: TargetInfo?,
	var todoPK: TodoPK?,
	var giftOpen: List<GiftGoods>?,
	var userInfo: TargetInfo?,
	// 1、2：需要显示弹窗
	var viewType: Int?
) {
	/**
	 * A null viewType yields false.
	 */
	fun isShowDialog(): Boolean {
		return viewType == 1 || viewType == 2
	}
}
