/*
 * Wraps an OpenGL ES texture tied to one texture unit and target. One constructor adopts a given
 * id or generates one, with an external OES target by default. The other allocates width by height
 * storage in a given format. For generated textures, init sets filtering and edge clamping. bind
 * activates the unit and then binds the texture, while unbind clears the binding and resets the
 * active unit to GL_TEXTURE0.
 */
package app.gl.framebuffer

import android.opengl.GLES11Ext
import android.opengl.GLES20
import app.gl.core.GlBindable
import app.gl.core.GlUtils
import app.gl.core.action

class Texture private constructor(
    val unit: Int,
    val target: Int,
    id: Int?,
    width: Int?,
    height: Int?,
    format: Int?
) : GlBindable {
    @JvmOverloads
    constructor(
        unit: Int = GLES20.GL_TEXTURE0,
        target: Int = GLES11Ext.GL_TEXTURE_EXTERNAL_OES,
        id: Int? = null
    ) : this(unit, target, id, null, null, null)

    @JvmOverloads
    constructor(
        unit: Int,
        target: Int,
        width: Int,
        height: Int,
        format: Int = GLES20.GL_RGBA
    ) : this(unit, target, null, width, height, format)

    /**
     * textureId is declared before init, so it already holds the adopted or generated id when init
     * runs.
     */
    val textureId: Int = id ?: run {
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        GlUtils.checkError("glGenTextures")
        textures[0]
    }

    init {
        if (id == null) action {
            // Only the sized constructor supplies all three values, so other generated textures
            // get parameters but no storage. The format serves as both internal and pixel format,
            // and the null data pointer leaves the contents undefined.
            if (width != null && height != null && format != null) {
                GLES20.glTexImage2D(
                    target,
                    0,
                    format,
                    width,
                    height,
                    0,
                    format,
                    GLES20.GL_UNSIGNED_BYTE,
                    null
                )
            }

            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GlUtils.checkError("glTexParameter")
        }
    }

    fun delete() {
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    override fun unbind() {
        GLES20.glBindTexture(target, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GlUtils.checkError("unbind")
    }

    override fun bind() {
        GLES20.glActiveTexture(unit)
        GLES20.glBindTexture(target, textureId)
        GlUtils.checkError("bind")
    }
}
