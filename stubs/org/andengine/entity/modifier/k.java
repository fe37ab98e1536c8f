// Stand-in for AndEngine (its obfuscated name kept): the sequence modifier: its modifiers run one after the other.
package org.andengine.entity.modifier;

import org.andengine.entity.b_2;
import org.andengine.util.modifier.f;

public class k extends f<b_2> {
    private final f<b_2>[] modifiers;
    private int current;

    @SafeVarargs
    public k(f<b_2>... modifiers) {
        super(0, null);
        this.modifiers = modifiers;
    }

    @Override
    protected float advance(float seconds, b_2 item) {
        float used = 0;
        while (current < modifiers.length && (used < seconds || seconds == 0)) {
            used += modifiers[current].onUpdate(seconds - used, item);
            if (!modifiers[current].isFinished()) {
                break;
            }
            current++;
        }
        return used;
    }

    @Override
    protected boolean isDone() {
        return current >= modifiers.length;
    }

    @Override
    public void reset() {
        super.reset();
        current = 0;
        for (f<b_2> modifier : modifiers) {
            modifier.reset();
        }
    }
}
