// Stand-in for AndEngine (its obfuscated name kept): the texture region: a place and size on a texture, and the picture it came from.
package org.andengine.opengl.texture.a;

public class b {
    public final org.andengine.opengl.texture.Texture texture;
    public final String source;
    public final int x, y, width, height;

    public b(org.andengine.opengl.texture.Texture texture, String source, int x, int y, int width, int height) {
        this.texture = texture;
        this.source = source;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public b i() {
        return new b(texture, source, x, y, width, height);
    }
}
