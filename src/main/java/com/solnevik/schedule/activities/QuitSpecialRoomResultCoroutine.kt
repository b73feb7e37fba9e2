/*
 * Sends the quit request with the activity's room ID, converted to a string, as its only
 * parameter.
 */
package com.solnevik.schedule.activities

import app.net.common.ApiManager

class QuitSpecialRoomResultCoroutine(private val activity: SpecialRoomDetailActivity) {
    suspend operator fun invoke() = ApiManager.getApiService().quitSpecial(mapOf("roomId" to activity.roomData?.id.toString()))
}
