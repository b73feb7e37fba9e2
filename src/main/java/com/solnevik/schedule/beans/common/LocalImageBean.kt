/*
 * Serializable image path with a check flag that starts false.
 */
package com.solnevik.schedule.beans.common

import java.io.Serializable

data class LocalImageBean(var path: String?, var check: Boolean = false) : Serializable
