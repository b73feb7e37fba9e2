/*
 * Declares four compile-time string tags for home link types.
 */
package com.solnevik.schedule.beans.resp.homeLink

const val HOME_LINK_TEAMWORK = "teamWork"
const val HOME_LINK_BUDDY = "buddy"
const val HOME_LINK_BUDDY_BUILD = "buddy282"
const val HOME_LINK_BUDDY_PAIR = "buddyPair"
