// Stand-in for AndEngine (its obfuscated name kept): the sprite drawn through a shader program of its own. Drawing only runs the pre-draw step:
// there is no GL here.
package org.andengine.entity.d;

public class f extends d {
    public org.andengine.opengl.shader.g shader;

    public f(float x, float y, org.andengine.opengl.texture.a.b region, org.andengine.opengl.vbo.VertexBufferObjectManager buffers) {
        super(x, y, region, buffers);
    }

    protected void a_(org.andengine.opengl.util.b glState, org.andengine.engine.a.a_2 camera) {
    }

    public void a(org.andengine.opengl.util.b glState, org.andengine.engine.a.a_2 camera) {
        a_(glState, camera);
    }

    public void a(org.andengine.opengl.shader.g shader) {
        this.shader = shader;
    }
}
