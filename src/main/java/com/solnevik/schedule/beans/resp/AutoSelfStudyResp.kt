/*
 * Holds five non-null Ints and, as a plain class, has no generated equals.
 */
package com.solnevik.schedule.beans.resp

class AutoSelfStudyResp(
    val floorId: Int,
    val roomId: Int,
    val seatId: Int,
    val seatMax: Int,
    val seatOcuppy: Int
)
