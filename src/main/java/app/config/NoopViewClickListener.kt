/*
 * A View click lambda that ignores the view and does nothing.
 */
package app.config

import android.view.View

val NoopViewClickListener: (View) -> Unit = {}
