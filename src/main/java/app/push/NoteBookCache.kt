/*
 * Holds one process-wide set of note book data, a user and a primary and a secondary book list,
 * reached through the lazily created instance and emptied by reset.
 */
package app.push

import com.solnevik.schedule.beans.resp.note.BookData
import com.solnevik.schedule.beans.resp.note.BookUser

class NoteBookCache private constructor() {
    var user: BookUser? = null

    var primaryBooks: MutableList<BookData>? = null
    var secondaryBooks: MutableList<BookData>? = null

    /**
     * Precondition: primaryBooks must already be assigned, because the call clears that list and
     * copies into it but creates no list while it is null.
     */
    fun addPrimaryBooks(list: List<BookData>) {
        clearPrimary()
        primaryBooks?.addAll(list)
    }

    fun addSecondaryBooks(list: List<BookData>) {
        clearSecondary()
        secondaryBooks?.addAll(list)
    }

    /**
     * Any type other than TYPE_PRIMARY reads the secondary list. When the chosen list is null, a
     * new empty list is returned and not stored, so additions to it are not kept.
     */
    fun getBooks(type: Int): MutableList<BookData> {
        return if (type == TYPE_PRIMARY)
            primaryBooks ?: mutableListOf()
        else
            secondaryBooks ?: mutableListOf()

    }

    private fun clearSecondary() {
        secondaryBooks?.clear()
    }

    private fun clearPrimary() {
        primaryBooks?.clear()
    }

    fun reset() {
        user = null
        primaryBooks = null
        secondaryBooks = null
    }

    companion object {
        const val MAX_SIZE = 30
        const val TYPE_PRIMARY = 0
        const val TYPE_SECONDARY = 1
        private val lazyInstance = lazy {
            NoteBookCache()
        }
        val instance: NoteBookCache get() = lazyInstance.value
    }
}
