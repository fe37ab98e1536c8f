// Stand-in for AndEngine's particle modifier type: what changes a particle over its life.
package org.andengine.entity.a.c;

public interface ParticleModifier {
}
