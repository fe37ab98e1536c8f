// Stand-in for AndEngine (its obfuscated name kept): the texture region factory.
package org.andengine.opengl.texture.a;

public class e {
    public static d a(org.andengine.opengl.texture.atlas.a.a_2 atlas, org.andengine.opengl.texture.atlas.a.a.c source, int x, int y,
            boolean rotated) {
        return new d(atlas, source.file.getPath(), x, y, source.width, source.height);
    }

    public static b a(org.andengine.opengl.texture.b.a texture) {
        return new b(texture, "render texture", 0, 0, texture.width, texture.height);
    }
}
