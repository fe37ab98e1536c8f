// Stand-in for AndEngine (its obfuscated name kept): the ratio resolution policy.
package org.andengine.engine.options.a;

public class c {
    public final float width, height;

    public c(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
