/*
 * Returns a bound reference to the given activity's logoutDialog property.
 */
package app.config

import com.solnevik.schedule.activities.AboutUsActivity

fun LogoutDialogProperty(activity: AboutUsActivity) = activity::logoutDialog
