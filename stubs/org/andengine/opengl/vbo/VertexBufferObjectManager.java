// Stand-in for AndEngine's vertex buffer object manager: entities are handed it, and with no GL here it holds nothing.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
