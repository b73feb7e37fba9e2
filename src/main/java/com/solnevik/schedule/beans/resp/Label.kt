package com.solnevik.schedule.beans.resp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import java.io.Serializable

/**
 * A profile or room label: its [name], the group it belongs to ([tag]) and whether the user
 * has picked it.
 */
@Parcelize
data class Label(
    var tag: String?,
    var selected: Boolean,
    var name: String?
) : Serializable, Parcelable {
    /** The same flag under the name the label pickers use. */
    var isSelect: Boolean
        get() = selected
        set(value) {
            selected = value
        }
}
