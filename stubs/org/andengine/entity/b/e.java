// Stand-in for AndEngine (its obfuscated name kept): the scene, the root entity that gets the touches.
package org.andengine.entity.b;

public class e extends org.andengine.entity.a_2 {
    public boolean backgroundEnabled = true;
    private c touchListener;

    public e() {
        super(0, 0);
    }

    public void a(c listener) {
        touchListener = listener;
    }

    /** Touch options: touches while the area is touched, on the update thread, and so on; all are taken here. */
    public void c(boolean enabled) {
    }

    public void d(boolean enabled) {
    }

    public void e(boolean enabled) {
    }

    public void b(boolean enabled) {
        backgroundEnabled = enabled;
    }

    public boolean onSceneTouchEvent(org.andengine.input.a.a_2 event) {
        // Unlike AndEngine's scene, touch areas and child scenes are skipped.
        return touchListener != null && touchListener.a(this, event);
    }
}
