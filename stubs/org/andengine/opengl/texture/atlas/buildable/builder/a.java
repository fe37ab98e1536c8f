// Stand-in for AndEngine (its obfuscated name kept): the atlas builder, with its spacings.
package org.andengine.opengl.texture.atlas.buildable.builder;

public class a {
    public final int sourceSpacing, sourcePadding, padding;

    public a(int sourceSpacing, int sourcePadding, int padding) {
        this.sourceSpacing = sourceSpacing;
        this.sourcePadding = sourcePadding;
        this.padding = padding;
    }
}
