// Stand-in for AndEngine (its obfuscated name kept): the engine that updates at most the given frames per second.
package org.andengine.engine;

public class a_2 extends Engine {
    public a_2(org.andengine.engine.options.b options, int framesPerSecond) {
        super(options);
        frameMillis = 1000 / framesPerSecond;
    }
}
