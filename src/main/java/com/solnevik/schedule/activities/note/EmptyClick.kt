/*
 * Click handler with an empty body; NoteMainActivity attaches it to searchWhiteBg.
 */
package com.solnevik.schedule.activities.note

import android.view.View

object EmptyClick:(View) -> Unit{
    override fun invoke(p1: View) {

    }

}
