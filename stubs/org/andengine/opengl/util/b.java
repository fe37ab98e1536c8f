// Stand-in for AndEngine (its obfuscated name kept): the GL state's projection stack and model-view-projection matrix, kept without GL.
package org.andengine.opengl.util;

import android.opengl.Matrix;

import java.util.ArrayDeque;

public class b {
    private float[] projection = new float[16];
    private final ArrayDeque<float[]> pushed = new ArrayDeque<float[]>();

    public b() {
        Matrix.setIdentityM(projection, 0);
    }

    public void q() {
        pushed.push(projection.clone());
    }

    public void a(float left, float right, float bottom, float top, float near, float far) {
        Matrix.orthoM(projection, 0, left, right, bottom, top, near, far);
    }

    public void r() {
        // An empty pop throws NoSuchElementException, not AndEngine's underflow exception.
        projection = pushed.pop();
    }

    public float[] t() {
        return projection;
    }
}
