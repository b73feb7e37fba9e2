/*
 * Wraps a single Int named done that may be null and can be reassigned.
 */
package com.solnevik.schedule.beans.resp

data class Extra(
    var done: Int?
)
