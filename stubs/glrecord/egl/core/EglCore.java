// Stand-in for the GL recording library's EglCore (egl.core, not served; a renderer): no EGL display or context is made here; its window surfaces only hold their Surface.
package egl.core;

import android.opengl.GLES20;
import android.view.Surface;

public class EglCore {

    public static EglCore create() {
        return new EglCore();
    }

    /** A surface to draw to; with releaseSurface it releases the Surface when it is released itself. */
    public WindowSurface createManagedWindowSurface(Surface surface, boolean releaseSurface) {
        return new WindowSurface(surface, releaseSurface);
    }

    /** Draws that follow are laid over what is there by their alpha. */
    public void enableBlend() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }
}
