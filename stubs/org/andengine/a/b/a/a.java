// Stand-in for AndEngine (its obfuscated name kept): the live-wallpaper service. Its engine is made with the
// service; the game is made once the wallpaper's surface is there. Its Android engine hands on touches, visibility,
// offsets and the surface size.
package org.andengine.a.b.a;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public abstract class a extends android.service.wallpaper.WallpaperService implements org.andengine.b.a_2 {
    protected org.andengine.engine.Engine D;
    private boolean created;
    private final org.andengine.opengl.shader.ShaderProgramManager shaders = new org.andengine.opengl.shader.ShaderProgramManager();
    private final org.andengine.opengl.util.b glState = new org.andengine.opengl.util.b();

    @Override
    public void onCreate() {
        super.onCreate();
        D = a(a());
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine() {
            @Override
            public void onCreate(SurfaceHolder surfaceHolder) {
                super.onCreate(surfaceHolder);
                setTouchEventsEnabled(true);
            }

            @Override
            public void onSurfaceCreated(SurfaceHolder holder) {
                super.onSurfaceCreated(holder);
                if (!created) {
                    created = true;
                    new Handler(Looper.getMainLooper()).post(() -> org.andengine.b.a_2.create(org.andengine.a.b.a.a.this, D));
                }
            }

            @Override
            public void onTouchEvent(MotionEvent event) {
                org.andengine.a.b.a.a.this.a(event);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    org.andengine.a.b.a.a.this.b();
                } else {
                    org.andengine.a.b.a.a.this.c();
                }
            }

            @Override
            public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
                org.andengine.a.b.a.a.this.a(xOffset, yOffset, xStep, yStep, xPixels, yPixels);
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                org.andengine.a.b.a.a.this.a(glState, width, height);
            }
        };
    }

    protected void a(MotionEvent event) {
        D.onTouch(event);
    }

    /** Resumed: the engine runs. */
    protected void b() {
        D.c();
    }

    /** Paused: the engine stops. */
    protected void c() {
        D.d();
    }

    /** Home-screen offsets: the camera does not follow them. */
    protected void a(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
    }

    /** The surface size: the camera keeps the size the game chose. */
    public void a(org.andengine.opengl.util.b state, int width, int height) {
    }

    public org.andengine.engine.Engine d() {
        return D;
    }

    public org.andengine.opengl.vbo.VertexBufferObjectManager l() {
        return D.i();
    }

    public org.andengine.opengl.texture.TextureManager m() {
        return D.j();
    }

    public org.andengine.opengl.shader.ShaderProgramManager n() {
        return shaders;
    }
}
