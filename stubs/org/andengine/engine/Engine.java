// Stand-in for AndEngine's engine: it updates the scene on the main looper while it runs, under its lock,
// and hands touches to the scene. It draws nothing: there is no GL here.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class Engine {
    public static class EngineLock extends ReentrantLock {
    }

    protected org.andengine.engine.a.a_2 b_3;
    protected long frameMillis = 16;
    private final EngineLock lock = new EngineLock();
    private final org.andengine.opengl.texture.TextureManager textures = new org.andengine.opengl.texture.TextureManager();
    private final org.andengine.opengl.font.FontManager fonts = new org.andengine.opengl.font.FontManager();
    private final org.andengine.opengl.vbo.VertexBufferObjectManager buffers = new org.andengine.opengl.vbo.VertexBufferObjectManager();
    private final List<Runnable> pending = new ArrayList<Runnable>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private org.andengine.entity.b.e scene;
    private boolean running;
    private long lastFrame;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            onUpdate((now - lastFrame) / 1000f);
            lastFrame = now;
            if (running) {
                handler.postDelayed(this, frameMillis);
            }
        }
    };

    public Engine(org.andengine.engine.options.b options) {
        b_3 = options.camera;
    }

    public EngineLock e() {
        return lock;
    }

    public boolean b() {
        return running;
    }

    public void c() {
        if (!running) {
            running = true;
            lastFrame = SystemClock.uptimeMillis();
            handler.postDelayed(frame, frameMillis);
        }
    }

    public void d() {
        running = false;
        handler.removeCallbacks(frame);
    }

    public org.andengine.opengl.texture.TextureManager j() {
        return textures;
    }

    public org.andengine.opengl.font.FontManager k() {
        return fonts;
    }

    public org.andengine.opengl.vbo.VertexBufferObjectManager i() {
        return buffers;
    }

    /** Runs the runnable on the update thread, before the next update. */
    public void a(Runnable runnable) {
        synchronized (pending) {
            pending.add(runnable);
        }
    }

    /** Draws a frame: nothing to draw without GL. */
    public void a(org.andengine.opengl.util.b glState) throws InterruptedException {
    }

    public org.andengine.entity.b.e getScene() {
        return scene;
    }

    public void setScene(org.andengine.entity.b.e scene) {
        this.scene = scene;
    }

    /** One update step of the given seconds: queued runnables, then the scene's handlers, modifiers and children. */
    public void onUpdate(float seconds) {
        lock.lock();
        try {
            List<Runnable> runnables;
            synchronized (pending) {
                runnables = new ArrayList<Runnable>(pending);
                pending.clear();
            }
            for (Runnable runnable : runnables) {
                runnable.run();
            }
            if (scene != null) {
                scene.onUpdate(seconds);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Touches reach the scene in raw view pixels. AndEngine's engine first converts surface
     * coordinates into the camera's scene coordinates.
     */
    public boolean onTouch(MotionEvent event) {
        return scene != null
                && scene.onSceneTouchEvent(new org.andengine.input.a.a_2(event.getActionMasked(), event.getX(), event.getY()));
    }
}
