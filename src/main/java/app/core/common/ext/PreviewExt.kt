package app.core.common.ext

import android.widget.ImageView
import app.format.load

/** Shows the user's dress-up preview image. */
fun loadPreview(view: ImageView, preview: String?) = view.load(preview)
