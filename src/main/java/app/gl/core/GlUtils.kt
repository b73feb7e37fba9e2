package app.gl.core

import android.opengl.GLES20

object GlUtils {
    /**
     * Throws when GL has recorded an error since the last check, naming the operation and the code.
     */
    fun checkError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("$op: glError 0x${Integer.toHexString(error)}")
        }
    }
}
