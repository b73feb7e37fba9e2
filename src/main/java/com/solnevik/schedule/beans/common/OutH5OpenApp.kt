/*
 * Serializable base for these requests; the subclasses here each return a fixed key.
 */
package com.solnevik.schedule.beans.common

import java.io.Serializable

abstract class OutH5OpenApp: Serializable {
    abstract val key: String
}
