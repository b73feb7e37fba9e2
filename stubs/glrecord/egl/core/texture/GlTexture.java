// Stand-in for the GL recording library's GlTexture (egl.core.texture, not served): an external (OES) texture made through GLES20 and the SurfaceTexture that fills it.
package egl.core.texture;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import egl.core.GlUtil;

public class GlTexture {
    public static final Factory factory = new Factory();

    private final int target;
    private final int textureId;
    private final SurfaceTexture surfaceTexture;

    private GlTexture(int target, int textureId) {
        this.target = target;
        this.textureId = textureId;
        this.surfaceTexture = new SurfaceTexture(textureId);
    }

    public int getTarget() {
        return target;
    }

    public int getTextureId() {
        return textureId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /** Latches the newest frame that the SurfaceTexture has received into the texture. */
    public void updateTexImage() {
        surfaceTexture.updateTexImage();
    }

    public void getTransformMatrix(float[] matrix) {
        surfaceTexture.getTransformMatrix(matrix);
    }

    public static final class Factory {
        /** A new external texture on the current context, linear filtered and clamped to its edges. */
        public GlTexture create() {
            int target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            GLES20.glBindTexture(target, ids[0]);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindTexture(target, 0);
            GlUtil.checkGlError("GlTexture.create");
            return new GlTexture(target, ids[0]);
        }
    }
}
