// Stand-in for AndEngine (its obfuscated name kept): the region factory for assets under a base path. It reads each picture's size, so missing
// art fails here.
package org.andengine.opengl.texture.atlas.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class b {
    private static String basePath = "";

    /**
     * Takes any path, unlike AndEngine, which throws unless the path is empty or ends with a
     * slash.
     */
    public static void a(String path) {
        basePath = path;
    }

    /**
     * Unlike AndEngine, the picture is never added to the atlas.
     */
    public static org.andengine.opengl.texture.a.b a(a_2 atlas, Context context, String asset, int x, int y) {
        BitmapFactory.Options size = readSize(context, basePath + asset);
        return new org.andengine.opengl.texture.a.b(atlas, basePath + asset, x, y, size.outWidth, size.outHeight);
    }

    public static org.andengine.opengl.texture.a.c a(c atlas, Context context, String asset, int columns, int rows) {
        BitmapFactory.Options size = readSize(context, basePath + asset);
        return new org.andengine.opengl.texture.a.c(atlas, basePath + asset, size.outWidth, size.outHeight, columns, rows);
    }

    private static BitmapFactory.Options readSize(Context context, String path) {
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        try (InputStream in = context.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, size);
        } catch (IOException e) {
            throw new IllegalArgumentException("No asset " + path, e);
        }
        if (size.outWidth <= 0) {
            throw new IllegalArgumentException("Not a picture: " + path);
        }
        return size;
    }
}
