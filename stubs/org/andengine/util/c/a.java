// Stand-in for AndEngine (its obfuscated name kept): the colour, red, green, blue and alpha from 0 to 1.
package org.andengine.util.c;

public class a {
    public static final a i = new a(0, 0, 0, 0);
    public final float red, green, blue, alpha;

    public a(float red, float green, float blue) {
        this(red, green, blue, 1);
    }

    public a(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
