// Stand-in for AndEngine's timed entity modifier: a value goes from one end to the other, linearly
// unless an ease is given.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;

public abstract class SpanModifier extends org.andengine.util.modifier.f<b_2> {
    private final org.andengine.util.modifier.a.b ease;

    protected SpanModifier(float duration, org.andengine.entity.modifier.d.a listener, org.andengine.util.modifier.a.b ease) {
        super(duration, listener);
        this.ease = ease;
    }

    protected float progress() {
        return duration <= 0 ? 1 : ease.a(elapsed, duration);
    }

    protected static float between(float from, float to, float progress) {
        return from + (to - from) * progress;
    }

    protected org.andengine.entity.a_2 entity(b_2 item) {
        return (org.andengine.entity.a_2) item;
    }
}
