// Stand-in for AndEngine (its obfuscated name kept): the sprite; it takes its region's size unless given one.
package org.andengine.entity.d;

public class d extends org.andengine.entity.a_2 {
    public final org.andengine.opengl.texture.a.b region;

    public d(float x, float y, org.andengine.opengl.texture.a.b region, org.andengine.opengl.vbo.VertexBufferObjectManager buffers) {
        this(x, y, region.width, region.height, region, buffers);
    }

    public d(float x, float y, float width, float height, org.andengine.opengl.texture.a.b region,
            org.andengine.opengl.vbo.VertexBufferObjectManager buffers) {
        super(x, y);
        this.width = width;
        this.height = height;
        this.region = region;
    }
}
