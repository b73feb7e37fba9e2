/*
 * Holds three message switches, each true by default; saveToLocal serializes itself through Moshi
 * and stores the JSON string in AppPrefs.imMessageConfig.
 */
package com.solnevik.schedule.beans.common

import app.prefs.AppPrefs
import com.solnevik.schedule.helpers.MoshiHelper
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImMessageConfig(var messageShark: Boolean = true, var messageReceive: Boolean = true, var messageVoice: Boolean = true) {

    fun saveToLocal() {
        AppPrefs.imMessageConfig = toJson()
    }

    private fun toJson(): String {
        return MoshiHelper.getAdapter(ImMessageConfig::class.java).toJson(this)
    }
}
