/*
 * Builds a GL program from the two shader sources at construction, throws if GlUtil.createProgram
 * returns -1, and otherwise passes the id to onProgramCreated.
 */
package app.video.gl

import android.opengl.GLES20
import egl.core.GlUtil

abstract class ShaderProgram(vShaderCode: String, fShaderCode: String) {

    var programHandle = -1

    init {
        programHandle = GlUtil.createProgram(vShaderCode, fShaderCode)
        if (programHandle == -1) {
            throw RuntimeException("programCompile Failed")
        }else{
            // Runs inside the base constructor, before subclass property initializers.
            this.onProgramCreated(programHandle)
        }
    }

    abstract fun onProgramCreated(programId: Int)

    fun releaseProgram() {
        if (programHandle != -1) {
            GLES20.glDeleteProgram(programHandle)
            programHandle = -1
        }
    }
}
