/*
 * A no-op callback for any Buddy, usable wherever a Buddy action must be supplied.
 */
package app.partner.adapter

import com.solnevik.schedule.beans.resp.partner.Buddy

object BuddyIgnoreAction: (Buddy) -> Unit {
    override fun invoke(buddy: Buddy) {
        //do nothing
    }
}
