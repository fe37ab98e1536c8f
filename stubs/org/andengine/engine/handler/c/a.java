// Stand-in for AndEngine (its obfuscated name kept): the timer callback.
package org.andengine.engine.handler.c;

public interface a {
    void a(b timer);
}
