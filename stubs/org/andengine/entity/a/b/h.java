// Stand-in for AndEngine (its obfuscated name kept): the velocity initializer, between the given bounds.
package org.andengine.entity.a.b;

public class h<T> implements ParticleInitializer {
    public final float minVelocityX;
    public final float maxVelocityX;
    public final float minVelocityY;
    public final float maxVelocityY;

    public h(float minVelocityX, float maxVelocityX, float minVelocityY, float maxVelocityY) {
        this.minVelocityX = minVelocityX;
        this.maxVelocityX = maxVelocityX;
        this.minVelocityY = minVelocityY;
        this.maxVelocityY = maxVelocityY;
    }
}
