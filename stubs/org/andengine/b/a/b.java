// Stand-in for AndEngine (its obfuscated name kept): the game activity. Its engine is made on create; the game is
// made once its surface is there, after the first resume, and its touches go to the scene.
package org.andengine.b.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.andengine.engine.Engine;

public abstract class b extends Activity implements org.andengine.b.a_2 {
    protected Engine R;
    private boolean created;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        R = a(a());
        View surface = new View(this);
        surface.setOnTouchListener((view, event) -> R.onTouch(event));
        setContentView(surface);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!created) {
            created = true;
            new Handler(Looper.getMainLooper()).post(() -> org.andengine.b.a_2.create(this, R));
        }
    }

    public Engine k() {
        return R;
    }

    public org.andengine.opengl.vbo.VertexBufferObjectManager l() {
        return R.i();
    }

    public org.andengine.opengl.texture.TextureManager m() {
        return R.j();
    }
}
