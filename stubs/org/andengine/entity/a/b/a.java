// Stand-in for AndEngine (its obfuscated name kept): the acceleration initializer.
package org.andengine.entity.a.b;

public class a implements ParticleInitializer {
    public final float accelerationX;
    public final float accelerationY;

    public a(float accelerationX, float accelerationY) {
        this.accelerationX = accelerationX;
        this.accelerationY = accelerationY;
    }
}
