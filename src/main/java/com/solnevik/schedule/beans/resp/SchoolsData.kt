/*
 * A Serializable school record; SchoolCode defaults to -1 and both text fields default to empty.
 */
package com.solnevik.schedule.beans.resp

import java.io.Serializable

data class SchoolsData(
        var SchoolCode: Int = -1,
        var code: String? = "",
        var name: String? = ""
): Serializable
