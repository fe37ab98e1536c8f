// Stand-in for AndEngine (its obfuscated name kept): the scale modifier.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;

public class j extends SpanModifier {
    private final float from, to;

    public j(float duration, float from, float to) {
        super(duration, null, org.andengine.util.modifier.a.b.a());
        this.from = from;
        this.to = to;
    }

    @Override
    protected void a(float seconds, b_2 item) {
        entity(item).f(between(from, to, progress()));
    }
}
