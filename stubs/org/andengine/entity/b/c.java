// Stand-in for AndEngine (its obfuscated name kept): the scene touch listener.
package org.andengine.entity.b;

public interface c {
    boolean a(e scene, org.andengine.input.a.a_2 event);
}
