// Stand-in for AndEngine (its obfuscated name kept): the timer handler: calls its callback each time its interval has passed, once or repeatedly.
package org.andengine.engine.handler.c;

public class b {
    private final float interval;
    private final boolean repeat;
    private final a callback;
    private float elapsed;
    private boolean fired;

    public b(float interval, boolean repeat, a callback) {
        this.interval = interval;
        this.repeat = repeat;
        this.callback = callback;
    }

    public void onUpdate(float seconds) {
        if (fired && !repeat) {
            return;
        }
        elapsed += seconds;
        while (elapsed >= interval && !(fired && !repeat)) {
            elapsed -= interval;
            fired = true;
            callback.a(this);
        }
    }
}
