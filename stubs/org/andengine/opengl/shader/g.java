// Stand-in for AndEngine (its obfuscated name kept): the shader program. With no GL here it is never compiled: linking, binding and
// unbinding do nothing and no uniform has a location.
package org.andengine.opengl.shader;

import org.andengine.opengl.shader.exception.ShaderProgramException;
import org.andengine.opengl.shader.exception.ShaderProgramLinkException;

public class g {
    protected int h;
    public final String vertexShader, fragmentShader;

    public g(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    protected void a(org.andengine.opengl.util.b glState) throws ShaderProgramLinkException {
    }

    /**
     * Always -1 here; AndEngine throws for an unknown uniform.
     */
    protected int a(String uniform) {
        return -1;
    }

    public void a(org.andengine.opengl.util.b glState, org.andengine.opengl.vbo.a.c attributes) {
    }

    public void b(org.andengine.opengl.util.b glState) throws ShaderProgramException {
    }
}
