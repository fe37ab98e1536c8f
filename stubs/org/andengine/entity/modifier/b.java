// Stand-in for AndEngine (its obfuscated name kept): the colour modifier.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;

public class b extends SpanModifier {
    private final org.andengine.util.c.a from, to;

    public b(float duration, org.andengine.util.c.a from, org.andengine.util.c.a to) {
        super(duration, null, org.andengine.util.modifier.a.b.a());
        this.from = from;
        this.to = to;
    }

    @Override
    protected void a(float seconds, b_2 item) {
        float p = progress();
        entity(item).a(new org.andengine.util.c.a(between(from.red, to.red, p), between(from.green, to.green, p),
                between(from.blue, to.blue, p), between(from.alpha, to.alpha, p)));
    }
}
