// Stand-in for AndEngine's pixel formats.
package org.andengine.opengl.texture;

public enum PixelFormat {
    RGB_565
}
