/*
 * Data class that holds two nullable integer ids, id and optionId.
 */
package com.solnevik.schedule.beans.req

data class Option(val id: Int?, val optionId: Int?)
