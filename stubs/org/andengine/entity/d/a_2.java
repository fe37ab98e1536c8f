// Stand-in for AndEngine (its obfuscated name kept): the animated sprite: it steps through its tiles at the given frame duration.
package org.andengine.entity.d;

public class a_2 extends d {
    public long frameMillis;
    public int tile;
    private float sinceTileMillis;

    public a_2(float x, float y, org.andengine.opengl.texture.a.c region, org.andengine.opengl.vbo.VertexBufferObjectManager buffers) {
        super(x, y, region, buffers);
    }

    public void a(long frameMillis) {
        this.frameMillis = frameMillis;
    }

    @Override
    public void onUpdate(float seconds) {
        super.onUpdate(seconds);
        if (frameMillis > 0) {
            org.andengine.opengl.texture.a.c tiles = (org.andengine.opengl.texture.a.c) region;
            sinceTileMillis += seconds * 1000;
            tile = (tile + (int) (sinceTileMillis / frameMillis)) % (tiles.columns * tiles.rows);
            sinceTileMillis %= frameMillis;
        }
    }
}
