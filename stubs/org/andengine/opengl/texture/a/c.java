// Stand-in for AndEngine (its obfuscated name kept): the tiled texture region; its size is one tile's.
package org.andengine.opengl.texture.a;

public class c extends b {
    public final int columns, rows;

    public c(org.andengine.opengl.texture.Texture texture, String source, int width, int height, int columns, int rows) {
        super(texture, source, 0, 0, width / columns, height / rows);
        this.columns = columns;
        this.rows = rows;
    }
}
