// Stand-in for AndEngine (its obfuscated name kept): the rotation initializer, between the given degrees.
package org.andengine.entity.a.b;

public class g implements ParticleInitializer {
    public final float minRotation;
    public final float maxRotation;

    public g(float minRotation, float maxRotation) {
        this.minRotation = minRotation;
        this.maxRotation = maxRotation;
    }
}
