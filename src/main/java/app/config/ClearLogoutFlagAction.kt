/*
 * Invoking this object as a function clears the isOtherStudyGuide preference.
 */
package app.config

import app.prefs.AppPrefs

object ClearLogoutFlagAction : () -> Unit {
    override fun invoke() {
        AppPrefs.instance.isOtherStudyGuide = false
    }
}
