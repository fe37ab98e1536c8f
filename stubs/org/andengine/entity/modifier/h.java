// Stand-in for AndEngine (its obfuscated name kept): the parallel modifier: its modifiers run together until all have finished.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;
import org.andengine.util.modifier.f;

public class h extends f<b_2> {
    private final f<b_2>[] modifiers;

    @SafeVarargs
    public h(f<b_2>... modifiers) {
        super(0, null);
        this.modifiers = modifiers;
    }

    @Override
    protected float advance(float seconds, b_2 item) {
        float used = 0;
        for (f<b_2> modifier : modifiers) {
            used = Math.max(used, modifier.onUpdate(seconds, item));
        }
        return used;
    }

    @Override
    protected boolean isDone() {
        for (f<b_2> modifier : modifiers) {
            if (!modifier.isFinished()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void reset() {
        super.reset();
        for (f<b_2> modifier : modifiers) {
            modifier.reset();
        }
    }
}
