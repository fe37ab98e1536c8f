// Stand-in for AndEngine (its obfuscated name kept): the game a host runs: its five creation steps and their callbacks.
package org.andengine.b;

import android.util.Log;

import org.andengine.engine.Engine;

public interface a_2 {
    org.andengine.engine.options.b a();

    Engine a(org.andengine.engine.options.b options);

    void a(a callback) throws Exception;

    void a(b callback) throws Exception;

    void a(org.andengine.entity.b.e scene, c callback) throws Exception;

    /** Resources are done. */
    interface a {
        void a();
    }

    /** The scene is made. */
    interface b {
        void a(org.andengine.entity.b.e scene);
    }

    /** The scene is populated. */
    interface c {
        void a();
    }

    /** Runs the steps in the engine's order, each after the previous one's callback; the scene goes to the engine. */
    static void create(a_2 game, Engine engine) {
        final boolean[] done = new boolean[2];
        final org.andengine.entity.b.e[] scene = new org.andengine.entity.b.e[1];
        try {
            // A callback made after its step returns is lost here; AndEngine's callbacks start the
            // next step whenever called.
            game.a(() -> done[0] = true);
            if (done[0]) game.a(made -> scene[0] = made);
            if (scene[0] != null) game.a(scene[0], () -> done[1] = true);
            if (done[1]) engine.setScene(scene[0]);
        } catch (Exception ex) {
            Log.e("AndEngine", "the game could not be created", ex);
        }
    }
}
