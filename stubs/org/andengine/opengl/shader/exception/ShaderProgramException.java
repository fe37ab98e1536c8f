// Stand-in for AndEngine's shader program exception.
package org.andengine.opengl.shader.exception;

public class ShaderProgramException extends RuntimeException {
    public ShaderProgramException(String message) {
        super(message);
    }
}
