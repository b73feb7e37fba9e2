/*
 * Holds a popup configuration response in which every field is nullable and defaults to null, so a
 * payload that carries only some keys still builds an instance with the rest left null.
 */
package com.solnevik.schedule.beans.resp.config

data class MainPop(
    val alias: String? = null,
    val code: String? = null,
    val destination: String? = null,
    val extra: String? = null,
    val gHeight: Int? = null,
    val gWidth: Int? = null,
    val gif: String? = null,
    val height: Int? = null,
    val id: Int? = null,
    val origin: Boolean? = null,
    val picture: String? = null,
    val name: String? = null,
    val url: String? = null,
    val useTitle: Boolean? = null,
    val width: Int? = null
) {
    companion object{
        const val VERSION_CONTROL = "VersionControl"
    }
}
