// Stand-in for AndEngine (its obfuscated name kept): the loop modifier: its modifier starts again each time it has finished, and each pass's
// end is this modifier's finish step.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;
import org.andengine.util.modifier.f;

public class e extends f<b_2> {
    private final f<b_2> modifier;

    public e(f<b_2> modifier) {
        super(0, null);
        this.modifier = modifier;
    }

    @Override
    protected float advance(float seconds, b_2 item) {
        float used = modifier.onUpdate(seconds, item);
        if (modifier.isFinished()) {
            a(item);
            modifier.reset();
        }
        return used;
    }

    @Override
    protected boolean isDone() {
        return false;
    }
}
