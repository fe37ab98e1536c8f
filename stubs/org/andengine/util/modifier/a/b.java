// Stand-in for AndEngine (its obfuscated name kept): the linear ease.
package org.andengine.util.modifier.a;

public class b {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }

    /** The share of the change done after the elapsed seconds. */
    public float a(float elapsed, float duration) {
        return elapsed / duration;
    }
}
