/*
 * A shared click handler function that ignores every view it receives.
 */
package com.solnevik.schedule.activities

import android.view.View

object EmptyClickListener : (View) -> Unit {
    override fun invoke(v: View) = Unit
}
