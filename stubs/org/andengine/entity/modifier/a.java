// Stand-in for AndEngine (its obfuscated name kept): the alpha modifier.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;

public class a extends SpanModifier {
    private final float from, to;

    public a(float duration, float from, float to) {
        super(duration, null, org.andengine.util.modifier.a.b.a());
        this.from = from;
        this.to = to;
    }

    @Override
    protected void a(float seconds, b_2 item) {
        entity(item).alpha = between(from, to, progress());
    }
}
