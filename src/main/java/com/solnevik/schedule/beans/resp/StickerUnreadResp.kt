/*
 * Carries two integer counters as a plain class, so no generated equals or copy.
 */
package com.solnevik.schedule.beans.resp

class StickerUnreadResp(
    val isRead: Int,
    val unRead : Int,
)
