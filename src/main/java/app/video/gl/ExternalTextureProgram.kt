/*
 * Draws an external (OES) texture onto a shape as a triangle strip. The vertex shader transforms
 * each position by uMVPMatrix and each texture coordinate by uTexMatrix, and the fragment shader
 * samples a samplerExternalOES. onProgramCreated, called by the base class once the program is
 * built, looks up the two attributes and two uniforms. Each draw call then refreshes the texture,
 * binds it to unit 0, uploads both matrices, feeds the shape's vertex and texture-coordinate
 * buffers, draws, and restores the attribute, texture and program bindings. drawFrameCopy performs
 * the same steps as drawFrame.
 */
package app.video.gl

import android.opengl.GLES20
import egl.core.GlUtil
import egl.core.shape.Shape as VertexShape
import egl.core.texture.GlTexture

class ExternalTextureProgram
    : ShaderProgram(OESVertexShaderCode, OESFragmentShaderCode) {


    // Attribute and uniform locations filled in by onProgramCreated and read by each draw.
    private var uMVPMatrixLocation: Int = 0
    private var uTexMatrixLocation: Int = 0
    private var aPositionLocation: Int = 0
    private var aTextureCoordLocation: Int = 0

    // Each location is also given a debug label of its GLSL name through GlUtil.
    override fun onProgramCreated(programId: Int) {
        aPositionLocation = GLES20.glGetAttribLocation(programId, aPositionName)
        GlUtil.setDebugLabel(aPositionLocation, aPositionName)

        aTextureCoordLocation = GLES20.glGetAttribLocation(programId, aTextureCoordName)
        GlUtil.setDebugLabel(aTextureCoordLocation, aTextureCoordName)

        uMVPMatrixLocation = GLES20.glGetUniformLocation(programId, uMVPMatrixName)
        GlUtil.setDebugLabel(uMVPMatrixLocation, uMVPMatrixName)

        uTexMatrixLocation = GLES20.glGetUniformLocation(programId, uTexMatrixName)
        GlUtil.setDebugLabel(uTexMatrixLocation, uTexMatrixName)
    }

    fun drawFrame(shape: VertexShape, texture: GlTexture) {
        GlUtil.checkGlError("draw start")
        //2. 更新 External Texture 数据
        texture.updateTexImage()

        //3. 使用Program
        GLES20.glUseProgram(programHandle)
        GlUtil.checkGlError("useProgram")

        //4. 激活纹理和绑定外部纹理采样器
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GlUtil.checkGlError("glActiveTexture")

        GLES20.glBindTexture(texture.target, texture.textureId)
        GlUtil.checkGlError("glBindTexture")

        //5. 给MVP Matrix和纹理矩阵赋值
        GLES20.glUniformMatrix4fv(uMVPMatrixLocation, 1, false, shape.getMvpMatrix(), 0)

        // The shape's texture-matrix array is passed to the texture, and that same array is then
        // uploaded, so it must hold the 16 floats that a single 4x4 upload reads from offset 0.
        texture.getTransformMatrix(shape.getTexMatrix())
        GLES20.glUniformMatrix4fv(uTexMatrixLocation, 1, false, shape.getTexMatrix(), 0)

        //6. 激活并使用顶点数组进行绘制
        GLES20.glEnableVertexAttribArray(aPositionLocation)
        GLES20.glVertexAttribPointer(aPositionLocation,
                shape.getCoordsPerVertex(), GLES20.GL_FLOAT, false, shape.getVertexStride(), shape.getVertexBuffer())
        GlUtil.checkGlError("glEnableVertexAttribArray")

        GLES20.glEnableVertexAttribArray(aTextureCoordLocation)
        GlUtil.checkGlError("glEnableVertexAttribArray")

        // Texture coordinates use the same component count and stride as positions, so both
        // buffers must share that layout.
        GLES20.glVertexAttribPointer(aTextureCoordLocation,
                shape.getCoordsPerVertex(), GLES20.GL_FLOAT, false, shape.getVertexStride(), shape.getTexCoordBuffer())
        GlUtil.checkGlError("glVertexAttribPointer")

        // A triangle strip of N vertices gives N-2 triangles; for example, 4 vertices make the two
        // triangles of a quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, shape.getVertexCount())
        GlUtil.checkGlError("glDrawArrays")

        //7. 禁用顶点数组
        GLES20.glDisableVertexAttribArray(aPositionLocation)
        GLES20.glDisableVertexAttribArray(aTextureCoordLocation)

        GLES20.glBindTexture(texture.target, 0)
        GLES20.glUseProgram(0)
        GlUtil.checkGlError("draw done")
    }

    fun drawFrameCopy(shape: VertexShape, texture: GlTexture) {
        GlUtil.checkGlError("draw start")
        //2. 更新 External Texture 数据
        texture.updateTexImage()

        //3. 使用Program
        GLES20.glUseProgram(programHandle)
        GlUtil.checkGlError("useProgram")

        //4. 激活纹理和绑定外部纹理采样器
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GlUtil.checkGlError("glActiveTexture")

        GLES20.glBindTexture(texture.target, texture.textureId)
        GlUtil.checkGlError("glBindTexture")

        //5. 给MVP Matrix和纹理矩阵赋值
        GLES20.glUniformMatrix4fv(uMVPMatrixLocation, 1, false, shape.getMvpMatrix(), 0)

        texture.getTransformMatrix(shape.getTexMatrix())
        GLES20.glUniformMatrix4fv(uTexMatrixLocation, 1, false, shape.getTexMatrix(), 0)

        //6. 激活并使用顶点数组进行绘制
        GLES20.glEnableVertexAttribArray(aPositionLocation)
        GLES20.glVertexAttribPointer(aPositionLocation,
                shape.getCoordsPerVertex(), GLES20.GL_FLOAT, false, shape.getVertexStride(), shape.getVertexBuffer())
        GlUtil.checkGlError("glEnableVertexAttribArray")

        GLES20.glEnableVertexAttribArray(aTextureCoordLocation)
        GlUtil.checkGlError("glEnableVertexAttribArray")

        GLES20.glVertexAttribPointer(aTextureCoordLocation,
                shape.getCoordsPerVertex(), GLES20.GL_FLOAT, false, shape.getVertexStride(), shape.getTexCoordBuffer())
        GlUtil.checkGlError("glVertexAttribPointer")

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, shape.getVertexCount())
        GlUtil.checkGlError("glDrawArrays")

        //7. 禁用顶点数组
        GLES20.glDisableVertexAttribArray(aPositionLocation)
        GLES20.glDisableVertexAttribArray(aTextureCoordLocation)

        GLES20.glBindTexture(texture.target, 0)
        GLES20.glUseProgram(0)
        GlUtil.checkGlError("draw done")
    }

    companion object {
        /**
         * GLSL ES 1.0 sources; the fragment shader needs GL_OES_EGL_image_external for
         * samplerExternalOES.
         */
        private const val OESVertexShaderCode =
            "uniform mat4 uMVPMatrix;\nuniform mat4 uTexMatrix;\nattribute vec4 aPosition;\nattribute vec4 aTextureCoord;\nvarying vec2 vTextureCoord;\nvoid main() {\n    gl_Position = uMVPMatrix * aPosition;\n    vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}"

        private const val OESFragmentShaderCode =
            "#extension GL_OES_EGL_image_external : require\nprecision mediump float;\nvarying vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nvoid main() {\n    gl_FragColor = texture2D(sTexture, vTextureCoord);\n}"

        /**
         * These names must match the identifiers in the shader strings above, or the location
         * lookups return -1.
         */
        private const val aPositionName = "aPosition"
        private const val aTextureCoordName = "aTextureCoord"
        private const val uMVPMatrixName = "uMVPMatrix"
        private const val uTexMatrixName = "uTexMatrix"
    }
}
