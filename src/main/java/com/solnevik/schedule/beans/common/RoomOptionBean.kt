/*
 * Mutable room option holding an integer image value, a description that defaults to empty and a
 * red-dot flag that defaults to false.
 */
package com.solnevik.schedule.beans.common

class RoomOptionBean {
    var img: Int = 0
    var desc: String = ""
    var showRedDot:Boolean=false
}
