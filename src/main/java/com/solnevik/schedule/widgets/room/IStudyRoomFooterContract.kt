/*
 * Declares an empty interface with no members to implement.
 */
package com.solnevik.schedule.widgets.room

interface IStudyRoomFooterContract
