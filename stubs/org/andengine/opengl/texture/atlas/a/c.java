// Stand-in for AndEngine (its obfuscated name kept): the buildable bitmap texture atlas.
package org.andengine.opengl.texture.atlas.a;

public class c extends org.andengine.opengl.texture.Texture {
    public boolean built;

    public c(org.andengine.opengl.texture.TextureManager manager, int width, int height, org.andengine.opengl.texture.e options) {
        super(manager, width, height);
    }

    /** Lays out the regions: each already knows its place and size here. */
    public void a(org.andengine.opengl.texture.atlas.buildable.builder.a builder) {
        built = true;
    }
}
