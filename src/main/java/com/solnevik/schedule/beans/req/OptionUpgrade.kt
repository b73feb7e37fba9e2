/*
 * Pairs an integer id with an integer option id in one immutable value.
 */
package com.solnevik.schedule.beans.req

data class OptionUpgrade(val id: Int, val optionId: Int)
