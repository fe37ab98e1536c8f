// Stand-in for AndEngine (its obfuscated name kept): the rotation modifier over a span of a particle's life.
package org.andengine.entity.a.c;

public class e implements ParticleModifier {
    public final float fromTime;
    public final float toTime;
    public final float fromRotation;
    public final float toRotation;

    public e(float fromTime, float toTime, float fromRotation, float toRotation) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromRotation = fromRotation;
        this.toRotation = toRotation;
    }
}
