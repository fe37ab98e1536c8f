// Stand-in for AndEngine's texture manager: it marks the textures it loads (no GL here to upload them).
package org.andengine.opengl.texture;

public class TextureManager {
    public void a(Texture texture) {
        texture.loaded = true;
    }
}
