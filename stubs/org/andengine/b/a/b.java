// Stand-in for AndEngine (its obfuscated name kept): the game activity: it creates the game, runs the engine and hands its touches to the scene.
package org.andengine.b.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.andengine.engine.Engine;

public abstract class b extends Activity implements org.andengine.b.a_2 {
    protected Engine R;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        R = a(a());
        org.andengine.b.a_2.create(this, R);
        View surface = new View(this);
        surface.setOnTouchListener((view, event) -> R.onTouch(event));
        setContentView(surface);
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
