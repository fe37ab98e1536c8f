// Stand-in for AndEngine's texture: a size and whether the texture manager has loaded it.
package org.andengine.opengl.texture;

public abstract class Texture {
    public final int width, height;
    public boolean loaded;
    private final TextureManager manager;

    protected Texture(TextureManager manager, int width, int height) {
        this.manager = manager;
        this.width = width;
        this.height = height;
    }

    public void f() {
        manager.a(this);
    }
}
