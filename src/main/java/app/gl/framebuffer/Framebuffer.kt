/*
 * Wraps an OpenGL ES 2.0 framebuffer object. It either adopts a given id or generates one,
 * attaches a texture and checks completeness, and binds or unbinds itself on the GL_FRAMEBUFFER
 * target. Every call needs a GL context that is current on the calling thread.
 */
package app.gl.framebuffer

import android.opengl.GLES20
import app.gl.core.GlBindable
import app.gl.core.GlUtils
import app.gl.core.action

class Framebuffer(
    id: Int? = null
) : GlBindable {
    /**
     * A new framebuffer is generated only when no id is passed, and only once, at construction.
     */
    private val framebufferId = id ?: IntArray(1).run {
        GLES20.glGenFramebuffers(1, this, 0)
        GlUtils.checkError("glGenFramebuffers")
        get(0)
    }

    val id: Int get() = framebufferId

    @JvmOverloads
    fun attachTexture(texture: Texture, attachment: Int = GLES20.GL_COLOR_ATTACHMENT0) {
        action {
            GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER,
                attachment,
                texture.target,
                texture.textureId,
                0
            )
            // The status of the framebuffer currently bound to GL_FRAMEBUFFER is read. Any value
            // other than complete throws, and the message carries the numeric status.
            val status = GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER)
            if (status != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                throw java.lang.RuntimeException("Invalid framebuffer generation. Error:$status")
            }
        }
    }

    fun delete() {
        GLES20.glDeleteFramebuffers(1, intArrayOf(framebufferId), 0)
    }

    override fun unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
    }

    override fun bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
    }
}
