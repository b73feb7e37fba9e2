// Stand-in for the GL recording library's Shape (egl.core.shape, not served): a full-view quad drawn as a triangle strip, with its model matrix and texture matrix.
package egl.core.shape;

import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Shape {
    private static final int COORDS_PER_VERTEX = 2;
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final float[] matrix = new float[16];
    private final float[] texMatrix = new float[16];
    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texCoordBuffer = floatBuffer(TEX_COORDS);

    public Shape() {
        Matrix.setIdentityM(matrix, 0);
        Matrix.setIdentityM(texMatrix, 0);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** The model matrix; the quad is drawn with it as its MVP matrix. */
    public float[] getMatrix() {
        return matrix;
    }

    public float[] getMvpMatrix() {
        return matrix;
    }

    public float[] getTexMatrix() {
        return texMatrix;
    }

    public int getCoordsPerVertex() {
        return COORDS_PER_VERTEX;
    }

    public int getVertexStride() {
        return COORDS_PER_VERTEX * 4;
    }

    public FloatBuffer getVertexBuffer() {
        return vertexBuffer;
    }

    public FloatBuffer getTexCoordBuffer() {
        return texCoordBuffer;
    }

    public int getVertexCount() {
        return VERTICES.length / COORDS_PER_VERTEX;
    }
}
