/*
 * Holds a mutable, all-nullable record of bg, textColor, name, id and a free flag.
 */
package com.solnevik.schedule.beans.resp

data class CountDownBgResp(
    var bg: String?,
    var free: Boolean?,
    var id: String?,
    var name: String?,
    var textColor: String?,
) {
    companion object {
        /**
         * Compile-time constant reached through the class, not through an instance.
         */
        const val ADD = 1
    }
}
