// Stand-in for AndEngine (its obfuscated name kept): the move modifier.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;

public class f extends SpanModifier {
    private final float fromX, toX, fromY, toY;

    public f(float duration, float fromX, float toX, float fromY, float toY) {
        this(duration, fromX, toX, fromY, toY, null);
    }

    public f(float duration, float fromX, float toX, float fromY, float toY, org.andengine.entity.modifier.d.a listener) {
        this(duration, fromX, toX, fromY, toY, listener, org.andengine.util.modifier.a.b.a());
    }

    public f(float duration, float fromX, float toX, float fromY, float toY, org.andengine.entity.modifier.d.a listener,
            org.andengine.util.modifier.a.b ease) {
        super(duration, listener, ease);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    protected void a(float seconds, b_2 item) {
        float p = progress();
        item.a_(between(fromX, toX, p), between(fromY, toY, p));
    }
}
