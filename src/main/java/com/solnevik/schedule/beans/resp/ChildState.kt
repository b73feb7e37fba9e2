/*
 * Describes a child by code and completion state, where equality and hashing depend on code alone,
 * so two entries with the same code but different completedState compare equal.
 */
package com.solnevik.schedule.beans.resp

data class ChildState(
        var code:String?,
        var completedState:Int? = null) {
    override fun equals(other: Any?): Boolean {
        (other as? ChildState)?.run {
            // Inside run the receiver is other, so this compares other.code with this object's
            // code and ignores completedState.
            return code == this@ChildState.code
        }
        // Anything that is not a ChildState falls back to reference equality.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        return code?.hashCode() ?: 0
    }
}
