// Stand-in for AndEngine (its obfuscated name kept): the point particle emitter.
package org.andengine.entity.a.a;

public class c {
    public final float x, y;

    public c(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
