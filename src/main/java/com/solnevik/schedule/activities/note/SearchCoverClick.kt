/*
 * Tapping the search cover does the same as cancel: it transitions searchContainer back to its
 * start state.
 */
package com.solnevik.schedule.activities.note

import android.view.View
import com.solnevik.schedule.databinding.ActivityNoteMainBinding

class SearchCoverClick(private val binding: ActivityNoteMainBinding) : (View) -> Unit {
    override fun invoke(it: View) {
        binding.searchContainer.transitionToStart()
    }

}
