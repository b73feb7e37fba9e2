/*
 * Couples a hasNotice flag with a Notice; neither field accepts null or can be reassigned.
 */
package com.solnevik.schedule.beans.resp

data class EmergencyBean(
    val hasNotice: Boolean,
    val notice: Notice
)
