// Stand-in for AndEngine (its obfuscated name kept): the blend-function initializer.
package org.andengine.entity.a.b;

public class d implements ParticleInitializer {
    public final int source;
    public final int destination;

    public d(int source, int destination) {
        this.source = source;
        this.destination = destination;
    }
}
