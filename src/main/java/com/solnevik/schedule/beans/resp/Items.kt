/*
 * Mutable data record of an item's count, image string and name, all nullable.
 */
package com.solnevik.schedule.beans.resp

data class Items(var count: Int?, var img: String?, var name: String?)
