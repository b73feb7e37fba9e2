/*
 * Watches the partner search field. After each edit it queries the bound list view and logs a
 * click event when the text is exactly 8 characters; empty text and other lengths do nothing.
 */
package com.solnevik.schedule.activities.partner

import android.text.Editable
import android.text.TextWatcher
import app.push.EventLogger
import com.solnevik.schedule.databinding.ActivityPartnerSearchBinding

class SearchTextWatcher(val binding: ActivityPartnerSearchBinding) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) return
        // Partner codes are 8 characters long; query as soon as one is complete
        if (s.toString().isNotEmpty() && s.toString().length == 8) {
            EventLogger.logUiClick("结伴-查找伙伴-查找")
            binding.listView.queryPartner(s.toString())
        }
    }

    /**
     * Left empty because TextWatcher requires it; all work happens in afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
