package app.gl.core

import egl.core.GlUtil

object GlUtils {
    /** Throws when GL has an error pending after [op]; the recorder's own check. */
    fun checkError(op: String) = GlUtil.checkGlError(op)
}
