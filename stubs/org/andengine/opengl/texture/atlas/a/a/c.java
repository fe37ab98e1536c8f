// Stand-in for AndEngine (its obfuscated name kept): the texture source from a picture file; it reads the picture's size.
package org.andengine.opengl.texture.atlas.a.a;

import android.graphics.BitmapFactory;

import java.io.File;

public class c {
    public final File file;
    public final int width, height;

    private c(File file, int width, int height) {
        this.file = file;
        this.width = width;
        this.height = height;
    }

    public static c a(File file) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), size);
        if (size.outWidth <= 0) {
            throw new IllegalArgumentException("Not a picture: " + file);
        }
        return new c(file, size.outWidth, size.outHeight);
    }
}
