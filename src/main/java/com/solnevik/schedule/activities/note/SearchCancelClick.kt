/*
 * Cancel handler: it runs searchContainer back to its start state, where NoteMainActivity's
 * listener hides the keyboard, the cover and the results.
 */
package com.solnevik.schedule.activities.note

import android.view.View
import com.solnevik.schedule.databinding.ActivityNoteMainBinding

class SearchCancelClick(private val binding: ActivityNoteMainBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.searchContainer.transitionToStart()
    }

}
