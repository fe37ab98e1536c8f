// Stand-in for AndEngine's shader program link exception.
package org.andengine.opengl.shader.exception;

public class ShaderProgramLinkException extends ShaderProgramException {
    public ShaderProgramLinkException(String message) {
        super(message);
    }
}
