// Stand-in for AndEngine (its obfuscated name kept): the texture options.
package org.andengine.opengl.texture;

public class e {
    /**
     * Unlike AndEngine's, these options hold no filter or wrap settings.
     */
    public static final e b = new e(), e = new e(), f = new e();
}
