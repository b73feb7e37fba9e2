/*
 * Serializable book record whose equals and hashCode use only id, so changing selection, title or
 * cover leaves its identity unchanged.
 */
package com.solnevik.schedule.beans.resp.note

import java.io.Serializable

data class BookData(
    var NoteNum: Int? = null,
    var hasPassword: Int? = null,
    var id: Int? = null,
    var coverId: Int? = null,
    var imageUrl: String? = null,
    var title: String? = null,
    var type: Int? = null,
    var isSelected: Boolean? = false
) : Serializable {
    // Books are compared by id; a book without an id equals only itself
    override fun equals(other: Any?): Boolean {
        val o = other as? BookData ?: return false
        return if (id == null) this === o else o.id == id
    }

    override fun hashCode(): Int {
        // A null id falls back to the identity hash, which matches the identity check in equals.
        return id ?: super.hashCode()
    }

    fun needPassword(): Boolean{
        // A null hasPassword counts as 0, so only exactly 1 requires a password.
        return (hasPassword?:0) == 1
    }
}
