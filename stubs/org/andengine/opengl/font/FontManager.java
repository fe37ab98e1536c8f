// Stand-in for AndEngine's font manager: fonts need no GL upload here, so it only stands in the calls.
package org.andengine.opengl.font;

public class FontManager {
}
