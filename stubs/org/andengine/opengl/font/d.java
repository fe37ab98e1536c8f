// Stand-in for AndEngine (its obfuscated name kept): the font.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class d {
    public final float size;
    public final int colour;
    public boolean loaded;
    private final Paint paint = new Paint();

    d(Typeface typeface, float size, int colour) {
        this.size = size;
        this.colour = colour;
        paint.setTypeface(typeface);
        paint.setTextSize(size);
    }

    public void d() {
        loaded = true;
    }

    public float measure(String text) {
        return paint.measureText(text);
    }
}
