/*
 * A data holder for one scene item that carries its type, image, size, position, animation and
 * sound flags and extra JSON, where identity depends only on viewType.
 */
package com.solnevik.schedule.widgets.scene

import com.google.gson.JsonObject

class SceneDressBean(
    val viewType: Int = -1,
    var imageRes: Int? = null,
    val width: Int = 0,
    val height: Int = 0,
    val left: Int = 0,
    val top: Int = 0,
    val needAnim: Boolean = true,
    val needSound: Boolean = true,
    var extra: JsonObject? = null
) {
    /**
     * Beans with the same viewType are equal whatever their other fields hold, so a set or map
     * keeps only one bean per viewType; hashCode returns viewType to match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SceneDressBean) {
            other.viewType == viewType
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return viewType
    }
}
