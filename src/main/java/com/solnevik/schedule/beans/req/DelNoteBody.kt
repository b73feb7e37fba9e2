/*
 * Request body carrying only the id of the note to delete.
 */
package com.solnevik.schedule.beans.req

class DelNoteBody(val id: Long)
