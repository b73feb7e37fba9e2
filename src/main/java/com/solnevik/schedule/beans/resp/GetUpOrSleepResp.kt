/*
 * Mutable pair of nullable integers, an hour and a times count, with no other behaviour.
 */
package com.solnevik.schedule.beans.resp

data class GetUpOrSleepResp(var hour: Int?, var times: Int?)
