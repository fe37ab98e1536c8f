// Stand-in for AndEngine (its obfuscated name kept): the render texture that a frame can be drawn into. Nothing is drawn: there is no GL here.
package org.andengine.opengl.texture.b;

public class a extends org.andengine.opengl.texture.Texture {
    public boolean initialized, drawing;

    public a(org.andengine.opengl.texture.TextureManager manager, int width, int height,
            org.andengine.opengl.texture.PixelFormat format) {
        super(manager, width, height);
    }

    public void f(org.andengine.opengl.util.b glState) {
        initialized = true;
    }

    public void a(org.andengine.opengl.util.b glState, boolean flipped, boolean clear, org.andengine.util.c.a clearColour) {
        drawing = true;
    }

    public void i(org.andengine.opengl.util.b glState) {
        drawing = false;
    }
}
