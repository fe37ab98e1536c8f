// Stand-in for AndEngine (its obfuscated name kept): the alpha modifier over a span of a particle's life.
package org.andengine.entity.a.c;

public class a implements ParticleModifier {
    public final float fromTime;
    public final float toTime;
    public final float fromAlpha;
    public final float toAlpha;

    public a(float fromTime, float toTime, float fromAlpha, float toAlpha) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
    }
}
