/*
 * Pairs an integer id with an integer type in one immutable value.
 */
package com.solnevik.schedule.beans.req

data class Pay(val id: Int, val type: Int)
