// Stand-in for AndEngine (its obfuscated name kept): the bitmap texture atlas.
package org.andengine.opengl.texture.atlas.a;

public class a_2 extends org.andengine.opengl.texture.Texture {
    public a_2(org.andengine.opengl.texture.TextureManager manager, int width, int height, org.andengine.opengl.texture.e options) {
        super(manager, width, height);
    }
}
