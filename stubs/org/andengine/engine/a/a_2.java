// Stand-in for AndEngine (its obfuscated name kept): the camera.
package org.andengine.engine.a;

public class a_2 {
    private final float x, y, width, height;

    public a_2(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int l() {
        return (int) width;
    }

    public int m() {
        return (int) height;
    }
}
