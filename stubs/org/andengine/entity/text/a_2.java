// Stand-in for AndEngine (its obfuscated name kept): the text, as wide as its font measures it.
package org.andengine.entity.text;

public class a_2 extends org.andengine.entity.a_2 {
    public final CharSequence text;
    public final org.andengine.opengl.font.d font;

    public a_2(float x, float y, org.andengine.opengl.font.d font, CharSequence text,
            org.andengine.opengl.vbo.VertexBufferObjectManager buffers) {
        super(x, y);
        this.font = font;
        this.text = text;
        this.width = font.measure(text.toString());
        this.height = font.size;
    }
}
