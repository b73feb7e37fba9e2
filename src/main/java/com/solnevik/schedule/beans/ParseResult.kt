/*
 * Serializable, fully mutable record of one parsed schedule entry, with numbers defaulting to zero
 * and strings and weeks defaulting to null until they are assigned.
 */
package com.solnevik.schedule.beans

import java.io.Serializable

class ParseResult : Serializable{
    var day = 0
    var name: String? = null
    var room: String? = null
    /**
     * 起始节数
     */
    var start = 0
    /**
     * 步骤
     */
    var step = 0
    var teacher: String? = null
    var term: String? = null
    var weeks: List<Int>? = null

}
