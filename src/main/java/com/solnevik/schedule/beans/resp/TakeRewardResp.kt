/*
 * Wraps a reward response in which the completedState code drives every query method. The other
 * numbers are nullable, and childState defaults to null when omitted.
 */
package com.solnevik.schedule.beans.resp

data class TakeRewardResp(
    val change: Int?,
    val completedState: Int?,
    val credit: Int?,
    val diamond: Int?,
    val childState: List<ChildState>? = null,
    val timer: Int?,
) {
    /**
     * True for any state except 0 and 3, including null, so states 1 and 2 both pass.
     */
    fun canReward(): Boolean {
        return completedState != 0 && completedState != 3
    }

    /**
     * Only state 1 qualifies.
     */
    fun hasDoubleChance(): Boolean {
        return completedState == 1
    }

    /**
     * Only state 2 qualifies; it also passes canReward.
     */
    fun isJustAd(): Boolean {
        return completedState == 2
    }

    /**
     * Matches state 3, which canReward rejects along with 0.
     */
    fun noThisTask(): Boolean {
        return completedState == 3
    }
}
