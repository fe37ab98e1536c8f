// Stand-in for AndEngine (its obfuscated name kept): the font factory for assets under a base path; a missing font asset fails here.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class b {
    private static String basePath = "";

    /**
     * Unlike AndEngine, the trailing '/' is not checked.
     */
    public static void a(String path) {
        basePath = path;
    }

    public static d a(FontManager fonts, org.andengine.opengl.texture.TextureManager textures, int width, int height,
            org.andengine.opengl.texture.e options, AssetManager assets, String file, float size, boolean antialias, int colour) {
        return new d(Typeface.createFromAsset(assets, basePath + file), size, colour);
    }
}
