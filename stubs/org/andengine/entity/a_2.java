// Stand-in for AndEngine (its obfuscated name kept): the entity, a node of the scene graph with its state, children, update handlers and
// modifiers. It draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.c.b;
import org.andengine.util.modifier.f;

public class a_2 implements b_2 {
    public float x, y, width, height, rotation, scaleX = 1, scaleY = 1, alpha = 1;
    public org.andengine.util.c.a colour = new org.andengine.util.c.a(1, 1, 1);
    public boolean visible = true, disposed;
    public int tag;
    public a_2 parent;
    public final List<a_2> children = new ArrayList<a_2>();
    public final List<b> handlers = new ArrayList<b>();
    public final List<f<b_2>> modifiers = new ArrayList<f<b_2>>();

    public a_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float h() {
        return x;
    }

    public float i() {
        return y;
    }

    public void a_(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void c(float rotation) {
        this.rotation = rotation;
    }

    public float C() {
        return width;
    }

    public float D() {
        return height;
    }

    public void a(boolean visible) {
        this.visible = visible;
    }

    public void a(int tag) {
        this.tag = tag;
    }

    public void a(org.andengine.util.c.a colour) {
        this.colour = colour;
    }

    public void f(float scale) {
        scaleX = scaleY = scale;
    }

    public void d(float scaleX) {
        this.scaleX = scaleX;
    }

    public void e(float scaleY) {
        this.scaleY = scaleY;
    }

    public void a(b handler) {
        handlers.add(handler);
    }

    public void b(b handler) {
        handlers.remove(handler);
    }

    public void s() {
        handlers.clear();
    }

    public void a(f<b_2> modifier) {
        modifiers.add(modifier);
    }

    public void t() {
        modifiers.clear();
    }

    /**
     * Attaches without checking for a parent, so a child moved here stays listed by its old parent
     * too. AndEngine's entity throws IllegalStateException for a child that already has one.
     */
    public void b(a_2 child) {
        child.parent = this;
        children.add(child);
    }

    /** Detaches the first child with the tag. */
    public void b(int tag) {
        for (a_2 child : children) {
            if (child.tag == tag) {
                child.r();
                return;
            }
        }
    }

    /** Detaches this entity from its parent. */
    public boolean r() {
        boolean detached = parent != null && parent.children.remove(this);
        parent = null;
        return detached;
    }

    public void B() {
        disposed = true;
    }

    /** One update step: handlers, modifiers, then children; whatever an earlier step removed is skipped. */
    public void onUpdate(float seconds) {
        // Handlers run before modifiers here, while AndEngine's entity updates its modifiers
        // first, then its handlers, then its children.
        for (b handler : new ArrayList<b>(handlers)) {
            if (handlers.contains(handler)) {
                handler.onUpdate(seconds);
            }
        }
        for (f<b_2> modifier : new ArrayList<f<b_2>>(modifiers)) {
            if (modifiers.contains(modifier)) {
                modifier.onUpdate(seconds, this);
                if (modifier.isFinished()) {
                    modifiers.remove(modifier);
                }
            }
        }
        for (a_2 child : new ArrayList<a_2>(children)) {
            if (child.parent == this && !child.disposed) {
                child.onUpdate(seconds);
            }
        }
    }
}
