// Stand-in for AndEngine (its obfuscated name kept): the move-y modifier.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;

public class g extends SpanModifier {
    private final float fromY, toY;

    public g(float duration, float fromY, float toY) {
        super(duration, null, org.andengine.util.modifier.a.b.a());
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void a(float seconds, b_2 item) {
        item.a_(item.h(), between(fromY, toY, progress()));
    }
}
