// Stand-in for AndEngine (its obfuscated name kept): the expire modifier: a particle lives this many seconds.
package org.andengine.entity.a.c;

public class c implements ParticleModifier {
    public final float lifetime;

    public c(float lifetime) {
        this.lifetime = lifetime;
    }
}
