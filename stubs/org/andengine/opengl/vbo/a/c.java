// Stand-in for AndEngine (its obfuscated name kept): the vertex buffer's attributes, handed to a shader when it binds.
package org.andengine.opengl.vbo.a;

public class c {
}
