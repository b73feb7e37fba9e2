// Stand-in for the GL recording library's WindowSurface (egl.core, not served; a renderer): with no EGL behind it, making it current, swapping and timing frames do nothing and its size reads 0.
package egl.core;

import android.view.Surface;

public class WindowSurface {
    private Surface surface;
    private final boolean releaseSurface;

    WindowSurface(Surface surface, boolean releaseSurface) {
        this.surface = surface;
        this.releaseSurface = releaseSurface;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void makeCurrent() {
    }

    public void swapBuffers() {
    }

    public void setPresentationTime(long nsecs) {
    }

    public void release() {
        if (releaseSurface && surface != null) {
            surface.release();
        }
        surface = null;
    }
}
