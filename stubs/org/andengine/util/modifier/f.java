// Stand-in for AndEngine (its obfuscated name kept): the modifier. It tells its listener when it starts and when it finishes; a timed one
// applies its value at each update until its duration has passed.
package org.andengine.util.modifier;

import org.andengine.entity.b_2;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class f<T> {
    protected final float duration;
    protected float elapsed;
    private final org.andengine.entity.modifier.d.a listener;
    private boolean started, finished;

    protected f(float duration, org.andengine.entity.modifier.d.a listener) {
        this.duration = duration;
        this.listener = listener;
    }

    /** Advances by at most the given seconds and returns the seconds used. */
    public float onUpdate(float seconds, T item) {
        if (finished) {
            return 0;
        }
        if (!started) {
            started = true;
            if (listener != null) {
                listener.b((f) this, (b_2) item);
            }
        }
        float used = advance(seconds, item);
        if (isDone()) {
            finished = true;
            a(item);
        }
        return used;
    }

    protected float advance(float seconds, T item) {
        float used = Math.min(seconds, duration - elapsed);
        elapsed += used;
        a(used, item);
        return used;
    }

    protected boolean isDone() {
        return elapsed >= duration;
    }

    /** Applies the value reached after an update of the given seconds. */
    protected void a(float seconds, T item) {
    }

    /** Finished. */
    protected void a(T item) {
        if (listener != null) {
            listener.a((f) this, (b_2) item);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public void reset() {
        elapsed = 0;
        started = finished = false;
    }
}
