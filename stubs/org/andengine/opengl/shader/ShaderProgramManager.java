// Stand-in for AndEngine's shader program manager: it keeps the programs given to it (no GL to compile them).
package org.andengine.opengl.shader;

import java.util.ArrayList;
import java.util.List;

public class ShaderProgramManager {
    public final List<g> programs = new ArrayList<g>();

    public void a(g program) {
        programs.add(program);
    }
}
