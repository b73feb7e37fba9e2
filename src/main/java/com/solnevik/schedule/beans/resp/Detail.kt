/*
 * A mutable pair of nullable integers.
 */
package com.solnevik.schedule.beans.resp

/**
 * state must be passed, though it may be null; weekday defaults to null.
 */
data class Detail(var state: Int?, var weekday: Int? = null)
