// Stand-in for AndEngine (its obfuscated name kept): the texture region placed from a texture source.
package org.andengine.opengl.texture.a;

public class d extends b {
    public d(org.andengine.opengl.texture.Texture texture, String source, int x, int y, int width, int height) {
        super(texture, source, x, y, width, height);
    }
}
