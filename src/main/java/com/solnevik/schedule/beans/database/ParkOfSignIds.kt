package com.solnevik.schedule.beans.database

/**
 * A check-in item with a reminder on: its id is also the id of the calendar event that reminds
 * of it, stored as JSON so the events can be removed at logout.
 */
class ParkOfSignIds {
    var id: Int = 0
}
