// Stand-in for AndEngine (its obfuscated name kept): the rotation modifier.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;

public class i extends SpanModifier {
    private final float from, to;

    public i(float duration, float from, float to) {
        this(duration, from, to, null);
    }

    public i(float duration, float from, float to, org.andengine.entity.modifier.d.a listener) {
        super(duration, listener, org.andengine.util.modifier.a.b.a());
        this.from = from;
        this.to = to;
    }

    @Override
    protected void a(float seconds, b_2 item) {
        item.c(between(from, to, progress()));
    }
}
