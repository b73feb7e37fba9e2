/*
 * Opens search by hiding the cover, setting its alpha to zero, and running searchContainer to its
 * end state, where NoteMainActivity focuses searchEdt.
 */
package com.solnevik.schedule.activities.note

import android.view.View
import com.solnevik.schedule.databinding.ActivityNoteMainBinding
import t.ext.hideView

class SearchOpenClick(private val binding: ActivityNoteMainBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.searchCover.hideView()
        binding.searchCover.alpha = 0f
        binding.searchContainer.transitionToEnd()
    }

}
