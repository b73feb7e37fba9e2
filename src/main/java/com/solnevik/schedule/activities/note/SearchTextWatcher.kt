/*
 * Attached to searchEdt, it keeps searchResView in step with the typed text. Only afterTextChanged
 * acts, so every edit, including the programmatic reset to empty when search opens, passes through
 * one branch.
 */
package com.solnevik.schedule.activities.note

import android.text.Editable
import android.text.TextWatcher
import com.solnevik.schedule.databinding.ActivityNoteMainBinding
import t.ext.hideView
import t.ext.showView

class SearchTextWatcher(private val binding: ActivityNoteMainBinding) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        // Non-empty text shows searchResView, sets the key, clears and re-fetches. Empty text
        // clears it and hides it again.
        if (!editable.isNullOrEmpty()) {
            binding.searchResView.showView()
            // The whole current text is used as the key on each change, so typing "ab" triggers a
            // fetch for "a" and then another for "ab".
            binding.searchResView.keyText = editable.toString()
            binding.searchResView.clear()
            binding.searchResView.reGetRecord()
        }else{
            binding.searchResView.clear()
            binding.searchResView.hideView()
        }
    }
}
