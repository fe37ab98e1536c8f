// Stand-in for AndEngine's particle initializer type: what a particle starts with.
package org.andengine.entity.a.b;

public interface ParticleInitializer {
}
